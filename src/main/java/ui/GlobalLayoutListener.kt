package ui

import android.view.View
import android.view.ViewTreeObserver
import databinding.CheckpointBinding
import model.CheckpointDetails
import ru.renvarel.transitkpp.presentation.view.CheckpointView

/** Once the row is laid out, sizes the entrance indicator to its share of the available width. */
class GlobalLayoutListener(
    private val root: View,
    private val binding: CheckpointBinding,
    private val checkpointView: CheckpointView,
    private val details: CheckpointDetails,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Widths of 1 or more (closed or long waits) fill the whole space.
        val available = (binding.entranceTitleBackgroundView.parent as View).width
        binding.entranceTitleBackgroundView.run {
            layoutParams = layoutParams.also { it.width = (available * details.indicator.width.coerceAtMost(1F)).toInt() }
        }
    }
}
