/*
 * Resolves color resource ids to color ints through the held context.
 */
package app.transit.cache

import android.content.Context

class ColorsRepository(private val context: Context) {
    fun getColor(resId: Int): Int = context.getColor(resId)
}
