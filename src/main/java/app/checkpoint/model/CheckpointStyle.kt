/*
 * Plain value holders for a row's text style, indicator, and car and truck legends.
 */
package app.checkpoint.model

data class TextStyle(val text: String, val color: Int, val fontSize: Int)

data class CheckpointIndicator(val color: Int, val width: Float)

data class LegendItem(val color: Int)

data class CheckpointLegend(val car: LegendItem?, val truck: LegendItem?)
