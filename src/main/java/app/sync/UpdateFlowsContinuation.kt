package app.sync

/**
 * Only checkpoints whose id equals checkpointId get new details; all others stay unchanged.
 */
internal suspend fun HomeViewModel.changeEntrance(checkpointId: Long, entranceId: Long) {
    val updated = currentItems().map { checkpoint ->
        if (checkpoint.id != checkpointId) return@map checkpoint
        checkpoint.copy(details = checkpointsInteractor.findEntrance(id = checkpointId, entranceId = entranceId, vehicleType = vehicleType))
    }
    publishItems(updated)
}
