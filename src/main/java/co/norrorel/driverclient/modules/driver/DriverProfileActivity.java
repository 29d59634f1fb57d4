/*
 * Screen that shows the profile of the driver passed in the launching intent: avatar, score, name,
 * phone, ID number, vehicle type and license number, plus a bank-number row. onCreate closes the
 * screen if the intent carries no driver, hides the quit button when no one is logged in, and
 * fills the fields. onResume refreshes the bank row each time the screen comes back. Back,
 * add-bank-card and quit taps share one onClick switch, and quit asks for confirmation first.
 */
package co.norrorel.driverclient.modules.driver;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.models.VehicleType;
import co.norrorel.driverclient.modules.addbankcard.AddBankCardActivity;
import co.norrorel.driverclient.utils.ImageUtils;
import co.norrorel.driverclient.views.activities.BaseActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

public class DriverProfileActivity extends BaseActivity {
    Driver driver;

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.driver_rating_text)
    TextView scoreText;

    @BindView(R.id.driver_rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.driver_info_driver_name)
    TextView driverNameText;

    @BindView(R.id.driver_info_phone_number)
    TextView phoneNumberText;

    @BindView(R.id.driver_info_id_number)
    TextView IDNumberText;

    @BindView(R.id.driver_info_vehicle_type)
    TextView vehicleTypeText;

    @BindView(R.id.driver_info_vehicle_num)
    TextView vehicleNumberText;

    @BindView(R.id.driver_info_bank_number)
    TextView bankNumberText;

    /**
     * RelativeLayout bound from navbar_right_text; it is shown in place of bankNumberText when no
     * bank number is available.
     */
    @BindView(R.id.navbar_right_text)
    RelativeLayout addBankNumberText;

    @BindView(R.id.quit_button)
    Button quitButton;

    /**
     * Stores the driver, then fills each field. The score goes to the text as-is and to the rating
     * bar as a float. The vehicle type is turned into a label by VehicleType.getTypeLabel.
     */
    @SuppressLint("SetTextI18n")
    private void showDriver(Driver driver) {
        this.driver = driver;

        ImageLoader.getInstance().displayImage(driver.getAvatarUrl(), avatar, ImageUtils.placeholderOptions);

        scoreText.setText(String.valueOf(driver.getScore()));

        ratingBar.setRating((float) driver.getScore());

        driverNameText.setText(driver.getName());

        phoneNumberText.setText(driver.getPhone());

        IDNumberText.setText(driver.getIdCardNumber());

        vehicleTypeText.setText(VehicleType.getTypeLabel(driver.getVehicleType()));

        vehicleNumberText.setText(driver.getLicenseNumber());
    }

    private void showBankNumber(String bankNumber) {
        // A null or empty value hides the number and shows the add entry, and any other value does
        // the reverse, so after each call exactly one of the two is visible.
        if (TextUtils.isEmpty(bankNumber)) {
            bankNumberText.setVisibility(View.GONE);
            addBankNumberText.setVisibility(View.VISIBLE);
        } else {
            bankNumberText.setText(bankNumber);
            bankNumberText.setVisibility(View.VISIBLE);
            addBankNumberText.setVisibility(View.GONE);
        }
    }

    private void showQuitConfirm() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(R.string.driver_account_quit_confirm_message);
        // Confirm runs DriverProfileConfirmListener, which is given this activity. Cancel has no
        // listener, so it only dismisses the dialog.
        dialogBuilder.setPositiveButton(R.string.confirm, new DriverProfileConfirmListener(this));
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.show();
    }

    @OnClick({R.id.back_button, R.id.quit_button, R.id.add_bank_number_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.add_bank_number_text:
                // onResume refreshes the bank row when the user returns from AddBankCardActivity.
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
            case R.id.quit_button:
                showQuitConfirm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_driver_profile);

        ButterKnife.bind(this);

        // A missing driver extra closes the screen. finish does not stop onCreate from running on,
        // so the else branch is what keeps showDriver from receiving null.
        driver = getIntent().getParcelableExtra("extra.driver.Parcelable");
        if (driver == null) {
            finish();
        } else {
            // Quit is hidden only when no session is logged in.
            if (!DriverSession.isLoggedIn()) {
                quitButton.setVisibility(View.GONE);
            }

            showDriver(driver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read from DriverSession.getCompanyId on every resume, so a value changed while another
        // screen was on top shows up on return.
        showBankNumber(DriverSession.getCompanyId());
    }
}
