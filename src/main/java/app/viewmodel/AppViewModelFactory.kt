/*
 * Creates view models by looking up the provider registered for the requested class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class AppViewModelFactory(
    private val providers: Map<Class<*>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup needs the exact class key, so any class without its own entry throws, even a
        // subclass of a registered class.
        val creator = providers[modelClass] ?: throw IllegalArgumentException("ViewModelProvider for $modelClass not found.")
        return creator.get() as T
    }
}
