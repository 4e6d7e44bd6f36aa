package app.sync

import model.PeriodLabel

internal suspend fun HomeViewModel.retryFetchPage(
    from: Long,
    to: Long,
    level: PeriodLabel
) {
    // On failure the items become error items for from; on success the histogram is applied at the
    // requested level.
    val result = runWithDispatcher { fetchPage(from, to, level) }
    result.onFailure {
        publishItems(resetPeriodForItem(from))
    }.onSuccess { histograms ->
        publishItems(
            HomeViewModel.withPeriodForItem(
                this,
                from,
                level,
                histograms
            )
        )
    }
}
