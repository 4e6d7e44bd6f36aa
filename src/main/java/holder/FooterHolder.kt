package holder

import databinding.ItemListFooterBinding
import model.FooterItem

/** The footer text under the list. */
class FooterHolder(private val binding: ItemListFooterBinding) : HomeListHolder(binding.root) {

    fun bind(item: FooterItem) {
        binding.footerTv.text = item.text
    }
}
