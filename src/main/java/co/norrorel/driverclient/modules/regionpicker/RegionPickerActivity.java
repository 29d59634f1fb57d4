/*
 * Lets the user choose a region within a city and returns it to the caller. onCreate needs a city
 * code in the intent; when one is given, it sets up the list, starts loading regions and shows a
 * loading state. RegionListCallback then fills the adapter, and RegionItemClickListener returns
 * the tapped region.
 */
package co.norrorel.driverclient.modules.regionpicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.LocationDetail;
import co.norrorel.driverclient.request.driver.CommonRequests;
import co.norrorel.driverclient.views.adapters.RegionAdapter;
import co.norrorel.driverclient.views.activities.BaseActivity;
import co.norrorel.driverclient.views.views.LoadingView;

public class RegionPickerActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.loadingView)
    LoadingView loadingView;

    RegionAdapter adapter;
    /**
     * onCreate replaces this with the intent extra, which is null when the extra is absent.
     */
    String cityCode = "";

    /**
     * The caller reads the chosen LocationDetail under the key extra.region.Parcelable with
     * RESULT_OK, and finishing right away sends it back.
     */
    void returnResult(LocationDetail result) {
        Intent intent = new Intent();
        intent.putExtra("extra.region.Parcelable", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called from onCreate and again by ReloadListener after a failure; each call sends a new
     * request for the same cityCode.
     */
    final void initPresenter() {
        CommonRequests.getCommonLocations(cityCode, new RegionListCallback(this));
    }

    @Override
    @OnClick(R.id.finish)
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regionpicker);
        ButterKnife.bind(this);

        cityCode = getIntent().getStringExtra("extra.city.code");

        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. In either case
        // a message is shown and the activity closes without setting a result.
        if (TextUtils.isEmpty(cityCode)) {
            showInfo("未传入城市代码");
            finish();
        } else {
            adapter = new RegionAdapter(this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new RegionItemClickListener(this));

            loadingView.setReloadListener(new ReloadListener(this));
            // The request is started before the loading state is shown, and the callback's hideAll
            // or showReload later replaces that state.
            initPresenter();
            loadingView.showLoading();
        }
    }
}
