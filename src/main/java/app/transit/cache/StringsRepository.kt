/*
 * Resolves string resources through the context, passing format arguments on to getString.
 */
package app.transit.cache

import android.content.Context

class StringsRepository(@JvmField val context: Context) {
    fun getString(resId: Int): String = context.getString(resId)

    fun format(resId: Int, vararg args: Any): String = context.getString(resId, *args)
}
