/*
 * Checks the first screen the app shows after start against the served data file. The checks cover
 * the AppMetrica key and App.container set up by the application, the list state and its cache in
 * shared preferences, row texts and colours, the header icon, the footer's bold span and the
 * tablet header. Each test launches a fresh activity and waits with eventually, because loading
 * finishes asynchronously. row() lays the window out tall, so the header, the five checkpoint rows
 * and the footer all have view holders.
 */
package ru.renvarel.transitkpp

import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renvarel.transitkpp.presentation.home.HomeActivity
import state.LoadState

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Touching Backend sets the base-URL property before the app is launched.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = Backend.serve()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startLoadsTheListAndCachesIt() {
        // The analytics library must have been activated with the key from resources during
        // application start.
        assertEquals(app.getString(R.string.app_metrica_key), YandexMetrica.activeConfig.apiKey)
        assertNotNull(App.container)
        val activity = launch()
        eventually { assertEquals(View.VISIBLE, activity.binding.contentSRL.visibility) }
        assertEquals(View.GONE, activity.binding.stateView.visibility)
        assertEquals(LoadState.DONE, HomeActivity.obtainViewModel(activity).stateLiveData.value)
        // Mode 0 is private mode. The cached list under CHECKPOINTS must include an exit entrance,
        // although rows show entrances only, so the cache holds more than the screen does.
        assertTrue(app.getSharedPreferences("APP_SHARED_PREFERENCES", 0).getString("CHECKPOINTS", "")!!.contains("Westbridge exit"))
    }

    @Test
    fun phoneListShowsHeaderRowsAndFooter() {
        val activity = launch()
        eventually { activity.row(6) }
        // Row 0 is the header, rows 1 to 5 are checkpoints and row 6 is the footer.
        val header = activity.row(0)
        assertEquals("Passenger cars", header.text(R.id.headerTitleTv))
        assertEquals(R.drawable.ic_passenger_car_active, shadowOf(header.findViewById<ImageView>(R.id.headerIconIv)!!.drawable).createdFromResId)
        assertEquals(
            listOf("Northgate|Northgate entry|1 h 30 min", "Riverside|Riverside entry|45 min", "Hillpass|Hillpass entry|Closed",
                "Eastport|Eastport entry|No data", "Westbridge|Westbridge entry|0 min"),
            (1..5).map { activity.rowText(it) })
        // Expected per row: a closed entrance takes the high colours, and "No data" takes the
        // subtitle text colour with the checkpoint-title background as indicator.
        val colors = listOf(R.color.cars_count_high_text_color, R.color.cars_count_medium_text_color, R.color.cars_count_high_text_color,
            R.color.subtitle_text_color, R.color.cars_count_low_text_color)
        val indicators = listOf(R.color.cars_count_high_background_color, R.color.cars_count_medium_background_color,
            R.color.cars_count_high_background_color, R.color.checkpoint_title_background_color, R.color.cars_count_low_background_color)
        for (i in 1..5) {
            val row = activity.row(i)
            assertEquals(app.getColor(colors[i - 1]), row.findViewById<TextView>(R.id.waitingTimeTv)!!.currentTextColor)
            val indicator = row.findViewById<View>(R.id.entranceTitleBackgroundView)
            assertEquals(app.getColor(indicators[i - 1]), (indicator!!.background as android.graphics.drawable.ColorDrawable).color)
        }
        val footer = activity.row(6) as TextView
        assertEquals("Data is updated every 5 minutes", footer.text.toString())
        // There is exactly one bold span, and it runs from "every" to the end of the footer text.
        val bold = (footer.text as Spanned).getSpans(0, footer.length(), StyleSpan::class.java).single()
        assertEquals("every 5 minutes", footer.text.subSequence((footer.text as Spanned).getSpanStart(bold), footer.length()).toString())
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletListStartsWithTheVehicleTypeSwitch() {
        val activity = launch()
        eventually { assertEquals("Northgate|Northgate entry|1 h 30 min", activity.rowText(1)) }
        assertFalse(activity.row(0).findViewById<Switch>(R.id.transportTypeSwitch)!!.isChecked)
    }
}
