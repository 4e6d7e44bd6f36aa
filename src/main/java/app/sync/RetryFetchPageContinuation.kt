package app.sync

import model.PeriodLabel

internal suspend fun HomeViewModel.loadHistogram(
    checkpointId: Long,
    entranceId: Long,
    label: PeriodLabel
) {
    // On failure the items become error items for checkpointId; on success the histogram is applied
    // at the requested period.
    val result = runWithDispatcher { fetchHistogram(checkpointId, entranceId, label) }
    result.onFailure {
        publishItems(resetPeriodForItem(checkpointId))
    }.onSuccess { histograms ->
        publishItems(
            HomeViewModel.withPeriodForItem(
                this,
                checkpointId,
                label,
                histograms
            )
        )
    }
}
