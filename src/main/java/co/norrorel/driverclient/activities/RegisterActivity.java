/*
 * Hosts a multi-step driver registration. onCreate installs RegisterFirstFragment in
 * register_container and starts LocationHelper. The RegisterStepListener callbacks then swap in
 * later step fragments and update the title. Form input is kept in public static fields, not in
 * the fragments. These fields are reachable from any class and keep their values for the life of
 * the process, beyond this activity.
 */
package co.norrorel.driverclient.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.norrorel.driverclient.fragments.RegisterFirstFragment;
import co.norrorel.driverclient.fragments.RegisterFourthFragment;
import co.norrorel.driverclient.fragments.RegisterSecondFragment;
import co.norrorel.driverclient.fragments.RegisterThirdFragment;
import co.norrorel.driverclient.listeners.RegisterStepListener;
import co.norrorel.driverclient.models.MyLatLng;
import co.norrorel.driverclient.utils.LocationHelper;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity implements RegisterStepListener {

    RegisterFirstFragment firstFragment;
    RegisterSecondFragment secondFragment;
    RegisterThirdFragment thirdFragment;
    RegisterFourthFragment fourthFragment;

    TextView titleView;

    //region global data

    public static String nameInput = "";
    public static String phoneInput = "";
    public static String codeInput = "";
    public static String passwordInput = "";
    public static String confirmInput = "";
    public static String inviteInput = "";
    public static String plateInput = "";
    public static String licenseInput = "";
    public static String idCardInput = "";
    public static String bankInput = "";
    public static String bankCardInput = "";
    public static String addressInput = "";
    public static String emailInput = "";
    /**
     * Filled by the location callback in onCreate. Only a result with a non-null city name is
     * used, and the district and detail values are then copied as they come, even if null.
     */
    public static String cityInput = "";
    public static String districtInput = "";
    public static String detailInput = "";

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.norrorel.driverclient.R.layout.activity_register);
        titleView = (TextView) findViewById(co.norrorel.driverclient.R.id.title_view);
        findViewById(co.norrorel.driverclient.R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first step is installed here directly. Later steps appear only when a fragment calls
        // back through RegisterStepListener.
        firstFragment = RegisterFirstFragment.newInstance();
        f().a().b(co.norrorel.driverclient.R.id.register_container, firstFragment).b();
        titleView.setText(co.norrorel.driverclient.R.string.title_register_step1);
        // Location results that lack a location or city name are ignored, so the address fields
        // keep whatever they held before.
        LocationHelper.start(new LocationHelper.OnLocationListener() {
            @Override
            public void onLocationResult(MyLatLng location, String message) {
                if (location != null && location.getCityName() != null) {
                    cityInput = location.getCityName();
                    districtInput = location.getDistrictName();
                    detailInput = location.getAddressName();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, so location callbacks end with this screen.
        LocationHelper.stop();
        super.onDestroy();
    }

    /**
     * Installs RegisterFourthFragment under the step-3 title. Each step callback builds a new
     * fragment instance, so the static fields are what carry input from one step to the next.
     */
    @Override
    public void showSecondStep() {
        fourthFragment = RegisterFourthFragment.newInstance();
        f().a().b(co.norrorel.driverclient.R.id.register_container, fourthFragment).b();
        titleView.setText(co.norrorel.driverclient.R.string.title_register_step3);
    }

    /**
     * Installs RegisterSecondFragment under the step-2 title.
     */
    @Override
    public void showFirstStep() {
        secondFragment = RegisterSecondFragment.newInstance();
        f().a().b(co.norrorel.driverclient.R.id.register_container, secondFragment).b();
        titleView.setText(co.norrorel.driverclient.R.string.title_register_step2);
    }

    /**
     * Installs RegisterThirdFragment, also under the step-2 title, so the second and third
     * fragments share one heading.
     */
    @Override
    public void showThirdStep() {
        thirdFragment = RegisterThirdFragment.newInstance();
        f().a().b(co.norrorel.driverclient.R.id.register_container, thirdFragment).b();
        titleView.setText(co.norrorel.driverclient.R.string.title_register_step2);
    }
}
