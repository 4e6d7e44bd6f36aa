/*
 * Inflates the loading, error and retry views into a given parent, keeps the parent as root, and
 * finds each view once.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import ru.renvarel.transitkpp.R

/** Views of state_layout.xml, merged into the given parent. */
class StateLayoutBinding private constructor(@JvmField val root: ViewGroup) {
    /**
     * Each lookup ends in !!, so a layout missing any of these ids throws at construction.
     */
    @JvmField val loadingPb: ProgressBar = root.findViewById(R.id.loadingPb)!!
    @JvmField val errorLl: LinearLayout = root.findViewById(R.id.errorLl)!!
    @JvmField val errorTitle: TextView = root.findViewById(R.id.errorTitle)!!
    @JvmField val errorDescription: TextView = root.findViewById(R.id.errorDescription)!!
    /**
     * HomeActivity attaches its retry action to this button through stateView.layout.
     */
    @JvmField val retryBtn: Button = root.findViewById(R.id.retryBtn)!!

    companion object {
        /**
         * The lookups search the whole parent, so another child with the same id could be found
         * first.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            StateLayoutBinding(parent.also { inflater.inflate(R.layout.state_layout, it) })
    }
}
