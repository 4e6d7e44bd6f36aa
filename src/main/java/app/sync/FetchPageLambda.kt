package app.sync

import model.PeriodLabel
import state.HistogramState

internal suspend fun HomeViewModel.fetchPage(
    from: Long,
    to: Long,
    level: PeriodLabel
): HistogramState {
    return checkpointsInteractor.buildHistogram(to, level.period, vehicleType)
}
