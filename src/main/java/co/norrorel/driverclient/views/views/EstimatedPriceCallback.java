/*
 * Handles the estimated-price request for an order detail view. Either outcome hides the progress
 * indicator, and only a success writes the formatted price into the price text field.
 */
package co.norrorel.driverclient.views.views;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.StringUtils;

class EstimatedPriceCallback extends ProgressListenerAdapter<Double> {
  final OrderDetailView view;

  EstimatedPriceCallback(OrderDetailView view) {
    this.view = view;
  }

  @Override public void onSuccess(@NonNull Double price, @NonNull Response<Double> response) {
    view.dismissProgress();
    view.textEstimatedPrice.setText(StringUtils.formatDecimal(price));
  }

  @Override
  public void onFailure(@Nullable Throwable e, @NonNull Response<Double> response) {
    // On failure the price text keeps whatever it showed before.
    view.dismissProgress();
  }
}
