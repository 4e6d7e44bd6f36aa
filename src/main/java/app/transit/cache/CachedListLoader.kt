package app.transit.cache

import api.RemoteApi
import cache.CacheStore

class CachedListLoader(
    private val api: RemoteApi,
    private val cache: CacheStore,
) {

    suspend fun loadWithFallback(): List<*> =
        try {
            api.load()  // Load list from remote API
        } catch (e: Throwable) {
            // On a network error fall back to the cache when it holds data
            if (isNetworkError(e)) {
                // With no cached data the original network error is rethrown rather than returning
                // an empty list.
                if (cache.hasData()) {
                    cache.read()
                } else {
                    throw e
                }
            } else {
                throw e
            }
        }

    /**
     * Only exceptions whose class sits directly in a java.net package count; subclasses elsewhere
     * are rethrown.
     */
    private fun isNetworkError(e: Throwable) =
        e.javaClass.name.startsWith("java.net")
}
