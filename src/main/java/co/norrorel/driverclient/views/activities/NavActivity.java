/*
 * Driving navigation screen built on the AMap navigation library. onCreate reads an Address from
 * the Intent, and initNavi plans a route from the current location to that address while a
 * progress dialog is shown. The AMapNavi singleton gets two listeners here, VoiceHelper's and a
 * NavListener for this activity. onDestroy removes both listeners and stops voice output. The
 * naviView receives the activity's create, pause, resume, save-state and destroy calls. Most
 * AMapNaviViewListener callbacks are empty, and the navigation cancel callback closes the screen.
 */
package co.norrorel.driverclient.views.activities;

import android.app.ProgressDialog;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Address;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.VoiceHelper;

import java.util.ArrayList;

/**
 * 导航页面
 */
public class NavActivity extends BaseActivity implements AMapNaviViewListener {

    private AMapNaviView naviView;

    private Address place;
    private NaviLatLng startPoint;
    private NaviLatLng endPoint;

    AMapNaviListener naviListener = new NavListener(this);
    ProgressDialog progressDialog;

    private int routeIndex = -1;

    /**
     * calculateDriveRoute takes lists of points, so each list holds just the single start or end
     * point added in initNavi.
     */
    private ArrayList<NaviLatLng> startPoints = new ArrayList<>();// 起点集合
    private ArrayList<NaviLatLng> endPoints = new ArrayList<>();// 终点集合

    /**
     * Butter Knife binds the back button directly to finish.
     */
    @OnClick(R.id.ib_back)
    @Override
    public void finish() {
        super.finish();
    }

    private NaviLatLng toNaviLatLng(LatLonPoint point) {
        // Converts the search API's LatLonPoint into the navigation API's NaviLatLng, passing
        // latitude first and longitude second.
        return new NaviLatLng(point.getLatitude(), point.getLongitude());
    }

    private void initNavi(Bundle savedInstanceState) {
        naviView = (AMapNaviView) findViewById(R.id.naviView);
        // The view needs the saved state here and the later lifecycle calls forwarded to it.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);

        // If getCurrentPoint returns null, toNaviLatLng throws a NullPointerException. The catch
        // in onCreate then shows a toast and calls closeOnError.
        startPoint = toNaviLatLng(LocationUtils.getCurrentPoint());
        endPoint = toNaviLatLng(place.getLatLng());

        startPoints.add(startPoint);
        endPoints.add(endPoint);

        AMapNavi.getInstance(this).addAMapNaviListener(VoiceHelper.getInstance());
        AMapNavi.getInstance(this).addAMapNaviListener(naviListener);
        // No waypoints are passed, and the DrivingShortDistance strategy asks for the
        // shortest-distance route.
        AMapNavi.getInstance(this).calculateDriveRoute(startPoints, endPoints, null, AMapNavi.DrivingShortDistance);

        // 显示加载框
        progressDialog = new ProgressDialog(this);
        // Touching outside does not dismiss the dialog. Cancelling it by other means, such as the
        // back key, reaches NavCancelListener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在规划路线……");
        progressDialog.setOnCancelListener(new NavCancelListener(this));
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);
        ButterKnife.bind(this);

        try {
            place = getIntent().getParcelableExtra("extra.place.Parcelable");
            // A missing Address finishes the screen before initNavi, so naviView stays null, which
            // onDestroy checks for.
            if (place == null) {
                finish();
            } else {
                initNavi(savedInstanceState);
            }
        } catch (Exception ignored) {
            showToast(getString(R.string.toast_get_data_error));
            closeOnError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners are removed from the singleton because it outlives this activity;
        // otherwise they would keep receiving navigation events.
        AMapNavi.getInstance(this).removeAMapNaviListener(naviListener);
        AMapNavi.getInstance(this).removeAMapNaviListener(VoiceHelper.getInstance());
        VoiceHelper.getInstance().stop();
        if (naviView != null) {
            naviView.onDestroy();
        }
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling inside the navigation view closes the activity, which triggers the listener
        // removal in onDestroy.
        finish();
    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        naviView.onSaveInstanceState(outState);
    }
}
