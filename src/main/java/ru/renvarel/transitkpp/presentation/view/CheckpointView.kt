/*
 * Inflates the checkpoint layout into this view and sends clicks on three elements to a
 * CheckpointClickListener, tagged with action ids 0, 1 and 2. Each of the three update methods
 * first stores the latest CheckpointState in state, then reads only its details to refresh one
 * part of the layout: the waiting-time histogram container, the histogram or its loading
 * indicator, or the waiting-time text and indicator color.
 */
package ru.renvarel.transitkpp.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.CheckpointBinding
import model.CheckpointState
import ru.renvarel.transitkpp.R
import ui.CheckpointClickListener
import ui.CheckpointListener
import ui.GlobalLayoutListener
import ui.HistogramAdapter
import util.gone
import util.visible

class CheckpointView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Passing this as parent places the inflated views inside this FrameLayout.
     */
    private val binding = CheckpointBinding.inflate(LayoutInflater.from(context), this)

    lateinit var listener: CheckpointListener

    var initialized = false

    var state: CheckpointState? = null

    init {
        binding.run {
            changeEntranceButtonIv.setOnClickListener(createListener(0))
            checkpointTitleTv.setOnClickListener(createListener(1))
            choosePeriodTv.setOnClickListener(createListener(2))
        }
    }

    // The action id tells the listener which element was clicked
    private fun createListener(action: Int) =
        CheckpointClickListener(this, action)

    fun updateWaitingTimeHistogram(state: CheckpointState): Unit = binding.run {
        this@CheckpointView.state = state

        // Once initialized is true, only state is recorded and the layout is left unchanged.
        if (initialized) return

        val details = state.details
        // An expanded checkpoint gets the height from dimension resources, and a collapsed one
        // gets 0, which hides the container.
        val height = when {
            details.expanded -> resources.getDimensionPixelSize(R.dimen.waiting_time_histogram_cl_height)
            else -> 0
        }

        waitingTimeHistogramCl.run {
            // This return leaves the whole method, so when the height already matches, the
            // histogram reset below is skipped too.
            if (this.height == height) return

            layoutParams = layoutParams.also { it.height = height }
        }

        // Only the collapsed path goes on to replace the adapter with an empty one.
        if (details.expanded) return

        histogramView.run {
            adapter = null
            val histogramAdapter = HistogramAdapter()
            adapter = histogramAdapter
            histogramAdapter.setItems(mutableListOf())
        }
    }

    fun updateHistogram(state: CheckpointState) = binding.run {
        this@CheckpointView.state = state

        val details = state.details
        // A null override state shows only the loading indicator; otherwise the period text and a
        // fresh histogram adapter with the override's items are shown.
        val view = when (val histogramState = details.override?.state) {
            null -> {
                choosePeriodTv.gone()
                histogramView.gone()
                loadingPb
            }
            else -> {
                loadingPb.gone()
                choosePeriodTv.run {
                    text = details.override?.period?.text
                    visible()
                }

                histogramView.apply {
                    adapter = null
                    val histogramAdapter = HistogramAdapter()
                    adapter = histogramAdapter
                    histogramAdapter.setItems(histogramState.items)
                }
            }
        }
        // view is loadingPb or histogramView, whichever branch chose it.
        view.visible()
    }

    fun updateWaitingTime(state: CheckpointState) = binding.run {
        this@CheckpointView.state = state

        val details = state.details

        waitingTimeTv.apply {
            details.title.let {
                text = it.text
                setTextColor(it.color)
                textSize = it.fontSize.toFloat()
            }
        }

        entranceTitleBackgroundView.setBackgroundColor(details.indicator.color)

        root.apply {
            // Each call registers one more GlobalLayoutListener, given root, the binding, this
            // view and details.
            viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutListener(
                    this,
                    this@run,
                    this@CheckpointView,
                    details,
                )
            )
        }
    }
}
