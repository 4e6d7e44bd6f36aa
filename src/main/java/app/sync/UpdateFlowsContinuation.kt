package app.sync

/**
 * Only checkpoints whose startTime equals from get new details; all others stay unchanged.
 */
internal suspend fun CheckpointSync.updateFlows(from: Long, to: Long) {
    val updated = items().map { checkpoint ->
        if (checkpoint.startTime != from) return@map checkpoint
        checkpoint.copy(details = mapper.findEntrance(from = from, to = to, request = request))
    }
    replaceItems(updated)
}
