package ui

import model.CheckpointState

/** Receives the clicks of a checkpoint row: 0 change entrance, 1 expand or collapse, 2 choose period. */
interface CheckpointListener {
    fun onCheckpointAction(state: CheckpointState, action: Int)
}
