/*
 * Holds the city-picker logic behind CityPickerView. On start it reads the city passed in the
 * intent, shows it, and starts loading the full list. Every selection, from a row or from the
 * header, passes a non-empty city-code check before the view returns it.
 */
package co.norrorel.driverclient.modules.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.norrorel.driverclient.models.CityInfo;
import co.norrorel.driverclient.request.driver.CommonRequests;
import co.norrorel.presenter.base.ActivityPresenter;

public class CityPickerPresenter extends ActivityPresenter<CityPickerView> {
    /**
     * City read from the launching intent. It may be null, and it is what confirmCurrentCity
     * submits.
     */
    CityInfo selectedCity;

    public CityPickerPresenter(CityPickerView view) {
        super(view);
    }

    @Override
    public void onStartWithIntent(Intent intent, @Nullable Bundle savedInstanceState) {
        // savedInstanceState is not read, so the intent is the only source of the current city on
        // each start.
        selectedCity = intent.getParcelableExtra("extra.city.Parcelable");
        view.showCurrentCity(selectedCity);

        loadCities();
    }

    public void saveSelectedCity(CityInfo city) {
        if (city != null && !TextUtils.isEmpty(city.getCityCode())) {
            view.returnSelectedCity(city);
        }
    }

    public void loadCities() {
        view.showLoading();
        // The result arrives later in CityListCallback, which either shows the list or switches
        // the view to its error state.
        CommonRequests.getAllCities(new CityListCallback(this));
    }

    public void confirmCurrentCity() {
        saveSelectedCity(selectedCity);
    }
}
