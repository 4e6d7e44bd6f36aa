/*
 * Shows a mixed home list of headers, checkpoint rows and a footer in a RecyclerView, using each
 * item's layout resource id as its view type. getItemViewType picks the layout from the item's
 * class, onCreateViewHolder inflates the matching binding and holder, and both onBindViewHolder
 * overloads branch on the same ids. A bind with payloads from HomeListDiffUtilItemCallback
 * refreshes only the changed parts of a header or checkpoint row, while an empty payload list
 * falls back to a full bind.
 */
package app.home.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import databinding.ItemListCheckpointBinding
import databinding.ItemListFooterBinding
import databinding.ItemListHeaderPhoneBinding
import databinding.ItemListHeaderTabletBinding
import holder.CheckpointHolder
import holder.FooterHolder
import holder.HeaderPhoneHolder
import holder.HeaderTabletHolder
import holder.HomeListHolder
import model.CheckpointState
import model.FooterItem
import model.HeaderItem
import model.ListItem
import model.VehicleTypeItem
import ru.renvarel.transitkpp.R
import ui.CheckpointListener

/**
 * The no-argument listener is handed to both header holders as their transport type callback, and
 * checkpointListener reaches only checkpoint holders; the footer gets neither.
 */
class HomeListAdapter(
    private val listener: () -> Unit,
    private val checkpointListener: CheckpointListener,
) : ListAdapter<ListItem, HomeListHolder>(
    HomeListDiffUtilItemCallback,
) {

    /**
     * This when has no else branch, so it covers every ListItem subtype. For example, a
     * CheckpointState at position 3 yields R.layout.item_list_checkpoint, which later selects
     * CheckpointHolder in creation and binding.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is HeaderItem -> R.layout.item_list_header_phone
            is VehicleTypeItem -> R.layout.item_list_header_tablet
            is CheckpointState -> R.layout.item_list_checkpoint
            is FooterItem -> R.layout.item_list_footer
        }

    /**
     * Bindings are inflated with attachToParent false because RecyclerView attaches the item view
     * itself. A view type outside the four layout ids makes error throw IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeListHolder =
        when (viewType) {
            R.layout.item_list_header_phone -> {
                HeaderPhoneHolder(
                    binding = ItemListHeaderPhoneBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    transportTypeListener = listener
                )
            }

            // The tablet header is built like the phone header with the same callback, but it is
            // later bound with a VehicleTypeItem rather than a HeaderItem.
            R.layout.item_list_header_tablet -> {
                HeaderTabletHolder(
                    binding = ItemListHeaderTabletBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    transportTypeListener = listener
                )
            }

            R.layout.item_list_checkpoint -> {
                CheckpointHolder(
                    checkpointItemBinding = ItemListCheckpointBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    checkpointListener = checkpointListener,
                )
            }

            R.layout.item_list_footer -> {
                FooterHolder(
                    binding = ItemListFooterBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                )
            }

            else -> error("Unexpected view type: $viewType")
        }

    /**
     * The holder casts hold only because onCreateViewHolder built that holder class for the same
     * view type that getItemViewType returns for this position.
     */
    override fun onBindViewHolder(holder: HomeListHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_list_header_phone -> {
                (holder as HeaderPhoneHolder).bind(
                    getItem(position) as HeaderItem
                )
            }

            R.layout.item_list_header_tablet -> {
                (holder as HeaderTabletHolder).bind(
                    getItem(position) as VehicleTypeItem
                )
            }

            R.layout.item_list_checkpoint -> {
                (holder as CheckpointHolder?)?.bind(
                    getItem(position) as CheckpointState
                )
            }

            R.layout.item_list_footer -> {
                (holder as FooterHolder?)?.bind(
                    getItem(position) as FooterItem
                )
            }
        }
    }

    /**
     * RecyclerView passes the payloads collected for this position since the last layout.
     */
    override fun onBindViewHolder(
        holder: HomeListHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind was asked for, such as a new item or a change
        // reported without payload, so every view is redrawn.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // The diff callback delivers all changes of an item as one list per update; updates
            // merged before the next layout arrive as several lists, and all of them are applied.
            val changedPayloads = payloads.flatMap { it as List<HomeListDiffUtilItemCallback.Payload> }
            // The footer has no branch here, so a payload update for a footer leaves its views as
            // they are.
            when (getItemViewType(position)) {

                // Any header payload other than TRANSPORT_TYPE_CHANGED is ignored, while a
                // transport type change redraws the whole header through bind.
                R.layout.item_list_header_phone -> {
                    changedPayloads.forEach {
                        when (it) {
                            HomeListDiffUtilItemCallback.Payload.TRANSPORT_TYPE_CHANGED -> {
                                (holder as HeaderPhoneHolder).bind(
                                    getItem(position) as HeaderItem
                                )
                            }

                            else -> {}
                        }
                    }
                }

                R.layout.item_list_header_tablet -> {
                    changedPayloads.forEach {
                        when (it) {
                            HomeListDiffUtilItemCallback.Payload.TRANSPORT_TYPE_CHANGED -> {
                                (holder as HeaderTabletHolder).bind(
                                    getItem(position) as VehicleTypeItem
                                )
                            }

                            else -> {}
                        }
                    }
                }

                R.layout.item_list_checkpoint -> {
                    // The item is read once and shared by every field update below.
                    val checkpoint = getItem(position) as CheckpointState

                    // Each payload entry runs one targeted update in arrival order; for example,
                    // lists [POSITION_CHANGED] and [WAITING_TIME_CHANGED, HISTOGRAM_CHANGED]
                    // flatten into three entries that call updatePositionView, updateWaitingTime
                    // and updateHistogram and leave the image untouched. A payload repeated across
                    // lists runs its update again.
                    changedPayloads.forEach {
                        when (it) {
                            HomeListDiffUtilItemCallback.Payload.POSITION_CHANGED -> (holder as CheckpointHolder)
                                .updatePositionView(
                                    checkpoint
                                )

                            HomeListDiffUtilItemCallback.Payload.IMAGE_CHANGED -> (holder as CheckpointHolder).updateImageView(
                                checkpoint
                            )

                            HomeListDiffUtilItemCallback.Payload.WAITING_TIME_CHANGED -> (holder as CheckpointHolder).updateWaitingTime(
                                checkpoint
                            )

                            HomeListDiffUtilItemCallback.Payload.HISTOGRAM_CHANGED -> (holder as CheckpointHolder).updateHistogram(
                                checkpoint
                            )

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
