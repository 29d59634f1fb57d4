/*
 * Screen that lets the user pick a city from a list loaded from the server, or confirm the city
 * passed in with the launching intent, and returns the choice as the activity result. onCreate
 * binds the views, adds a header row that shows the current city, attaches the adapter and the
 * reload listener, and only then calls presenter.onStartWithIntent, which immediately uses all of
 * them. The presenter calls back through CityPickerView to show loading, errors, the list and the
 * result. Taps on rows and on the header go back to the presenter.
 */
package co.norrorel.driverclient.modules.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.CityInfo;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.driverclient.views.adapters.ModelItemAdapter;
import co.norrorel.driverclient.views.views.LoadingView;
import co.norrorel.driverclient.views.views.TextItemView;

import java.util.ArrayList;

public class CityPickerActivity extends BaseMvpActivity<CityPickerPresenter> implements CityPickerView {
    /**
     * Header row added to the list in onCreate; currentCityText is the label inside it for the
     * intent's city, and both stay null until onCreate sets them.
     */
    View headerView;
    TextView currentCityText;

    @BindView(R.id.city_list_view)
    ListView listView;

    @BindView(R.id.loading_view)
    LoadingView loadingView;

    ModelItemAdapter cityAdapter;

    @Override
    public void showCurrentCity(CityInfo city) {
        // A null city leaves the header label as the layout defines it and without a click
        // listener, so tapping it does nothing.
        if (city == null) {
            return;
        }
        currentCityText.setText(city.getCityName());
        // The listener is attached only when a city is shown; a tap asks the presenter to confirm
        // the city it read from the intent.
        currentCityText.setOnClickListener(new CurrentCityClickListener(this));
    }

    @Override
    public void showCities(ArrayList<CityInfo> cities) {
        // Replaces the adapter's rows with the loaded cities, then notifies the list so it
        // redraws.
        cityAdapter.setItems(cities);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnSelectedCity(CityInfo city) {
        // Repeats the presenter's check: a city with a null or empty code is ignored and the
        // screen stays open. Otherwise the city goes back under the key extra.city.Parcelable with
        // RESULT_OK.
        if (city != null && !TextUtils.isEmpty(city.getCityCode())) {
            Intent intent = new Intent();
            intent.putExtra("extra.city.Parcelable", city);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * CityPickerUnbinder wires the navigation bar's left button here through FinishClickListener;
     * closing this way sets no result of its own, unlike returnSelectedCity.
     */
    @OnClick(R.id.navbar_left_btn_container)
    @Override
    public void finish() {
        super.finish();
    }

    @NonNull
    public CityPickerPresenter initPresenter() {
        return new CityPickerPresenter(this);
    }

    /**
     * Supplies the presenter to BaseMvpActivity by delegating to initPresenter, which binds a new
     * presenter to this activity as its view.
     */
    @NonNull
    @Override
    public CityPickerPresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void showError() {
        loadingView.showReload();
    }

    @Override
    public void hideLoading() {
        loadingView.hideAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_picker);
        // Must come before listView and loadingView are used below, because ButterKnife is what
        // fills those fields.
        ButterKnife.bind(this);

        // The header is inflated without a parent and added before setAdapter, as older Android
        // versions require; it takes list position 0.
        headerView = View.inflate(this, R.layout.widget_city_picker_header, null);
        listView.addHeaderView(headerView);

        cityAdapter = new ModelItemAdapter(this);
        listView.setAdapter(cityAdapter);

        // The current-city label is part of the header layout, not the activity layout, so it is
        // looked up on headerView.
        currentCityText = (TextView) headerView.findViewById(R.id.address_addr_location_text);

        loadingView.setReloadListener(new ReloadClickListener(this));

        // Runs last because the presenter calls showCurrentCity and showLoading at once, which
        // need currentCityText and loadingView.
        presenter.onStartWithIntent(getIntent(), savedInstanceState);
    }

    @OnItemClick(R.id.city_list_view)
    public void onItemClick(View view) {
        // Views that are not TextItemView are ignored. For the rest, the city the view holds goes
        // to the presenter, which returns it only if its code is non-empty.
        if (view instanceof TextItemView) {
            presenter.saveSelectedCity(((TextItemView) view).getData());
        }
    }
}
