/*
 * Handles a numeric estimate response by storing its integer part through AdInfo, after resetting
 * AdInfo's timer preferences.
 */
package co.norrorel.driverclient.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

final class EstimateCallback extends ProgressListenerAdapter<Double> {

  @Override
  public void onSuccess(@NonNull Double data, @NonNull Response<Double> response) {
    // intValue truncates toward zero, so 12.9 becomes 12.
    int price = data.intValue();
    // The pop-times value is read before the reset and written back after it, so the value kept is
    // the one from before the reset.
    int times = AdInfo.getDailyPopTimes();
    AdInfo.getTimerPrefs().reset();
    AdInfo.setDailyPopCount(price);
    AdInfo.setDailyPopTimes(times);
  }

  @Override
  public void onFailure(@Nullable Throwable error, @NonNull Response<Double> response) {

  }

}
