package holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of every holder of the home list. */
abstract class HomeListHolder(view: View) : RecyclerView.ViewHolder(view)
