package app.checkpoint

import model.CheckpointDetails
import model.CheckpointState
import model.VehicleType
import state.HistogramState

/** Turns the backend's checkpoints and waiting times into the rows and histograms of the home list. */
interface CheckpointMapping {
    suspend fun mapEntrances(entranceIds: ArrayList<Long>, vehicleType: VehicleType): List<CheckpointDetails>

    suspend fun findEntrance(id: Long, entranceId: Long, vehicleType: VehicleType): CheckpointDetails

    suspend fun buildHistogram(entranceId: Long, selectedTimeInterval: Int, vehicleType: VehicleType): HistogramState

    suspend fun loadCheckpoints(vehicleType: VehicleType): List<CheckpointState>
}
