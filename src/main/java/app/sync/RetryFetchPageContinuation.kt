package app.sync

import app.checkpoint.HistogramBucket

internal suspend fun CheckpointSync.retryFetchPage(
    from: Long,
    to: Long,
    level: HistogramBucket
) {
    // On failure the items become error items for from; on success the histogram is applied at the
    // requested level.
    val result = runWithDispatcher { fetchPage(from, to, level) }
    result.onFailure {
        replaceItems(errorItems(from = from))
    }.onSuccess { histograms ->
        replaceItems(
            applyHistogram(
                from = from,
                level = level,
                histograms = histograms
            )
        )
    }
}
