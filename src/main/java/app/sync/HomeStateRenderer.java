/*
 * Renders HomeViewModel output onto HomeActivity's views, with one kind per observed stream: kind
 * 0 takes a ScreenState, kind 1 a list of items, and any other kind a Boolean refresh flag. Screen
 * states switch the overlay state view between a progress bar and an error panel whose title and
 * description depend on the throwable type. The swipe-refresh content is hidden for any state
 * other than DONE and shown again when items arrive. Every branch reads activity.binding, which
 * must be set before the first value is delivered.
 */
package app.sync;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.HttpException;
import app.function.Transformer;
import app.viewmodel.ErrorMessage;
import viewmodel.ErrorRanges;

import state.ErrorState;
import state.LoadState;
import state.ScreenState;

import java.util.List;

import kotlin.Unit;
import kotlin.ranges.IntRange;

import resources.ResourceProvider;

import ru.renvarel.transitkpp.R;
import ru.renvarel.transitkpp.presentation.home.HomeActivity;
import ru.renvarel.transitkpp.presentation.view.ScreenStateView;

import kotlin.jvm.internal.Lambda;
import util.ViewHelper;

import databinding.HomeBinding;
import databinding.StateLayoutBinding;

public final class HomeStateRenderer extends Lambda implements Transformer {

  public final int kind;

  public final HomeActivity activity;

  // kind 0 renders the screen state, kind 1 the list items, any other kind the refresh indicator.
  @Override
  public final Object invoke(Object obj) {
    Unit unit = Unit.INSTANCE;
    HomeActivity homeActivity = activity;
    switch (kind) {
      case 0 : {
        ScreenState state = (ScreenState) obj;
        HomeBinding binding = homeActivity.binding;

        // A null binding means the layout has not been bound yet; the helper throws an
        // uninitialized-property exception naming the binding.
        if (binding == null) {
          ViewHelper.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ScreenStateView stateView = binding.stateView;
        ErrorMessage errorMessage = null;
        StateLayoutBinding stateLayoutBinding;
        // ErrorState is checked first; other ScreenStates are compared against the LoadState
        // constants further down.
        if (state instanceof ErrorState) {
          ProgressBar progressBar = stateView.layout.loadingPb;
          ViewHelper.hide(progressBar);
          ErrorState errorState = (ErrorState) state;
          ResourceProvider resourceProvider = stateView.resources;

          Throwable throwable = errorState.throwable;
          throwable.printStackTrace();
          // HTTP failures are classified by status code against the client and server ranges, both
          // ends inclusive; a code in neither range shows the unknown-error strings.
          if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            int code = httpException.code();
            int apiErrorTitleStringResId;
            int apiErrorMessageStringResId;
            IntRange clientRange = ErrorRanges.clientRange;
            if (code <= clientRange.getLast() && clientRange.getFirst() <= code) {
              apiErrorTitleStringResId = R.string.error_client_title;
              apiErrorMessageStringResId = R.string.error_client_description;
            } else {
              IntRange serverRange = ErrorRanges.serverRange;
              if (code <= serverRange.getLast() && serverRange.getFirst() <= code) {
                apiErrorTitleStringResId = R.string.error_server_title;
                apiErrorMessageStringResId = R.string.error_server_description;
              } else {
                apiErrorTitleStringResId = R.string.error_unknown_title;
                apiErrorMessageStringResId = R.string.error_unknown_description;
              }
            }

            errorMessage = new ErrorMessage(
                resourceProvider.getString(apiErrorTitleStringResId),
                resourceProvider.getString(apiErrorMessageStringResId));
          } else {
            // Any throwable whose class lives in a java.net package, such as UnknownHostException,
            // counts as no network; HttpException is matched before this.
            if (throwable.getClass().getName().startsWith("java.net")) {
              // For example, java.net.SocketTimeoutException lands here, while
              // javax.net.ssl.SSLException does not start with "java.net" and gets the
              // unknown-error text.
              errorMessage = new ErrorMessage(
                  resourceProvider.getString(R.string.error_network_unavailable_title),
                  resourceProvider.getString(R.string.error_network_unavailable_description));
            } else {
              errorMessage = new ErrorMessage(
                  resourceProvider.getString(R.string.error_unknown_title),
                  resourceProvider.getString(R.string.error_unknown_description));
            }
          }

          // The progress bar was hidden above, so only the error panel is visible inside the state
          // view.
          stateLayoutBinding = stateView.layout;
          stateLayoutBinding.errorTitle.setText(errorMessage.title);
          stateLayoutBinding.errorDescription.setText(errorMessage.description);
          LinearLayout linearLayout = stateView.layout.errorLl;
          ViewHelper.show(linearLayout);
          ViewHelper.show(stateView);
        } else {
          // IN_PROGRESS hides any earlier error and shows the spinner, DONE hides the whole state
          // view, and any other state leaves these views unchanged.
          if (!ViewHelper.areEqual(state, LoadState.IN_PROGRESS)) {
            if (ViewHelper.areEqual(state, LoadState.DONE)) {
              ViewHelper.hide(stateView);
            }
          } else {
            LinearLayout errorLayout = stateView.layout.errorLl;
            ViewHelper.hide(errorLayout);
            ProgressBar loadingBar = stateView.layout.loadingPb;
            ViewHelper.show(loadingBar);
            ViewHelper.show(stateView);
          }
        }

        // Content stays hidden while loading or after an error, so the list is not visible behind
        // the state view; for DONE it is left alone, and kind 1 makes it visible.
        if (!ViewHelper.areEqual(state, LoadState.DONE)) {
          HomeBinding homeActivityBinding = homeActivity.binding;

          if (homeActivityBinding == null) {
            ViewHelper.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          SwipeRefreshLayout refreshLayout = homeActivityBinding.contentSRL;
          ViewHelper.hide(refreshLayout);
        }
      }
      return unit;
      case 1 : {
        List list = (List) obj;
        // After the adapter receives the list, the content layout is shown, which undoes the
        // hiding applied for non-DONE states.
        homeActivity.adapter.submitList(list);

        HomeBinding homeActivityBinding = homeActivity.binding;
        if (homeActivityBinding == null) {
          ViewHelper.throwUninitializedPropertyAccessException("binding");
          throw null;
        }

        SwipeRefreshLayout refreshLayout = homeActivityBinding.contentSRL;
        ViewHelper.show(refreshLayout);
      }
      return unit;
      default : {
        Boolean bool = (Boolean) obj;
        HomeBinding binding = homeActivity.binding;

        if (binding == null) {
          ViewHelper.throwUninitializedPropertyAccessException("binding");
          throw null;
        }

        // Unboxing throws NullPointerException if a null Boolean is posted.
        boolean isVisible = bool.booleanValue();
        binding.contentSRL.setRefreshing(isVisible);
      }
      return unit;
    }
  }

  public HomeStateRenderer(HomeActivity homeActivity, int kind) {
    super(1);
    this.kind = kind;
    activity = homeActivity;
  }
}
