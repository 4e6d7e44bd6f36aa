package resources

import android.content.Context

/** Reads strings through the given context. */
class ResourceProvider(private val context: Context) {

    fun getString(resId: Int): String = context.getString(resId)
}
