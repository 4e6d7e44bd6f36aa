package app.sync

import state.HistogramState

/**
 * Builds the histogram for to at bucket index 0; from is not passed on.
 */
internal suspend fun HomeViewModel.fetchRange(from: Long, to: Long): HistogramState {
    return checkpointsInteractor.buildHistogram(to, 0, vehicleType)
}
