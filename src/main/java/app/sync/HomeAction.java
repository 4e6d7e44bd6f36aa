/*
 * Holds three no-argument actions for the home screen, chosen by kind: kind 0 flips the vehicle
 * type and refreshes the list, kind 1 reloads checkpoints, and kind 2 builds the footer item. The
 * owner is cast to HomeActivity for kinds 0 and 1 but to HomeViewModel for kind 2, so the owner
 * passed to the constructor must match the kind.
 */
package app.sync;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import kotlin.NoWhenBranchMatchedException;

import app.function.Producer;

import model.FooterItem;
import model.VehicleType;

import kotlin.Unit;

import ru.renvarel.transitkpp.R;
import ru.renvarel.transitkpp.presentation.home.HomeActivity;

import kotlin.jvm.internal.Lambda;
import util.ViewHelper;

public final class HomeAction extends Lambda implements Producer {

  public final int kind;

  public final Object owner;

  // kind 0 switches between passenger cars and trucks, any other kind reloads the checkpoints.
  public final void perform() {
    switch (kind) {
      case 0 : {
        HomeViewModel viewModel = HomeActivity.obtainViewModel((HomeActivity) owner);
        // Ordinal 0 becomes TRUCK and ordinal 1 becomes PASSENGER_CAR, so two presses return to
        // the start; any further enum constant throws NoWhenBranchMatchedException.
        int ordinal = viewModel.vehicleType.ordinal();
        VehicleType vehicleType;
        if (ordinal != 0) {
          if (ordinal == 1) {
            vehicleType = VehicleType.PASSENGER_CAR;
          } else {
            throw new NoWhenBranchMatchedException();
          }
        } else {
          vehicleType = VehicleType.TRUCK;
        }
        // The new type is stored before the coroutine starts, so the refresh and the next
        // publishItems header read the switched value.
        viewModel.vehicleType = vehicleType;
        ViewHelper.launch(
            ViewHelper.viewModelScope(viewModel),
            new RefreshItemsContinuation(viewModel, null));
      }
      break;
      default: {
        HomeActivity.obtainViewModel((HomeActivity) owner).loadCheckpoints();
      }
      break;
    }
  }

  public HomeAction(int kind, Object owner) {
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    switch (kind) {
      case 0 : {
        perform();
      }
      return unit;
      case 1 : {
        perform();
      }
      return unit;
      default : {
        // Builds the footer text: first part as is, second part in bold.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        HomeViewModel viewModel = (HomeViewModel) owner;
        SpannableStringBuilder firstPart = builder.append(
            viewModel.stringsRepository.context.getString(
                R.string.footer_update_data_text_first_part))
            .append(" ");
        // The three-argument append attaches the bold StyleSpan only to the characters of the
        // second part, leaving the first part and the space in regular weight.
        SpannableStringBuilder footerText = firstPart.append(
            viewModel.stringsRepository.context.getString(
                R.string.footer_update_data_text_second_part),
            new StyleSpan(Typeface.BOLD),
            0);
        // Through HomeViewModel's lazy footerProvider this branch runs at most once per view
        // model.
        return new FooterItem(footerText);
      }
    }
  }
}
