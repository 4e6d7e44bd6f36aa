/*
 * Holds the home screen's checkpoint list and load state and exposes them through three
 * MutableLiveData streams: screen state, list items and refresh flag. loadCheckpoints marks the
 * screen IN_PROGRESS and launches a coroutine whose callbacks publish the result or an ErrorState.
 * publishItems wraps checkpoints with a header for the current vehicleType and a lazily built
 * footer. toggleItem, withPeriodForItem and resetPeriodForItem read the published list back
 * through currentItems and return edited copies without publishing them, so publishItems must have
 * run first.
 */
package app.sync;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.MutableLiveData;

import app.checkpoint.CheckpointMapping;
import app.transit.cache.StringsRepository;
import app.viewmodel.ViewModelCoroutineRunner;

import model.CheckpointDetails;
import model.CheckpointState;
import model.HeaderData;
import model.HeaderItem;
import model.ListItem;
import model.PeriodLabel;
import model.PeriodOverride;
import model.VehicleType;
import model.VehicleTypeItem;

import state.HistogramState;
import state.LoadState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.util.Pair;

import kotlin.collections.CollectionsKt;

import ru.renvarel.transitkpp.R;

import util.ViewHelper;

public final class HomeViewModel extends ViewModelCoroutineRunner {

  public final Context context;

  public final CheckpointMapping checkpointsInteractor;

  public final StringsRepository stringsRepository;

  /**
   * Receives ScreenState values: LoadState constants or an ErrorState.
   */
  public final MutableLiveData stateLiveData;

  /**
   * Holds the full published list, with the header first, the footer last and the checkpoints
   * between them.
   */
  public final MutableLiveData itemsLiveData;

  /**
   * Boolean refresh-indicator flag, cleared by the kind 2 and 3 callbacks.
   */
  public final MutableLiveData refreshingLiveData;

  /**
   * Read on every publishItems call; HomeAction kind 0 flips it between the two types.
   */
  public VehicleType vehicleType;

  /**
   * Lazily built FooterItem from HomeAction kind 2; the same instance is appended on every
   * publish.
   */
  public final Lazy footerProvider;

  // Returns the checkpoint entries of the current list, without header and footer.
  public final ArrayList<CheckpointState> currentItems() {
    ArrayList checkpoints;
    Object item = itemsLiveData.getValue();

    // Before any publish the value is null and this throws IllegalArgumentException. The
    // instanceof filter drops header and footer, so [header, A, B, footer] becomes [A, B].
    if (item != null) {
      Iterable iterable = (Iterable) item;
      checkpoints = new ArrayList();
      Iterator it = iterable.iterator();

      {
        while (it.hasNext()) {
          Object obj = it.next();
          if (obj instanceof CheckpointState) {
            checkpoints.add(obj);
          }
        }
      }
    } else {
      IllegalArgumentException illegalArgumentException =
          new IllegalArgumentException("Required value was null.".toString());
      throw illegalArgumentException;
    }
    return checkpoints;
  }

  public final void loadCheckpoints() {
    // IN_PROGRESS is set before launching so the spinner shows while the coroutine runs;
    // LiveData.setValue must be called on the main thread.
    stateLiveData.setValue(LoadState.IN_PROGRESS);

    // Kind 0 sets DONE and publishes, and kind 1 posts an ErrorState; neither touches
    // refreshingLiveData.
    CheckpointsCallback onCheckpoints = new CheckpointsCallback(this, 0);
    CheckpointsCallback onError = new CheckpointsCallback(this, 1);

    ViewHelper.launch(
        ViewHelper.viewModelScope(this),
        new SyncStepContinuation(this, onError, onCheckpoints, null));
  }

  public HomeViewModel(Context context, CheckpointMapping checkpointsInteractor, StringsRepository stringsRepository) {
    super();
    this.context = context;
    this.checkpointsInteractor = checkpointsInteractor;
    this.stringsRepository = stringsRepository;
    stateLiveData = new MutableLiveData();
    itemsLiveData = new MutableLiveData();
    refreshingLiveData = new MutableLiveData();
    // Starts on passenger cars, so the first phone header shows the passenger-car title and icon.
    vehicleType = VehicleType.PASSENGER_CAR;
    HomeAction homeAction = new HomeAction(2, this);
    // The footer is built on the first footerProvider.getValue() call, not in the constructor.
    footerProvider = LazyKt.lazy(homeAction::invoke);
  }

