package holder

import databinding.ItemListFooterBinding
import model.FooterItem

/** The footer text under the list. */
class FooterHolder(private val checkpointItemBinding: ItemListFooterBinding) : HomeListHolder(checkpointItemBinding.root) {

    fun bind(item: FooterItem) {
        checkpointItemBinding.footerTv.text = item.text
    }
}
