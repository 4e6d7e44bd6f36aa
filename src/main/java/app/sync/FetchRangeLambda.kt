package app.sync

import state.HistogramState

/**
 * Builds the histogram for entranceId at period 0 (today); checkpointId is not passed on.
 */
internal suspend fun HomeViewModel.fetchTodayHistogram(checkpointId: Long, entranceId: Long): HistogramState {
    return checkpointsInteractor.buildHistogram(entranceId, 0, vehicleType)
}
