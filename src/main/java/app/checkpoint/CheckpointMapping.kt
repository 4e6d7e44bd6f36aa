package app.checkpoint

import model.CheckpointDetails
import model.CheckpointState
import model.VehicleType
import state.HistogramState

/** Turns the backend's checkpoints and waiting times into the rows and histograms of the home list. */
interface CheckpointMapping {
    suspend fun mapEntrances(entrances: ArrayList<Long>, direction: VehicleType): List<CheckpointDetails>

    suspend fun findEntrance(id: Long, entranceId: Long, direction: VehicleType): CheckpointDetails

    suspend fun buildHistogram(entranceId: Long, selectedTimeInterval: Int, direction: VehicleType): HistogramState

    suspend fun loadCheckpoints(direction: VehicleType): List<CheckpointState>
}
