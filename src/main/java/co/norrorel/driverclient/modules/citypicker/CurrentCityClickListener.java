/*
 * Click handler for the header's current-city label; it asks the activity's presenter to return
 * the city that came in with the intent.
 */
package co.norrorel.driverclient.modules.citypicker;

import android.view.View;

class CurrentCityClickListener implements View.OnClickListener {
    final CityPickerActivity activity;

    CurrentCityClickListener(CityPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.confirmCurrentCity();
    }
}
