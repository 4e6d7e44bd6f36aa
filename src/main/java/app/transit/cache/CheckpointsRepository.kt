package app.transit.cache

import android.content.Context
import api.RemoteApi
import cache.CacheStore
import ru.renvarel.transitkpp.data.dto.CheckpointDTO
import ru.renvarel.transitkpp.data.dto.WaitingTimeDTO

class CheckpointsRepository(
    private val context: Context,
    private val api: RemoteApi,
    private val cache: CacheStore,
) {

    private val loader = CachedListLoader(api, cache)

    /**
     * The list last written, in the order it was loaded; throws when none has been written.
     */
    suspend fun read(): List<CheckpointDTO> = cache.read()

    suspend fun write(list: List<CheckpointDTO>) = cache.write(list)

    // The remote list, or the cached one on a network error.
    @Suppress("UNCHECKED_CAST")
    suspend fun readWithFallback(): List<CheckpointDTO> = loader.loadWithFallback() as List<CheckpointDTO>

    suspend fun readWaitings(entranceId: Long, timeInterval: Int): List<WaitingTimeDTO> =
        api.readWaitings(entranceId, timeInterval)
}
