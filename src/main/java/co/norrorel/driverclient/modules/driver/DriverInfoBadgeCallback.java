/*
 * Shows the fragment's badge view when the request returns a number above zero, and hides it with
 * GONE, so it takes no layout space, on zero, negative results or any failure.
 */
package co.norrorel.driverclient.modules.driver;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

class DriverInfoBadgeCallback extends ProgressListenerAdapter<Double> {
  final DriverInfoFragment fragment;

  DriverInfoBadgeCallback(DriverInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSuccess(@NonNull Double results, @NonNull Response<Double> response) {
      // A result of exactly 0.0 or below, such as -1.0, takes the hide branch just as a failed
      // request does.
      if (results > 0.0) {
          fragment.badge.setVisibility(View.VISIBLE);
      } else {
          fragment.badge.setVisibility(View.GONE);
      }
  }

  @Override public void onFailure(@Nullable Throwable error, @NonNull Response<Double> response) {
      fragment.badge.setVisibility(View.GONE);
  }
}
