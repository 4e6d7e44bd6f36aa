package model

import app.checkpoint.model.CheckpointIndicator
import app.checkpoint.model.CheckpointLegend
import app.checkpoint.model.TextStyle
import state.HistogramState

/** Vehicle type of the queue shown: ordinal 0 reads the car queue, 1 the truck queue. */
enum class VehicleType { PASSENGER_CAR, TRUCK }

/** One entry of the home list: header (phone or tablet), a checkpoint row or the footer. */
sealed class ListItem

data class HeaderData(val title: Int, val icon: Int)

data class HeaderItem(val data: HeaderData) : ListItem()

data class VehicleTypeItem(val vehicleType: VehicleType) : ListItem()

data class FooterItem(val text: CharSequence) : ListItem()

data class CheckpointState(@JvmField val id: Long, val name: String, @JvmField val details: CheckpointDetails) : ListItem() {
    companion object {
        /** New details with the same id and name; the id argument is not used. */
        @JvmStatic
        fun copy(state: CheckpointState, id: Long, details: CheckpointDetails) = state.copy(details = details)
    }
}

data class PeriodLabel(val period: Int, val text: CharSequence)

/** The chosen period of an opened row and its histogram; a null state means it is loading. */
data class PeriodOverride(@JvmField val period: PeriodLabel, val state: HistogramState?)

data class CheckpointDetails(
    val id: Long,
    val subtitle: String,
    val indicator: CheckpointIndicator,
    val title: TextStyle,
    @JvmField val expanded: Boolean = false,
    @JvmField val override: PeriodOverride? = null,
    val isBadged: Boolean,
    val legend: CheckpointLegend,
) {
    companion object {
        /** Mask bit 16 keeps expanded and bit 32 keeps override; otherwise the given value is set. */
        @JvmStatic
        fun copy(details: CheckpointDetails, expanded: Boolean, override: PeriodOverride?, mask: Int) = details.copy(
            expanded = if (mask and 16 != 0) details.expanded else expanded,
            override = if (mask and 32 != 0) details.override else override,
        )
    }
}
