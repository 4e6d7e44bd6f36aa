package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base for view models that run suspend work off the main thread and receive failures as results.
 */
abstract class ViewModelCoroutineRunner : ViewModel(), CoroutineRunner {

    // Runs the block on the IO dispatcher and captures any failure in the returned result.
    suspend fun <T> runWithDispatcher(block: suspend () -> T): Result<T> {
        return withContext(Dispatchers.IO) {
            runCatching { block() }
        }
    }
}
