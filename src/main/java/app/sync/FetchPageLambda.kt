/*
 * Builds one entrance's histogram for the period held by the label, using the current vehicle
 * type.
 */
package app.sync

import model.PeriodLabel
import state.HistogramState

internal suspend fun HomeViewModel.fetchHistogram(
    checkpointId: Long,
    entranceId: Long,
    label: PeriodLabel
): HistogramState {
    return checkpointsInteractor.buildHistogram(entranceId, label.period, vehicleType)
}
