package holder

import databinding.ItemListCheckpointBinding
import model.CheckpointState
import ui.CheckpointListener

/** One checkpoint row; each update refreshes only its part of the row. */
class CheckpointHolder(
    private val checkpointItemBinding: ItemListCheckpointBinding,
    checkpointListener: CheckpointListener,
) : HomeListHolder(checkpointItemBinding.root) {

    init {
        checkpointItemBinding.checkpointView.listener = checkpointListener
    }

    fun bind(item: CheckpointState) {
        updatePositionView(item)
        updateImageView(item)
        updateHistogram(item)
    }

    // Checkpoint and entrance names.
    fun updatePositionView(item: CheckpointState) = checkpointItemBinding.run {
        checkpointView.state = item
        checkpointTitleTv.text = item.name
        entranceTitleTv.text = item.details.subtitle
    }

    // The indicator is drawn together with the waiting time.
    fun updateImageView(item: CheckpointState) = updateWaitingTime(item)

    fun updateWaitingTime(item: CheckpointState) = checkpointItemBinding.checkpointView.updateWaitingTime(item)

    // Opens or closes the row, and shows its histogram once it has a period.
    fun updateHistogram(item: CheckpointState) = checkpointItemBinding.checkpointView.run {
        updateWaitingTimeHistogram(item)
        if (item.details.override != null) updateHistogram(item)
    }
}
