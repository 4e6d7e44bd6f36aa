package app.sync

import app.checkpoint.CheckpointState

internal suspend fun CheckpointSync.syncStep(
    onSyncError: (Throwable) -> Unit,
    onSyncSuccess: (List<CheckpointState>) -> Unit
) {
    // Failures go to onSyncError; only a successful load reaches onSyncSuccess.
    runWithDispatcher {
        fetchLocal()
    }.onFailure(onSyncError).onSuccess(onSyncSuccess)
}
