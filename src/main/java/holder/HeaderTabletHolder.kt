package holder

import databinding.ItemListHeaderTabletBinding
import model.VehicleType
import model.VehicleTypeItem

/** Tablet header: a switch that is on for trucks; a click switches the type. */
class HeaderTabletHolder(
    private val binding: ItemListHeaderTabletBinding,
    transportTypeListener: () -> Unit,
) : HomeListHolder(binding.root) {

    init {
        binding.transportTypeSwitch.setOnClickListener { transportTypeListener() }
    }

    fun bind(item: VehicleTypeItem) {
        binding.transportTypeSwitch.isChecked = item.vehicleType == VehicleType.TRUCK
    }
}
