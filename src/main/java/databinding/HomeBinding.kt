/*
 * Inflates home.xml without a parent and finds its state view, refresh layout and list.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.renvarel.transitkpp.R
import ru.renvarel.transitkpp.presentation.view.ScreenStateView

/** Views of home.xml. */
class HomeBinding private constructor(@JvmField val root: View) {
    @JvmField val stateView: ScreenStateView = root.findViewById(R.id.stateView)!!
    @JvmField val contentSRL: SwipeRefreshLayout = root.findViewById(R.id.contentSRL)!!
    @JvmField val listRv: RecyclerView = root.findViewById(R.id.listRv)!!

    companion object {
        /**
         * A null parent leaves the root unattached, so the caller must add it to the window, as
         * HomeActivity does with setContentView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = HomeBinding(inflater.inflate(R.layout.home, null, false))
    }
}
