package app.home.list

import androidx.recyclerview.widget.DiffUtil
import model.CheckpointState
import model.FooterItem
import model.ListItem

/**
 * Headers and the footer are one item each, checkpoints match by id. A change payload is the list
 * of parts that changed; a checkpoint whose other fields changed is rebound whole.
 */
object HomeListDiffUtilItemCallback : DiffUtil.ItemCallback<ListItem>() {

    enum class Payload { POSITION_CHANGED, IMAGE_CHANGED, WAITING_TIME_CHANGED, HISTOGRAM_CHANGED, TRANSPORT_TYPE_CHANGED }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.javaClass == newItem.javaClass && (oldItem !is CheckpointState || oldItem.id == (newItem as CheckpointState).id)

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? {
        // Only items of one class reach here; a changed footer is rebound whole.
        if (oldItem !is CheckpointState || newItem !is CheckpointState) {
            return if (oldItem is FooterItem) null else listOf(Payload.TRANSPORT_TYPE_CHANGED)
        }
        val old = oldItem.details
        val new = newItem.details
        return listOfNotNull(
            Payload.POSITION_CHANGED.takeIf { oldItem.name != newItem.name || old.subtitle != new.subtitle },
            Payload.IMAGE_CHANGED.takeIf { old.indicator != new.indicator },
            Payload.WAITING_TIME_CHANGED.takeIf { old.title != new.title },
            Payload.HISTOGRAM_CHANGED.takeIf { old.expanded != new.expanded || old.override != new.override },
        ).ifEmpty { null }
    }
}
