/*
 * Inflates checkpoint.xml directly into the given parent and looks up its views once, with the
 * parent itself acting as root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.renvarel.transitkpp.R

/** Views of checkpoint.xml, merged into the given CheckpointView. */
class CheckpointBinding private constructor(@JvmField val root: ViewGroup) {
    /**
     * Each lookup ends in !!, so a layout that lacks any of these ids throws while the binding is
     * being built.
     */
    @JvmField val checkpointTitleTv: TextView = root.findViewById(R.id.checkpointTitleTv)!!
    @JvmField val entranceTitleBackgroundView: View = root.findViewById(R.id.entranceTitleBackgroundView)!!
    @JvmField val entranceTitleTv: TextView = root.findViewById(R.id.entranceTitleTv)!!
    @JvmField val changeEntranceButtonIv: ImageView = root.findViewById(R.id.changeEntranceButtonIv)!!
    @JvmField val waitingTimeTv: TextView = root.findViewById(R.id.waitingTimeTv)!!
    @JvmField val waitingTimeHistogramCl: LinearLayout = root.findViewById(R.id.waitingTimeHistogramCl)!!
    @JvmField val choosePeriodTv: TextView = root.findViewById(R.id.choosePeriodTv)!!
    @JvmField val loadingPb: ProgressBar = root.findViewById(R.id.loadingPb)!!
    @JvmField val histogramView: RecyclerView = root.findViewById(R.id.histogramView)!!

    companion object {
        /**
         * The layout is attached to the parent, and the parent is passed on as root, so every
         * lookup searches the whole parent, including children it already had.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            CheckpointBinding(parent.also { inflater.inflate(R.layout.checkpoint, it) })
    }
}
