/*
 * Checks the rules by which CheckpointMapper turns one entrance DTO into CheckpointDetails: title
 * text, indicator colour and width, and text colour. Each case builds an entrance with id 7 named
 * "Gate" and maps it for one vehicle type. The mapper is the interactor of a view model made by
 * the app container's factory.
 */
package ru.renvarel.transitkpp

import app.checkpoint.CheckpointMapper
import app.sync.HomeViewModel
import model.CheckpointDetails
import model.VehicleType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renvarel.transitkpp.data.dto.CheckpointDTO.CheckpointEntranceDTO
import ru.renvarel.transitkpp.data.dto.CheckpointDTO.CheckpointEntranceDTO.QueueDTO
import ru.renvarel.transitkpp.data.dto.CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO

@RunWith(RobolectricTestRunner::class)
class MapperRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The cast fails if the container wires an interactor of another type.
     */
    private val mapper = App.container.viewModelFactory.create(HomeViewModel::class.java).checkpointsInteractor as CheckpointMapper

    /**
     * A null car wait gives no queue at all. The level applies to both transports, the truck wait
     * defaults to null, and type picks which wait is mapped.
     */
    private fun map(car: Long?, level: String? = null, closed: Boolean? = null, truck: Long? = null, type: VehicleType = VehicleType.PASSENGER_CAR) =
        mapper.mapEntrance(CheckpointEntranceDTO(7, "Gate", if (car == null) null else QueueDTO(null, TransportDTO(level, car), TransportDTO(level, truck)), closed), type)

    private fun CheckpointDetails.check(text: String, indicatorColor: Int, width: Float, textColor: Int = R.color.subtitle_text_color) {
        assertEquals(text, title.text)
        assertEquals(app.getColor(indicatorColor), indicator.color)
        assertEquals(width, indicator.width, 1e-6f)
        assertEquals(app.getColor(textColor), title.color)
    }

    @Test
    fun waitsPickTextIndicatorColourAndWidth() {
        map(7200).check("2 h", R.color.cars_count_high_background_color, 2f)
        map(3600, "high").check("1 h", R.color.cars_count_high_background_color, 1f, R.color.cars_count_high_text_color)
        map(3599, "medium").check("59 min", R.color.cars_count_medium_background_color, 3300f / 3600, R.color.cars_count_medium_text_color)
        map(1800).check("30 min", R.color.cars_count_medium_background_color, 0.5f)
        map(1799, "low").check("29 min", R.color.cars_count_low_background_color, 1500f / 3600, R.color.cars_count_low_text_color)
        map(59).check("0 min", R.color.cars_count_low_background_color, 0f)
        map(-60).check("0 min", R.color.checkpoint_title_background_color, 0f)
        map(600, closed = true).check("Closed", R.color.cars_count_high_background_color, 1f, R.color.cars_count_high_text_color)
        map(null).check("No data", R.color.checkpoint_title_background_color, 0f)
        map(60, "high", truck = 5460, type = VehicleType.TRUCK)
            .check("1 h 31 min", R.color.cars_count_high_background_color, 1.5f, R.color.cars_count_high_text_color)
        assertEquals("Gate", map(60).subtitle)
    }
}
