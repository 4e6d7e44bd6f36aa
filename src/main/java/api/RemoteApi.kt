package api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.renvarel.transitkpp.data.dto.CheckpointDTO
import ru.renvarel.transitkpp.data.dto.WaitingTimeDTO

/**
 * The backend's endpoints; timeInterval is 0 for today, 1 for weekdays, 2 for weekends.
 */
interface RemoteApi {

    @GET("checkpoints")
    suspend fun load(): List<CheckpointDTO>

    @GET("checkpoints/entrances/{entranceId}/waitings")
    suspend fun readWaitings(
        @Path("entranceId") entranceId: Long,
        @Query("timeInterval") timeInterval: Int,
    ): List<WaitingTimeDTO>
}
