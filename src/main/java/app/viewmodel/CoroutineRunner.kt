package app.viewmodel

/** Marks a view model that runs suspend work through runWithDispatcher. */
interface CoroutineRunner
