/*
 * Loads checkpoints through runWithDispatcher and passes either the failure or the loaded list to
 * one of two callbacks, which the wrapper class takes as Transformer objects.
 */
package app.sync

import app.function.Transformer
import kotlinx.coroutines.CoroutineScope
import model.CheckpointState
import kotlin.coroutines.Continuation

internal suspend fun HomeViewModel.syncStep(
    onSyncError: (Throwable) -> Unit,
    onSyncSuccess: (List<CheckpointState>) -> Unit
) {
    // Exactly one callback fires: onFailure runs only for a failed result, and onSuccess only for
    // a successful one.
    runWithDispatcher {
        fetchCheckpoints()
    }.onFailure(onSyncError).onSuccess(onSyncSuccess)
}

/** Runs syncStep with the two callbacks; started from Java through ViewHelper.launch. */
class SyncStepContinuation(
    private val viewModel: HomeViewModel,
    private val onSyncError: Transformer,
    private val onSyncSuccess: Transformer,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.syncStep({ onSyncError.invoke(it) }, { onSyncSuccess.invoke(it) })
}
