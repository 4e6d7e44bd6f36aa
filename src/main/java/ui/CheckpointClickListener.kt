package ui

import android.view.View
import ru.renvarel.transitkpp.presentation.view.CheckpointView

/** Hands the row's last state and the action id to the view's listener. */
class CheckpointClickListener(private val view: CheckpointView, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        view.listener.onCheckpointAction(view.state ?: return, action)
    }
}
