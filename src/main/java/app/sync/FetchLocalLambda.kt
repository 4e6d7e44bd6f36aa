/*
 * Loads the checkpoint list for the view model's current vehicle type.
 */
package app.sync

import model.CheckpointState

internal suspend fun HomeViewModel.fetchCheckpoints(): List<CheckpointState> {
    return checkpointsInteractor.loadCheckpoints(vehicleType)
}
