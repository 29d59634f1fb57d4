/*
 * Plans a driving route from the driver's current location to a place passed in the intent, then
 * runs turn-by-turn navigation in an AMapNaviView. startNavigation registers both the shared
 * NaviManager and this screen's naviListener on the AMapNavi instance, starts the route
 * calculation and shows a progress dialog while it runs. The lifecycle methods forward to the navi
 * view. onDestroy removes both listeners and stops NaviManager, and leaving the screen or
 * cancelling navigation ends it.
 */
package co.norrorel.driverclient.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.ItemDetail;
import co.norrorel.driverclient.utils.LocationHelper;
import co.norrorel.driverclient.utils.NaviManager;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

public class NavActivity extends BaseActivity implements AMapNaviViewListener {

    ProgressDialog progressDialog;

    private ItemDetail place;

    private TextView titleText;

    private NaviLatLng startPoint;

    /**
     * Each list holds exactly one point, the single start and end given to the route calculation.
     */
    private ArrayList startPoints = new ArrayList();

    private NaviLatLng endPoint;

    private ArrayList endPoints = new ArrayList<>();

    /**
     * Starts at -1 and is never changed by the code here.
     */
    private int routeId = -1;

    private AMapNaviView naviView;

    private NaviLatLng toNaviLatLng(LatLonPoint point) {
        return new NaviLatLng(point.getLatitude(), point.getLongitude());
    }

    private void startNavigation(Bundle savedInstanceState) {
        // NaviManager is registered first and naviListener later; onDestroy removes both.
        AMapNavi.getInstance(this).setAMapNaviListener(NaviManager.getInstance(App.getContext()));

        naviView = (AMapNaviView) findViewById(R.id.map);
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);

        // The start is the driver's current position and the end is the place's point, both turned
        // into NaviLatLng by toNaviLatLng.
        startPoint = toNaviLatLng(LocationHelper.getCurrentPoint());
        endPoint = toNaviLatLng(place.getPoint());

        startPoints.add(startPoint);
        endPoints.add(endPoint);

        AMapNavi.getInstance(this).setAMapNaviListener(naviListener);
        // A null third argument means no waypoints; the route uses the SDK's default driving
        // strategy.
        AMapNavi.getInstance(this).calculateDriveRoute(startPoints, endPoints, null, AMapNavi.DrivingDefault);

        // The dialog ignores touches outside it, but back can still cancel it, which runs
        // RouteCancelListener.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在规划路线……");
        progressDialog.setOnCancelListener(new RouteCancelListener(this));
        progressDialog.show();
    }

    //////////////////////////////////////////////////////////////
    //                   Activity LifeCycle                     //
    //////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);

        findViewById(R.id.btn_back)
                .setOnClickListener(new NavBackClickListener(this));

        // Any exception thrown while reading the place or starting navigation shows a location
        // error and closes the page.
        try {
            titleText = (TextView) findViewById(R.id.tv_title);
            place = getIntent().getParcelableExtra("extra.place.Parcelable");
            // Without a place there is nothing to navigate to, so the screen ends quietly with no
            // toast.
            if (null == place) {
                finish();
            } else {
                startNavigation(savedInstanceState);
            }
        } catch (Exception e) {
            showToast(getString(R.string.location_error));
            closePage();
        }
    }

    @Override
    public void onDestroy() {
        // Both listeners are removed so the shared AMapNavi instance no longer calls into this
        // finished activity.
        AMapNavi.getInstance(this).removeAMapNaviListener(naviListener);
        AMapNavi.getInstance(this).removeAMapNaviListener(NaviManager.getInstance(App.getContext()));

        // naviView is set only after startNavigation runs, so it can be null here.
        if (naviView != null) {
            naviView.onDestroy();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        NaviManager.getInstance(this).stop();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        naviView.onPause();
        // Navigation is stopped whenever the screen pauses and is not restarted in onResume.
        AMapNavi.getInstance(this).stopNavi();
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

    //////////////////////////////////////////////////////////////
    //                        NaviCallback                      //
    //////////////////////////////////////////////////////////////

    /*
       地图和导航相关
     */
    AMapNaviListener naviListener = new NaviListener(this);

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation from the map view closes the screen.
        finish();
    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviMapMode(int i) {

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
    public boolean onNaviBackClick() {
        return false;
    }

}
