package state

/** What the state view shows: progress, nothing (done) or an error. */
interface ScreenState

enum class LoadState : ScreenState { IN_PROGRESS, DONE }

data class ErrorState(@JvmField val throwable: Throwable) : ScreenState

data class HistogramBar(val title: String?, val height: Int, val columnWidth: Int)

data class HistogramState(val items: List<HistogramBar>)
