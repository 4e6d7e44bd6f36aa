package app.sync

import app.checkpoint.HistogramBucket
import app.histogram.HistogramState

internal suspend fun CheckpointSync.fetchPage(
    from: Long,
    to: Long,
    level: HistogramBucket
): HistogramState {
    return mapper.buildHistogram(to, level.index, request)
}
