package holder

import databinding.ItemListHeaderPhoneBinding
import model.HeaderItem

/** Phone header: title and icon of the vehicle type shown; a click switches the type. */
class HeaderPhoneHolder(
    private val binding: ItemListHeaderPhoneBinding,
    transportTypeListener: () -> Unit,
) : HomeListHolder(binding.root) {

    init {
        binding.root.setOnClickListener { transportTypeListener() }
    }

    fun bind(item: HeaderItem) {
        binding.headerTitleTv.setText(item.data.title)
        binding.headerIconIv.setImageResource(item.data.icon)
    }
}
