/*
 * Inflates the footer layout and casts its root to TextView so the holder can set the footer text.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import ru.renvarel.transitkpp.R

/** Views of item_list_footer.xml: the footer text is the root. */
class ItemListFooterBinding private constructor(@JvmField val root: TextView) {
    @JvmField val footerTv: TextView = root

    companion object {
        /**
         * attachToParent must be false: with true, inflate returns the ViewGroup parent, and the
         * TextView cast rejects it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemListFooterBinding(inflater.inflate(R.layout.item_list_footer, parent, attachToParent) as TextView)
    }
}
