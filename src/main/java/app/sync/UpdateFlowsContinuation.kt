package app.sync

/**
 * Only checkpoints whose id equals from get new details; all others stay unchanged.
 */
internal suspend fun HomeViewModel.updateFlows(from: Long, to: Long) {
    val updated = currentItems().map { checkpoint ->
        if (checkpoint.id != from) return@map checkpoint
        checkpoint.copy(details = checkpointsInteractor.findEntrance(id = from, entranceId = to, direction = vehicleType))
    }
    publishItems(updated)
}
