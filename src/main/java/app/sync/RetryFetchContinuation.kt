package app.sync

internal suspend fun CheckpointSync.retryFetchRange(from: Long, to: Long) {
    val result = runWithDispatcher { fetchRange(from, to) }
    // On failure the items are replaced with error items for from instead of being left as they
    // were.
    result.onFailure {
        replaceItems(errorItems(from = from))
    }.onSuccess { histograms ->
        replaceItems(
            applyHistogram(
                from = from,
                level = mapper.lazyLegendColor.value,
                histograms = histograms
            )
        )
    }
}
