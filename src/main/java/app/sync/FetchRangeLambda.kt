package app.sync

import app.histogram.HistogramState

/**
 * Builds the histogram for to at bucket index 0; from is not passed on.
 */
internal suspend fun CheckpointSync.fetchRange(from: Long, to: Long): HistogramState {
    return mapper.buildHistogram(to, 0, request)
}
