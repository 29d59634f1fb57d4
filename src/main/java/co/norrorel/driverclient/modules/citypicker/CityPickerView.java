/*
 * Contract the presenter uses to drive the city-picker screen: show the intent's city, show the
 * loaded list, return a chosen city, and switch among the loading, error and content states.
 */
package co.norrorel.driverclient.modules.citypicker;

import co.norrorel.driverclient.models.CityInfo;
import co.norrorel.driverclient.views.contracts.StatusView;

import java.util.ArrayList;

public interface CityPickerView extends StatusView {
    void showCurrentCity(CityInfo city);

    void showCities(ArrayList<CityInfo> cities);

    void returnSelectedCity(CityInfo city);

    void showLoading();

    void showError();

    void hideLoading();
}
