/*
 * Turns cached checkpoint data into display models: per-entrance indicator, wait-time title and
 * legend, the checkpoint list, and wait-time histograms. Each entry point reads checkpoints from
 * CheckpointsRepository and passes the chosen entrance to mapEntrance, which picks colours and
 * text from the wait of the requested vehicle type. loadCheckpoints writes what it read back to
 * the repository and keys each checkpoint by the hash of its name. findEntrance later looks
 * checkpoints up by that same key. Colour and style values that never change are built once, on
 * first use, through lazy fields.
 */
package app.checkpoint

import android.content.Context
import app.checkpoint.model.CheckpointIndicator
import app.checkpoint.model.CheckpointLegend
import app.checkpoint.model.LegendItem
import app.checkpoint.model.TextStyle
import app.transit.cache.CheckpointsRepository
import app.transit.cache.ColorsRepository
import app.transit.cache.StringsRepository
import ru.renvarel.transitkpp.R
import ru.renvarel.transitkpp.data.dto.CheckpointDTO.CheckpointEntranceDTO
import kotlin.math.roundToInt
import model.CheckpointDetails
import model.CheckpointState
import model.VehicleType
import state.HistogramBar
import state.HistogramState

internal class CheckpointMapper(
    private val context: Context,
    private val checkpointsRepository: CheckpointsRepository,
    private val stringsRepository: StringsRepository,
    private val colorsRepository: ColorsRepository
) : CheckpointMapping {

    /**
     * Built on the first closed entrance and reused for every later one, so the string and colour
     * lookups run at most once per mapper.
     */
    private val lazyClosedTitle = lazy {
        TextStyle(
            text = context.getString(R.string.hight_cars_count),
            color = colorsRepository.getColor(R.color.cars_count_high_text_color),
            fontSize = FONT_SIZE
        )
    }
    private val lazyLegendColor = lazy {
        LegendItem(
            color = colorsRepository.getColor(R.color.checkpoint_legend_color)
        )
    }
    private val lazyHistogramColor = lazy { colorsRepository.getColor(R.color.checkpoint_histogram_color) }
    private val lazyBadgeColor = lazy { colorsRepository.getColor(R.color.checkpoint_badge_color) }

    /**
     * Pairs entrances with checkpoints by position: entranceIds[i] must be the id of the input or
     * output entrance of the i-th checkpoint read. A shorter list throws on indexing, and an id
     * matching neither entrance throws through error.
     */
    override suspend fun mapEntrances(entranceIds: ArrayList<Long>, vehicleType: VehicleType): List<CheckpointDetails> =
        checkpointsRepository.read().mapIndexed { index, checkpointDTO ->
            val entranceId = entranceIds[index]
            val entrance = when (entranceId) {
                checkpointDTO.inputDirection.id -> checkpointDTO.inputDirection
                checkpointDTO.outputDirection.id -> checkpointDTO.outputDirection
                else -> error("Unreachable code ")
            }
            mapEntrance(entrance = entrance, vehicleType = vehicleType)
        }

    /**
     * The id is the name hash assigned in loadCheckpoints; first throws when no checkpoint has
     * that hash.
     */
    override suspend fun findEntrance(id: Long, entranceId: Long, vehicleType: VehicleType): CheckpointDetails =
        checkpointsRepository
            .read()
            .first { it.name.hashCode().toLong() == id }
            .let { checkpointDTO ->
                // Switches to the other entrance when the input entrance is the given one.
                mapEntrance(
                    entrance = if (checkpointDTO.inputDirection.id == entranceId) checkpointDTO.outputDirection else checkpointDTO.inputDirection,
                    vehicleType = vehicleType
                )
            }

    override suspend fun buildHistogram(entranceId: Long, selectedTimeInterval: Int, vehicleType: VehicleType): HistogramState {
        val result = checkpointsRepository.readWaitings(entranceId = entranceId, timeInterval = selectedTimeInterval)
        // The largest wait of the chosen vehicle type scales every bar; an empty result throws here,
        // and when every wait is zero the bars stay flat.
        val maxWait: Int = result
            .maxOfOrNull { it.timeFor(vehicleType).wait }
            ?: error("No waiting time.")

        // Pixel height of the tallest bar; every other bar is scaled against it.
        val histogramMaxHeight = context.dimenPixels(R.dimen.histogram_max_height)

        val columnWidth = getDefaultHistogramWidth(result.size)

        // Only even-indexed bars (0, 2, 4, ...) get a time label, so every other column is titled.
        val columns: List<HistogramBar> = result.mapIndexed { index, waitingTimeDTO ->
            HistogramBar(
                title = if (index % 2 == 0) {
                    HISTOGRAM_TIME_FORMATTER.print(SERVER_DATE_FORMATTER.parseDateTime(waitingTimeDTO.dateTime))
                } else {
                    null
                },
                height = if (maxWait == 0) 0 else ((waitingTimeDTO.timeFor(vehicleType).wait * histogramMaxHeight).toFloat() / maxWait).roundToInt(),
                columnWidth = columnWidth
            )
        }
        return HistogramState(
            items = columns
        )
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun getDefaultHistogramWidth(columnsCount: Int): Int {
        // On tablets, the columns share the display width left after the margins and a padding on
        // both sides of each column. Example: 1200 − 100 − 10 * 2 * 10 = 900, split over 10
        // columns = 90 px each. Other devices use a fixed width. buildHistogram has already thrown
        // on an empty result, so the count is never zero here.
        val columnWidth = if (context.resources.getBoolean(R.bool.isTablet)) {
            val displayWidth = context.resources.displayMetrics.widthPixels
            val horizontalSpace = context.dimenPixels(R.dimen.horizontal_margins_and_paddings_space)
            ((displayWidth - horizontalSpace - context.dimenPixels(R.dimen.histogram_column_padding) * (columnsCount * 2)).toFloat() / columnsCount).toInt()
        } else {
            context.dimenPixels(R.dimen.histogram_column_default_width)
        }
        return columnWidth
    }

    fun mapEntrance(entrance: CheckpointEntranceDTO, vehicleType: VehicleType): CheckpointDetails {

        // PASSENGER_CAR reads the car queue and TRUCK reads the truck queue.
        val wt = when (vehicleType) {
            VehicleType.PASSENGER_CAR -> entrance.queue?.car
            VehicleType.TRUCK -> entrance.queue?.truck
        }

        // Ranges are half-open: [0, LOW) is low, [LOW, HIGH) is medium, and HIGH and above is
        // high. A closed entrance is shown as high whatever its wait. A null or negative wait
        // falls to the neutral title colour.
        val color: Int = when {
            entrance.isClosed == true -> R.color.cars_count_high_background_color
            wt?.wait?.let { it in 0 until LOW_WAITING_THRESHOLD } == true -> R.color.cars_count_low_background_color
            wt?.wait?.let { it in LOW_WAITING_THRESHOLD until HIGH_WAITING_THRESHOLD } == true -> R.color.cars_count_medium_background_color
            wt?.wait?.let { it in HIGH_WAITING_THRESHOLD..Long.MAX_VALUE } == true -> R.color.cars_count_high_background_color
            else -> R.color.checkpoint_title_background_color
        }

        val indicatorWidth: Float = when {
            entrance.isClosed == true -> 1F
            // The wait is rounded down to a multiple of WAITING_ROUNDING_STEP, then taken as a
            // fraction of HIGH_WAITING_THRESHOLD. For example, a step of 300 and a threshold of
            // 3600 would turn a wait of 1000 into 900 / 3600 = 0.25. A closed entrance always gets
            // the full width 1.
            wt?.wait != null -> wt.wait.let { it - it % WAITING_ROUNDING_STEP }.toFloat() / HIGH_WAITING_THRESHOLD
            else -> 0F
        }

        val indicator = CheckpointIndicator(
            color = colorsRepository.getColor(color),
            width = indicatorWidth
        )

        val title = if (entrance.isClosed == true) {
            lazyClosedTitle.value
        } else {
            TextStyle(
                text = wt?.wait
                    ?.let { wait ->
                        val hours = (wait / 3600L).toInt()
                        val minutes = ((wait - hours * 3600L) / 60).toInt()
                        when {
                            hours > 0 && minutes > 0 -> stringsRepository.format(R.string.hours_minutes, hours, minutes)
                            hours == 0 && minutes > 0 -> stringsRepository.format(R.string.minutes, minutes)
                            hours > 0 && minutes == 0 -> stringsRepository.format(R.string.hours, hours)
                            else -> stringsRepository.format(R.string.minutes, 0)
                        }
                    } ?: stringsRepository.getString(R.string.no_data),
                color = colorsRepository.getColor(
                    when (wt?.level) {
                        "low" -> R.color.cars_count_low_text_color
                        "medium" -> R.color.cars_count_medium_text_color
                        "high" -> R.color.cars_count_high_text_color
                        else -> R.color.subtitle_text_color
                    }
                ),
                fontSize = FONT_SIZE
            )
        }

        // The badge is always off, and the legend carries only the car item.
        return CheckpointDetails(
            id = entrance.id,
            subtitle = entrance.name,
            indicator = indicator,
            title = title,
            isBadged = false,
            legend = CheckpointLegend(car = lazyLegendColor.value, truck = null)
        )
    }

    /**
     * The fetched list is written back to the cache before mapping, so the later findEntrance and
     * mapEntrances read the same checkpoints. The details always describe the input entrance.
     */
    override suspend fun loadCheckpoints(vehicleType: VehicleType): List<CheckpointState> =
        checkpointsRepository
            .readWithFallback()
            .also { checkpointsRepository.write(it) }
            .map { checkpointDTO ->
                CheckpointState(
                    id = checkpointDTO.name.hashCode().toLong(),
                    name = checkpointDTO.name,
                    details = mapEntrance(entrance = checkpointDTO.inputDirection, vehicleType = vehicleType)
                )
            }

    private companion object {

        const val FONT_SIZE = 24
    }
}
