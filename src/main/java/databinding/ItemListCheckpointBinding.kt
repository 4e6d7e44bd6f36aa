/*
 * Inflates one checkpoint row and finds its CheckpointView and both title views from the row root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.renvarel.transitkpp.R
import ru.renvarel.transitkpp.presentation.view.CheckpointView

/** Views of item_list_checkpoint.xml; the two titles live inside the CheckpointView. */
class ItemListCheckpointBinding private constructor(@JvmField val root: View) {
    /**
     * Each lookup ends in !!, so a row layout that lacks one of these ids throws at construction.
     */
    @JvmField val checkpointView: CheckpointView = root.findViewById(R.id.checkpointView)!!
    @JvmField val checkpointTitleTv: TextView = root.findViewById(R.id.checkpointTitleTv)!!
    @JvmField val entranceTitleTv: TextView = root.findViewById(R.id.entranceTitleTv)!!

    companion object {
        /**
         * With attachToParent true, inflate returns the parent, and the lookups then search the
         * parent instead of the row.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemListCheckpointBinding(inflater.inflate(R.layout.item_list_checkpoint, parent, attachToParent))
    }
}
