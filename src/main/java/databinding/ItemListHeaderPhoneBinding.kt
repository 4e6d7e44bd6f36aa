/*
 * Inflates the phone header and finds its icon and title, which HeaderPhoneHolder fills from a
 * HeaderItem.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.renvarel.transitkpp.R

/** Views of item_list_header_phone.xml. */
class ItemListHeaderPhoneBinding private constructor(@JvmField val root: View) {
    /**
     * Because of !!, a layout missing either id throws when the binding is built.
     */
    @JvmField val headerIconIv: ImageView = root.findViewById(R.id.headerIconIv)!!
    @JvmField val headerTitleTv: TextView = root.findViewById(R.id.headerTitleTv)!!

    companion object {
        /**
         * With attachToParent true, inflate returns the parent, so the lookups then search the
         * whole parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemListHeaderPhoneBinding(inflater.inflate(R.layout.item_list_header_phone, parent, attachToParent))
    }
}
