package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun HomeViewModel.refreshItems() {
    val ids = currentItems().map { it.details.id }
    val mapped = checkpointsInteractor.mapEntrances(ArrayList(ids), vehicleType)
    // The mapped entrances come back in the same order as the ids that were sent.
    val updated = currentItems().mapIndexed { index, checkpoint ->
        checkpoint.copy(details = mapped[index])
    }
    publishItems(updated)
}

/** Re-maps the rows for the current vehicle type; started from Java through ViewHelper.launch. */
class RefreshItemsContinuation(private val viewModel: HomeViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshItems()
}
