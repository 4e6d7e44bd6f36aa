/*
 * Starts the app the way its launcher intent does, against the local server, and prints what the
 * screen shows, then optionally replays user steps from the steps system property. Each step is a
 * comma-separated "what:a:b" entry that drives the row helpers, the period dialog, the retry
 * button or the Backend. show() runs the looper until no progress indicator is visible, or until
 * five seconds pass, and then prints the state view and every list row as text.
 */
package ru.renvarel.transitkpp

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.renvarel.transitkpp.presentation.home.HomeActivity

/**
 * The start command (see README): the backend stand-in on a free local port, then the app as its manifest
 * starts it (App, then the launcher activity), and what the screen shows once loaded. -Dqualifiers=sw600dp
 * starts it as a tablet; -Dsteps=... then acts as a user would, printing the screen after each step.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Touching Backend sets the base-URL property before the app starts.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = Backend.serve()
    }

    @Test
    fun start() {
        // The leading "+" adds the given qualifiers to the current ones instead of replacing them.
        System.getProperty("qualifiers", "").let { if (it.isNotEmpty()) RuntimeEnvironment.setQualifiers("+$it") }
        val app = RuntimeEnvironment.getApplication()
        // The activity class comes from the launch intent, so the manifest decides what starts.
        // The cast to HomeActivity is needed for the binding-based helpers.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get() as HomeActivity
        show(activity, "start")
        for (step in System.getProperty("steps", "").split(",").filter { it.isNotBlank() }) {
            // Missing parts are padded with "0": "open:1" becomes (open, 1, 0), and "period:2:1"
            // opens row 2's dialog and picks item 1.
            val (what, a, b) = (step.trim().split(":") + listOf("0", "0")).let { Triple(it[0], it[1], it[2]) }
            // "header" clicks the tablet switch when the row has one, otherwise the header row
            // itself. "backend" takes up, stop or a status code, and any other step fails the run.
            when (what) {
                "header" -> activity.row(0).let { it.findViewById<View>(R.id.transportTypeSwitch) ?: it }.performClick()
                "change" -> activity.row(a.toInt()).findViewById<View>(R.id.changeEntranceButtonIv)!!.performClick()
                "open" -> activity.row(a.toInt()).findViewById<View>(R.id.checkpointTitleTv)!!.performClick()
                "period" -> {
                    activity.row(a.toInt()).findViewById<View>(R.id.choosePeriodTv)!!.performClick()
                    shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(b.toInt())
                }
                "pull" -> activity.pull()
                "retry" -> activity.binding.stateView.layout.retryBtn.performClick()
                "backend" -> when (a) {
                    "up" -> Backend.serve()
                    "stop" -> Backend.stop()
                    else -> Backend.answer(a.toInt())
                }
                else -> error("Unknown step: $step")
            }
            show(activity, step)
        }
    }

    /** Runs the app until nothing spins (five seconds at most), then prints one line per row. */
    private fun show(activity: HomeActivity, step: String) {
        // A screen counts as settled after 10 consecutive passes, each sleeping 30 ms, with
        // nothing spinning.
        val end = System.currentTimeMillis() + 5000
        var calm = 0
        while (calm < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
            // Laying out the tall window first gives rows and bars their sizes before they are
            // inspected.
            activity.row(0)
            calm = if (spinning(activity.window.decorView)) 0 else calm + 1
        }
        println("== after $step:")
        val state = activity.binding.stateView
        // When nothing inside the state view shows text, "progress" is printed instead.
        if (state.visibility == View.VISIBLE) println("  (state) " + texts(state).ifEmpty { "progress" })
        val list = activity.binding.listRv
        if (activity.binding.contentSRL.visibility == View.VISIBLE) {
            for (i in 0 until list.childCount) println("  [$i] " + texts(list.getChildAt(i)))
        }
    }

    /**
     * A view spins when it is visible and is a ProgressBar, has a spinning child or is a
     * refreshing SwipeRefreshLayout.
     */
    private fun spinning(view: View): Boolean = view.visibility == View.VISIBLE &&
        (view is ProgressBar || (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { spinning(g.getChildAt(it)) } } == true ||
            (view as? androidx.swiperefreshlayout.widget.SwipeRefreshLayout)?.isRefreshing == true)

    /**
     * Collects visible text depth-first and skips zero-height views, such as closed histograms.
     * Bars print as height@title, for example "bars 90@00:00 40", and CompoundButton must be
     * matched before TextView, which it extends.
     */
    private fun texts(view: View): String = when {
        view.visibility != View.VISIBLE || view.height == 0 -> ""
        view is RecyclerView -> "bars " + (0 until view.childCount).joinToString(" ") {
            view.getChildAt(it).run { findViewById<View>(R.id.histogramBarView)!!.layoutParams.height.toString() + text(R.id.histogramBarTitleTv).let { t -> if (t.isEmpty()) "" else "@$t" } }
        } + " | "
        view is ProgressBar -> "(loading) | "
        view is CompoundButton -> (if (view.isChecked) "[x] " else "[ ] ") + view.text + " | "
        view is TextView -> if (view.text.isEmpty()) "" else "${view.text} | "
        view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
