package app.checkpoint

import android.content.Context
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/** Waits (seconds) below this are low. */
const val LOW_WAITING_THRESHOLD = 1800L

/** Waits (seconds) from this on are high; it also spans the full indicator width. */
const val HIGH_WAITING_THRESHOLD = 3600L

/** The indicator width moves in steps of this many seconds. */
const val WAITING_ROUNDING_STEP = 300L

/** The backend's time stamps. */
val SERVER_DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")

/** A histogram bar's time title. */
val HISTOGRAM_TIME_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")

fun Context.dimenPixels(resId: Int): Int = resources.getDimensionPixelSize(resId)
