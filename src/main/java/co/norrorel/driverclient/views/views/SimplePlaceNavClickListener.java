/*
 * Starts navigation to a SimplePlaceView's place when clicked, using that view's context; the
 * clicked view itself is ignored.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;

import co.norrorel.driverclient.utils.LocationUtils;

class SimplePlaceNavClickListener implements View.OnClickListener {
  final SimplePlaceView place;

  SimplePlaceNavClickListener(SimplePlaceView place) {
    this.place = place;
  }

  @Override
  public void onClick(View v) {
    LocationUtils.startNavigation(place.getContext(), place.place);
  }
}
