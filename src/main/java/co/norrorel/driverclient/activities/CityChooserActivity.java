/*
 * Lets the user pick a city and returns it to the caller as a Parcelable result. A header row
 * offers a preselected city built from RegisterActivity's static districtInput and detailInput,
 * while CityApi fills the list asynchronously through CityLoadCallback. The LoadingView can retry
 * through loadCities. Listener classes outside this activity call deliverCity, which sets
 * RESULT_OK with the city under extra.city.Parcelable and finishes.
 */
package co.norrorel.driverclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.adapters.CityAdapter;
import co.norrorel.driverclient.models.City;
import co.norrorel.driverclient.network.api.CityApi;
import co.norrorel.driverclient.views.LoadingView;

import java.util.ArrayList;

public class CityChooserActivity extends android.support.v7.a.q {

    ListView cityList;
    LoadingView loadingView;
    View headerView;
    CityAdapter adapter;
    TextView headerText;

    City selectedCity;

    ArrayList<City> cities = new ArrayList<>();

    // Lets the separate listener classes hand back the chosen city
    static void deliverCity(CityChooserActivity activity, City city) {
        activity.returnSelectedCity(city);
    }

    private void returnSelectedCity(City city) {
        Intent intent = new Intent();
        intent.putExtra("extra.city.Parcelable", city);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Package-private so the reload listener can call it again; each call shows the loading state
     * before the request starts.
     */
    final void loadCities() {
        loadingView.showLoading();
        CityApi.fetchCities(new CityLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_chooser);

        cityList = (ListView) findViewById(R.id.city_list);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        headerView = View.inflate(this, R.layout.city_chooser_header, null);
        // Added before setAdapter, which ListView required on older platform versions; the header
        // also counts as position 0 for item clicks.
        cityList.addHeaderView(headerView);

        adapter = new CityAdapter(this);
        cityList.setAdapter(adapter);

        headerText = (TextView) headerView.findViewById(R.id.detail_location);
        headerText.setText(RegisterActivity.districtInput);

        // The preselected city takes its code from detailInput and its name from districtInput,
        // the same text the header shows.
        selectedCity = new City();
        selectedCity.setCode(RegisterActivity.detailInput);
        selectedCity.setName(RegisterActivity.districtInput);

        headerText.setOnClickListener(new CityChooserFooterClickListener(this));
        findViewById(R.id.back_btn).setOnClickListener(new CityChooserBackListener(this));
        cityList.setOnItemClickListener(new CityItemClickListener(this));
        loadingView.setReloadListener(new CityReloadListener(this));

        loadCities();
    }
}
