/*
 * Each test starts from freshly served data and a launched, fully loaded activity, then acts on
 * rows. The actions are the header or tablet switch for the vehicle type, a row's change-entrance
 * button, its title to open and close the histogram, and the period dialog to choose an interval.
 * The helpers read the opened histogram, a RecyclerView inside the row, as bars whose layout
 * heights and titles are compared with the data.
 */
package ru.renvarel.transitkpp

import android.app.AlertDialog
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.renvarel.transitkpp.presentation.home.HomeActivity

@RunWith(RobolectricTestRunner::class)
class RowActionsTest {
    /**
     * Touching Backend sets the base-URL property before the first launch.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = Backend.serve()
    }

    private lateinit var activity: HomeActivity

    /**
     * Some tests replace the data or switch to a 500 answer, so serving the data file again keeps
     * each test's starting list the same.
     */
    @Before
    fun start() {
        Backend.serve()
        activity = launch()
        eventually { activity.row(6) }
    }

    private fun histogram(position: Int) = activity.row(position).findViewById<RecyclerView>(R.id.histogramView)!!

    private fun bars(position: Int) = histogram(position).run { (0 until childCount).map { getChildAt(it) } }

    private fun heights(position: Int) = bars(position).map { it.findViewById<android.view.View>(R.id.histogramBarView)!!.layoutParams.height }

    private fun period(position: Int) = activity.row(position).text(R.id.choosePeriodTv)

    /**
     * The histogram container's layout height is 0 while a row is closed.
     */
    private fun openHeight(position: Int) = activity.row(position).findViewById<android.view.View>(R.id.waitingTimeHistogramCl)!!.layoutParams.height

    @Test
    fun headerSwitchesVehicleType() {
        // The header click switches every row to truck waits. A closed entrance stays "Closed",
        // and a second click returns to passenger cars.
        activity.row(0).performClick()
        eventually { assertEquals("Northgate|Northgate entry|2 h 30 min", activity.rowText(1)) }
        assertEquals("Trucks", activity.row(0).text(R.id.headerTitleTv))
        assertEquals(R.drawable.ic_truck_active, shadowOf(activity.row(0).findViewById<ImageView>(R.id.headerIconIv)!!.drawable).createdFromResId)
        assertEquals("Hillpass|Hillpass entry|Closed", activity.rowText(3))
        activity.row(0).performClick()
        eventually { assertEquals("Northgate|Northgate entry|1 h 30 min", activity.rowText(1)) }
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletSwitchSwitchesVehicleType() {
        activity.row(0).findViewById<Switch>(R.id.transportTypeSwitch)!!.performClick()
        eventually { assertEquals("Riverside|Riverside entry|1 h 10 min", activity.rowText(2)) }
        assertEquals(true, activity.row(0).findViewById<Switch>(R.id.transportTypeSwitch)!!.isChecked)
        activity.row(2).findViewById<TextView>(R.id.checkpointTitleTv)!!.performClick()
        eventually { assertEquals(15, bars(2).size) }
        // Bar width is the screen width minus the horizontal margins and two column paddings per
        // bar (30 for 15 bars), split evenly with integer division.
        val space = activity.resources.run { displayMetrics.widthPixels - getDimensionPixelSize(R.dimen.horizontal_margins_and_paddings_space) -
            getDimensionPixelSize(R.dimen.histogram_column_padding) * 30 }
        assertEquals(space / 15, bars(2)[0].findViewById<android.view.View>(R.id.histogramBarView)!!.layoutParams.width)
    }

    @Test
    fun changeEntranceShowsTheOtherOneInThatRowOnly() {
        activity.row(1).findViewById<ImageView>(R.id.changeEntranceButtonIv)!!.performClick()
        // Only the clicked row shows its other entrance. A second click brings back the first.
        eventually { assertEquals("Northgate|Northgate exit|10 min", activity.rowText(1)) }
        assertEquals("Riverside|Riverside entry|45 min", activity.rowText(2))
        activity.row(1).findViewById<ImageView>(R.id.changeEntranceButtonIv)!!.performClick()
        eventually { assertEquals("Northgate|Northgate entry|1 h 30 min", activity.rowText(1)) }
    }

    @Test
    fun titleOpensTheRowWithTodaysHistogramAndClosesIt() {
        activity.row(1).findViewById<TextView>(R.id.checkpointTitleTv)!!.performClick()
        eventually { assertEquals(15, bars(1).size) }
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.waiting_time_histogram_cl_height), openHeight(1))
        assertEquals("Waiting time for TODAY", period(1))
        val label = activity.row(1).findViewById<TextView>(R.id.choosePeriodTv)!!.text as Spanned
        val bold = label.getSpans(0, label.length, StyleSpan::class.java).single()
        assertEquals("TODAY", label.subSequence(label.getSpanStart(bold), label.getSpanEnd(bold)).toString())
        // Heights scale to the largest wait: the 5400 s bar reaches the maximum height and the 600
        // s bar gets round(600 × max / 5400). Titles appear on every other hour.
        val max = activity.resources.getDimensionPixelSize(R.dimen.histogram_max_height)
        val heights = heights(1)
        assertEquals(max, heights[14])
        assertEquals(Math.round(600f * max / 5400), heights[0])
        assertEquals(listOf("00:00", "", "02:00"), bars(1).take(3).map { it.text(R.id.histogramBarTitleTv) })
        // Opening one row leaves the others closed.
        assertEquals(0, openHeight(2))
        activity.row(1).findViewById<TextView>(R.id.checkpointTitleTv)!!.performClick()
        eventually { assertEquals(0, openHeight(1)) }
    }

    @Test
    fun allZeroWaitsGiveFlatBars() {
        // All 15 hourly values of the data become zero, and every bar must then have height 0.
        Backend.serveReplacing("[600, 600, 300, 300, 300, 600, 1200, 1800, 2400, 3000, 3600, 4200, 4800, 5400, 5400]", List(15) { 0 }.toString())
        activity.row(1).findViewById<TextView>(R.id.checkpointTitleTv)!!.performClick()
        eventually { assertEquals(15, bars(1).size) }
        assertEquals(List(15) { 0 }, heights(1))
    }

    @Test
    fun periodLoadsItsIntervalAndAFailureKeepsThePeriod() {
        activity.row(2).findViewById<TextView>(R.id.checkpointTitleTv)!!.performClick()
        eventually { assertEquals(15, bars(2).size) }
        activity.row(2).findViewById<TextView>(R.id.choosePeriodTv)!!.performClick()
        // Dialog item 2 leads to the weekend label and 24 bars.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(2)
        eventually { assertEquals("Waiting time on WEEKENDS", period(2)) }
        eventually { assertEquals(24, bars(2).size) }
        Backend.answer(500)
        activity.row(2).findViewById<TextView>(R.id.choosePeriodTv)!!.performClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        eventually {
            // After the failed load for item 1, the view model's item still records period 1 with
            // no state, which is read from the view model rather than from the screen.
            val override = HomeActivity.obtainViewModel(activity).currentItems()[1].details.override!!
            assertEquals(1, override.period.period)
            assertEquals(null, override.state)
        }
    }
}
