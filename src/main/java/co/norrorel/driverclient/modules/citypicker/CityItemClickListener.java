/*
 * Forwards a tap on any row of the city list to CityPickerActivity.onItemClick, passing only the
 * tapped view and ignoring the position and id.
 */
package co.norrorel.driverclient.modules.citypicker;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
  final CityPickerUnbinder binder;
  final CityPickerActivity activity;

  CityItemClickListener(CityPickerUnbinder binder, CityPickerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onItemClick(view);
  }
}
