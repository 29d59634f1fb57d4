/*
 * Hosts registration as four steps swapped into R.id.content: phone (0), vehicle (1), driver
 * details (2) and completion (3). currentStep and the toolbar title follow each swap, and the step
 * fragments advance the flow by calling the StateCallback methods implemented here. RegisterForm
 * is cleared on creation and carried through the saved-state bundle, and a location client runs
 * from onCreate to onDestroy.
 */
package co.norrorel.driverclient.modules.register;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.views.activities.BaseActivity;
import co.norrorel.driverclient.views.activities.callbacks.StateCallback;

public class RegisterActivity extends BaseActivity implements StateCallback {

    /**
     * Step on screen, 0 to 3; saved under crtFragment so the same step can be rebuilt.
     */
    private int currentStep = 0;

    TextView titleView;

    private AMapLocationClient locationClient;

    /**
     * RegisterForm is cleared first, even on re-creation; onRestoreInstanceState, which Android
     * calls after onCreate, then reloads it from the bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // get empty states
        RegisterForm.clear();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        titleView = (TextView) findViewById(R.id.toolbar_title);

        initPresenter();

        // The client is kept so onDestroy can stop it.
        locationClient = LocationUtils.startLocationClient(new RegisterLocationListener(this));

    }

    @Override
    protected void onDestroy() {
        LocationUtils.stopClient(locationClient);
        super.onDestroy();
    }

    /**
     * Each step method commits a new fragment instance, then sets currentStep and the title to
     * match.
     */
    public void initPresenter() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content,
                        RegisterFragment.newInstance())
                .commit();
        currentStep = 0;
        titleView.setText(R.string.title_register_phone);
    }

    @Override
    public void showVehicleDetail() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content,
                        InputVehicleDetailFragment.newInstance())
                .commit();
        currentStep = 1;
        titleView.setText(R.string.title_register_vehicle);
    }

    @Override
    public void showDriverDetail() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content,
                        InputDriverDetailFragment.newInstance()).commit();
        currentStep = 2;
        titleView.setText(R.string.title_resgister_personal);
    }

    @Override
    public void onRegisterSuccess() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content,
                        CompleteFragment.newInstance()).commit();
        currentStep = 3;
        titleView.setText(R.string.title_resgister_personal);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // RegisterForm is written into the bundle next to the current step number.
        RegisterForm.saveToBundle(outState);
        // save onGoing
        outState.putInt("crtFragment", currentStep);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // RegisterForm is restored before the step's fragment is rebuilt, so the new fragment
        // reads the saved values; a missing key keeps the current value of currentStep.
        RegisterForm.restoreFromBundle(savedInstanceState);
        // restore onGoing
        currentStep = savedInstanceState.getInt("crtFragment", currentStep);
        super.onRestoreInstanceState(savedInstanceState);
        // Each case commits a new fragment for the saved step, e.g. a saved 2 brings back the
        // driver-detail step.
        switch (currentStep) {
            case 0:
                initPresenter();
                break;
            case 1:
                showVehicleDetail();
                break;
            case 2:
                showDriverDetail();
                break;
            case 3:
                onRegisterSuccess();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The completion step closes without asking; any earlier step asks first, and
        // FinishActivityClickListener receives this activity.
        if (currentStep == 3) {
            finish();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定要退出注册吗？")
                    .setPositiveButton("退出", new FinishActivityClickListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
