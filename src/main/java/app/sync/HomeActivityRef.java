/*
 * Forwards checkpoint list actions, each given as a state and an action code, to the owning
 * HomeActivity.
 */
package app.sync;

import model.CheckpointState;

import ui.CheckpointListener;

import ru.renvarel.transitkpp.presentation.home.HomeActivity;

public final class HomeActivityRef implements CheckpointListener {

  public final HomeActivity activity;

  public HomeActivityRef(HomeActivity homeActivity) {
    super();
    activity = homeActivity;
  }

  @Override
  public final void onCheckpointAction(CheckpointState state, int action) {
    activity.onCheckpointAction(state, action);
  }
}
