/*
 * Routes the result of a checkpoint load into HomeViewModel's LiveData, with kind choosing the
 * branch. Success branches publish the list and failure branches post an ErrorState. Kinds 2 and 3
 * first clear refreshingLiveData, which suits a pull-to-refresh load, while kind 0 marks the
 * screen DONE.
 */
package app.sync;

import state.ErrorState;
import state.LoadState;

import java.util.List;

import app.function.Transformer;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class CheckpointsCallback extends Lambda implements Transformer {

  public final int kind;

  public final HomeViewModel viewModel;

  /**
   * Kind 1 only replaces the screen state; every other kind also turns the refresh indicator off
   * before posting the error.
   */
  public final void onError(Throwable throwable) {
    switch (kind) {
      case 1 : {
        viewModel.stateLiveData.setValue(new ErrorState(throwable));
      }
      break;
      default : {
        viewModel.refreshingLiveData.setValue(Boolean.FALSE);
        ErrorState state = new ErrorState(throwable);
        viewModel.stateLiveData.setValue(state);
      }
    }
  }

  /**
   * Kind 0 sets DONE before publishing so the renderer hides the state view; other kinds leave the
   * screen state as it is and only clear the refresh flag.
   */
  public final void onCheckpoints(List checkpoints) {
    switch (kind) {
      case 0 : {
        viewModel.stateLiveData.setValue(LoadState.DONE);
        viewModel.publishItems(checkpoints);
      }
      break;
      default : {
        viewModel.refreshingLiveData.setValue(Boolean.FALSE);
        viewModel.publishItems(checkpoints);
      }
      break;
    }
  }

  public CheckpointsCallback(HomeViewModel homeViewModel, int kind) {
    super(1);
    this.kind = kind;
    viewModel = homeViewModel;
  }

  // Even kinds handle loaded checkpoints, odd kinds handle errors.
  @Override
  public final Object invoke(Object obj) {
    // Kinds 0 and 2 expect a List, while kind 1 and any other kind expect a Throwable; an argument
    // of the wrong type fails with ClassCastException at the cast.
    Unit unit = Unit.INSTANCE;
    switch (kind) {
      case 0 : {
        onCheckpoints((List) obj);
      }
      return unit;
      case 1 : {
        onError((Throwable) obj);
      }
      return unit;
      case 2 : {
        onCheckpoints((List) obj);
      }
      return unit;
      default : {
        onError((Throwable) obj);
      }
      return unit;
    }
  }
}
