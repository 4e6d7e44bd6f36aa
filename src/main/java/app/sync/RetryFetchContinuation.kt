package app.sync

import app.converter.TransitHelper

internal suspend fun HomeViewModel.retryFetchRange(from: Long, to: Long) {
    val result = runWithDispatcher { fetchRange(from, to) }
    // On failure the items are replaced with error items for from instead of being left as they
    // were.
    result.onFailure {
        publishItems(resetPeriodForItem(from))
    }.onSuccess { histograms ->
        publishItems(
            HomeViewModel.withPeriodForItem(
                this,
                from,
                TransitHelper.buildPeriodLabel(context, 0),
                histograms
            )
        )
    }
}
