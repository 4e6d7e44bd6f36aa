package app.sync

import app.checkpoint.CheckpointState

/**
 * Loads the checkpoints for the current request through the mapper.
 */
internal suspend fun CheckpointSync.fetchLocal(): List<CheckpointState> {
    return mapper.loadCheckpoints(request)
}
