package app.sync

internal suspend fun CheckpointSync.refreshItems() {
    val ids = items().map { it.details.id }
    val mapped = mapper.mapEntrances(ids, request)
    // The mapped entrances come back in the same order as the ids that were sent.
    val updated = items().mapIndexed { index, checkpoint ->
        checkpoint.copy(details = mapped[index])
    }
    replaceItems(updated)
}
