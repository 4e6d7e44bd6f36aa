/*
 * Runs HomeActivity against the local Backend HTTP server and switches that server between serving
 * the data file, answering a fixed status and being stopped, to check which error texts and views
 * the screen shows. The Backend object is shared by every test in the JVM. Each change to it only
 * affects the next request, so each switch is followed by a launch, a retry click, a pull or a
 * reload.
 */
package ru.renvarel.transitkpp

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renvarel.transitkpp.presentation.home.HomeActivity
import state.LoadState

@RunWith(RobolectricTestRunner::class)
class ErrorScreensTest {
    /**
     * Touching Backend runs its initializer, which sets the transitkpp.baseUrl property before any
     * test launches the app.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = Backend.serve()
    }

    /**
     * Earlier tests may leave the server stopped or answering a fixed status, so restoring it
     * keeps the results independent of test order.
     */
    @Before
    fun reset() = Backend.serve()

    /**
     * Expects the error layout: the state view and its error block visible, and the progress bar
     * and list container gone. It is polled, because the load result reaches the screen only after
     * the looper runs.
     */
    private fun HomeActivity.shows(title: Int, description: Int) = eventually {
        val layout = binding.stateView.layout
        assertEquals(getString(title), layout.errorTitle.text.toString())
        assertEquals(getString(description), layout.errorDescription.text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(binding.stateView, layout.errorLl, layout.loadingPb, binding.contentSRL).map { it.visibility })
    }

    @Test
    fun offlineShowsTheCachedListOrNoNetwork() {
        // The server is stopped before the first load, so the connection failure yields the
        // network-unavailable texts.
        Backend.stop()
        val activity = launch()
        activity.shows(R.string.error_network_unavailable_title, R.string.error_network_unavailable_description)
        Backend.serve()
        activity.binding.stateView.layout.retryBtn.performClick()
        // Row 5 exists only once the list has loaded.
        eventually { activity.row(5) }
        Backend.stop()
        // A reload with the server stopped must still end in DONE with the earlier list shown,
        // which the test name ties to the cached list.
        HomeActivity.obtainViewModel(activity).loadCheckpoints()
        eventually { assertEquals(LoadState.DONE, HomeActivity.obtainViewModel(activity).stateLiveData.value) }
        assertEquals("Westbridge|Westbridge entry|0 min", activity.rowText(5))
        assertEquals(View.VISIBLE, activity.binding.contentSRL.visibility)
    }

    @Test
    fun httpAndOtherFailuresPickTheirTexts() {
        // 404 picks the client texts and 503 the server texts. A 200 whose only checkpoint has
        // nothing but a name falls to the unknown texts.
        Backend.answer(404)
        val activity = launch()
        activity.shows(R.string.error_client_title, R.string.error_client_description)
        Backend.answer(503)
        activity.binding.stateView.layout.retryBtn.performClick()
        activity.shows(R.string.error_server_title, R.string.error_server_description)
        Backend.answer(200, "[{\"name\":\"Northgate\"}]")
        activity.binding.stateView.layout.retryBtn.performClick()
        activity.shows(R.string.error_unknown_title, R.string.error_unknown_description)
    }

    @Test
    fun retryShowsProgressThenTheList() {
        Backend.answer(500)
        val activity = launch()
        activity.shows(R.string.error_server_title, R.string.error_server_description)
        Backend.serve()
        val layout = activity.binding.stateView.layout
        layout.retryBtn.performClick()
        // Checked right after the click, before the looper runs the load, so the progress bar is
        // already shown and the error block hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(layout.loadingPb, layout.errorLl).map { it.visibility })
        eventually { assertEquals("Northgate|Northgate entry|1 h 30 min", activity.rowText(1)) }
        assertEquals(View.GONE, activity.binding.stateView.visibility)
    }

    @Test
    fun pullReloadsTheListOrShowsTheError() {
        val activity = launch()
        eventually { activity.row(5) }
        Backend.serveReplacing("Northgate entry", "Northgate gate 1")
        // pull calls the swipe layout's listener directly. The refresh indicator must be on during
        // the load and off afterwards, whether the load succeeds or fails.
        activity.pull()
        assertTrue(activity.binding.contentSRL.isRefreshing)
        eventually { assertEquals("Northgate|Northgate gate 1|1 h 30 min", activity.rowText(1)) }
        assertEquals(false, activity.binding.contentSRL.isRefreshing)
        Backend.answer(500)
        activity.pull()
        activity.shows(R.string.error_server_title, R.string.error_server_description)
        assertEquals(false, activity.binding.contentSRL.isRefreshing)
    }
}
