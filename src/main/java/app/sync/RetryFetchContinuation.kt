package app.sync

import app.converter.TransitHelper

internal suspend fun HomeViewModel.loadTodayHistogram(checkpointId: Long, entranceId: Long) {
    val result = runWithDispatcher { fetchTodayHistogram(checkpointId, entranceId) }
    // On failure the items are replaced with error items for checkpointId instead of being left as
    // they were.
    result.onFailure {
        publishItems(resetPeriodForItem(checkpointId))
    }.onSuccess { histograms ->
        publishItems(
            HomeViewModel.withPeriodForItem(
                this,
                checkpointId,
                TransitHelper.buildPeriodLabel(context, 0),
                histograms
            )
        )
    }
}