  /**
   * Returns a new list in which each checkpoint with a matching id gets a PeriodOverride holding
   * the given period and histogram state, while the others pass through unchanged. With no match
   * the result has the same content, and duplicate ids are all updated. The result holds
   * checkpoints only, so passing it to publishItems adds the header and footer again.
   */
  public static final ArrayList withPeriodForItem(HomeViewModel viewModel, long id, PeriodLabel period, HistogramState histogramState) {
    ArrayList items = viewModel.currentItems();
    ArrayList updated = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
    Iterator iterator = items.iterator();

    {
      boolean hasNext = iterator.hasNext();
      while (true) {
        if (hasNext) {
          Object next = iterator.next();
          CheckpointState checkpointState = (CheckpointState) next;
          if (checkpointState.id == id) {
            checkpointState =
                CheckpointState.copy(
                    checkpointState,
                    0L,
                    CheckpointDetails.copy(
                        checkpointState.details,
                        false,
                        new PeriodOverride(period, histogramState),
                        31));
          }

          updated.add(checkpointState);
        } else {
          break;
        }
        hasNext = iterator.hasNext();
      }
    }
    return updated;
  }

  /**
   * Like withPeriodForItem, but keeps the matching item's current period and sets its histogram
   * state to null; it reads details.override, so the matched item must already carry an override.
   */
  public final ArrayList resetPeriodForItem(long id) {
    ArrayList items = currentItems();
    ArrayList updated = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
    Iterator it = items.iterator();

    {
      boolean hasNext = it.hasNext();
      while (true) {
        if (hasNext) {
          Object next = it.next();
          CheckpointState checkpointState = (CheckpointState) next;
          if (checkpointState.id == id) {
            CheckpointDetails checkpointDetails = checkpointState.details;
            CheckpointState copy =
                CheckpointState.copy(
                    checkpointState,
                    0L,
                    CheckpointDetails.copy(
                        checkpointState.details,
                        false,
                        new PeriodOverride(checkpointDetails.override.period, null),
                        31));

            updated.add(copy);
          } else {
            updated.add(checkpointState);
          }
        } else {
          break;
        }
        hasNext = it.hasNext();
      }
    }

    return updated;
  }

  // Publishes the checkpoints framed by a header (vehicle type switch on tablets) and the footer.
  public final void publishItems(List checkpoints) {
    // The copy keeps the caller's list free of the header and footer added below.
    ArrayList items = new ArrayList(checkpoints);
    ListItem headerItem;
    // Tablets get a VehicleTypeItem header carrying the type; phones get a HeaderItem with a title
    // and icon resource.
    if (context.getResources().getBoolean(R.bool.isTablet)) {
      headerItem = new VehicleTypeItem(vehicleType);
    } else {
      Pair titleIcon;
      // Ordinal 0 maps to the passenger-car title and icon and ordinal 1 to trucks; any other
      // constant throws.
      switch (vehicleType.ordinal()) {
        case 0 : {
          Integer title = R.string.passenger_cars;
          Integer icon = R.drawable.ic_passenger_car_active;
          titleIcon = new Pair(title, icon);
        }
        break;
        case 1 : {
          Integer title = R.string.trucks;
          Integer icon = R.drawable.ic_truck_active;
          titleIcon = new Pair(title, icon);
        }
        break;
        default : {
          throw new NoWhenBranchMatchedException();
        }
      }
      headerItem = new HeaderItem(
          new HeaderData(
              ((Number) titleIcon.first).intValue(),
              ((Number) titleIcon.second).intValue()));
    }

    // The header goes to index 0 and the footer to the end, so checkpoints [A, B] are published as
    // [header, A, B, footer].
    items.add(0, headerItem);
    items.add(footerProvider.getValue());
    itemsLiveData.setValue(items);
  }

  /**
   * Returns a copy in which each checkpoint with a matching id has its expanded flag inverted, for
   * example false becomes true; other items and the published list stay unchanged.
   */
  public final ArrayList toggleItem(long id) {
    ArrayList items = currentItems();
    ArrayList updated = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
    Iterator it = items.iterator();
    {
      boolean hasNext = it.hasNext();
      while (true) {
        if (hasNext) {
          Object next = it.next();
          CheckpointState checkpointState = (CheckpointState) next;
          if (checkpointState.id == id) {
            CheckpointDetails checkpointDetails = checkpointState.details;

            CheckpointState copy = CheckpointState.copy(
                checkpointState,
                0L,
                CheckpointDetails.copy(checkpointState.details, !checkpointDetails.expanded, null, 47));

            updated.add(copy);
          } else {
            updated.add(checkpointState);
          }
        } else
          break;
        hasNext = it.hasNext();
      }
    }

    return updated;
  }
}
