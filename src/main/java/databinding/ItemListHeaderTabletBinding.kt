/*
 * Inflates the tablet header and finds its vehicle-type switch, which HeaderTabletHolder sets and
 * listens to.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import ru.renvarel.transitkpp.R

/** Views of item_list_header_tablet.xml: a switch between passenger cars (off) and trucks (on). */
class ItemListHeaderTabletBinding private constructor(@JvmField val root: View) {
    /**
     * Because of !!, a layout without this id throws when the binding is built.
     */
    @JvmField val transportTypeSwitch: Switch = root.findViewById(R.id.transportTypeSwitch)!!

    companion object {
        /**
         * With attachToParent true, inflate returns the parent, and the lookup searches there.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemListHeaderTabletBinding(inflater.inflate(R.layout.item_list_header_tablet, parent, attachToParent))
    }
}
