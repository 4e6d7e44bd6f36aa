package app.sync;

import state.CheckpointListener;

import ru.renvarel.transitkpp.presentation.home.HomeActivity;

/**
 * Wraps the activity so it can be passed as a CheckpointListener.
 */
public final class HomeActivityRef implements CheckpointListener {

  public final HomeActivity activity;

  public HomeActivityRef(HomeActivity homeActivity) {
    super();
    activity = homeActivity;
  }
}
