package ru.renvarel.transitkpp.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.StateLayoutBinding
import resources.ResourceProvider

/** Shows the loading spinner or the error texts of the home screen over its content. */
class ScreenStateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @JvmField
    val layout = StateLayoutBinding.inflate(LayoutInflater.from(context), this)

    @JvmField
    val resources = ResourceProvider(context)
}
