/*
 * Shows the signed-in driver's profile, rating, order count and income, and links to the order,
 * income, withdraw and settings screens. onCreate binds the views and starts loadDriver, which
 * shows a progress dialog and asks ApiClient for the driver; the callback class hands the result
 * back through deliverDriver. bindDriver keeps the driver, saves its id, avatar URL and invite
 * code to AppPrefs, enables the three item rows and renders the fields.
 */
package co.norrorel.driverclient.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.AppPrefs;
import co.norrorel.driverclient.models.DateFormatter;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.network.api.ApiClient;
import co.norrorel.driverclient.utils.AppUtils;
import co.norrorel.driverclient.utils.CircleTransform;
import co.norrorel.driverclient.utils.ImageLoader;
import co.norrorel.driverclient.utils.StringUtils;

public class DriverInfoActivity extends BaseActivity implements View.OnClickListener {

    ImageButton backButton;
    ImageButton settingButton;
    ImageView avatarView;
    TextView completedOrdersText;
    RatingBar ratingBar;
    TextView scoreText;
    TextView orderCountText;
    TextView incomeText;
    TextView availableIncomeText;
    TextView nameText;
    TextView phoneText;
    TextView createTimeText;
    TextView carNumberText;
    TextView bankCardText;

    View ordersItem;
    View incomeItem;
    View withdrawItem;

    ProgressDialog progressDialog;

    Driver driver;

    // Lets the separate callback class hand over the loaded driver
    static void deliverDriver(DriverInfoActivity activity, Driver driver) {
        activity.bindDriver(driver);
    }

    // <editor-fold desc="Data method">

    private void bindDriver(Driver driver) {
        this.driver = driver;

        // The saved invite code is what InviteShipperActivity reads from AppPrefs to build its QR
        // code and share links.
        AppPrefs.setDriverId(driver.getId());
        AppPrefs.setAvatarUrl(driver.getAvatarUrl());
        AppPrefs.setInviteCode(driver.getInviteCode());

        // Attached here rather than in onCreate, so onClick can reach the withdraw case only after
        // driver has been set.
        ordersItem.setOnClickListener(this);
        incomeItem.setOnClickListener(this);
        withdrawItem.setOnClickListener(this);

        renderDriver();
    }

    private void loadDriver() {
        // A new dialog replaces the field on each call; touching outside won't dismiss it, while a
        // cancel goes to ProgressCancelListener.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.msg_fx_waiting));
        progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        progressDialog.show();

        ApiClient.fetchDriverInfo(new DriverInfoCallback(this));
    }

    /**
     * Package-private so the callback class can report a failed request; it only shows a toast,
     * and the fields keep their layout values.
     */
    final void showLoadFailure() {
        showToast("获取信息失败");
    }

    // </editor-fold>

    @SuppressLint("SetTextI18n")
    private void renderDriver() {
        // The default avatar drawable goes to both b and a, then a CircleTransform is added before
        // the chain ends at avatarView.
        ImageLoader.load(this, driver.getAvatarUrl())
                .b(R.drawable.shipper_avatar_default)
                .a(R.drawable.shipper_avatar_default)
                .a(new CircleTransform(0, 0, true))
                .a(avatarView);

        scoreText.setText(String.valueOf(driver.getScore()));
        ratingBar.setRating((float) driver.getScore());
        completedOrdersText.setText("完成" + String.valueOf(driver.getCompletedCount()) + "单");
        orderCountText.setText(String.valueOf(driver.getOrderCount()));
        // Money values pass through AppUtils.round with 2 places before display, while the counts
        // and the score are shown as their plain string values.
        incomeText.setText(String.valueOf(AppUtils.round(driver.getIncome(), 2)));
        availableIncomeText.setText(String.valueOf(AppUtils.round(driver.getAvailableIncome(), 2)));
        nameText.setText(driver.getName());
        phoneText.setText(driver.getPhone());
        createTimeText.setText(DateFormatter.format(driver.getCreateTime()));
        carNumberText.setText(driver.getCarNumber());
        bankCardText.setText(driver.getBankCardNumber());
        // With an empty bank card number the weekly_income_divider view is hidden; the empty card
        // text is still set above.
        if (StringUtils.isEmpty(driver.getBankCardNumber())) {
            findViewById(R.id.weekly_income_divider).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves the back and settings buttons and the three rows; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.setting_btn:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.order_manager_item:
                startActivity(new Intent(this, OrderManagerActivity.class));
                break;
            case R.id.weekly_income_item:
                startActivity(new Intent(this, WeeklyIncomeActivity.class));
                break;
            case R.id.withdraw_item:
                // driver is non-null here because this row only gets its listener in bindDriver;
                // the available income and card number travel as extras.
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("extra.user.available.income", driver.getAvailableIncome());
                intent.putExtra("extra.user.bank.card.number", driver.getBankCardNumber());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info);

        backButton = (ImageButton) findViewById(R.id.back_btn);
        settingButton = (ImageButton) findViewById(R.id.setting_btn);
        avatarView = (ImageView) findViewById(R.id.avatar);
        completedOrdersText = (TextView) findViewById(R.id.completed_orders_text);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        scoreText = (TextView) findViewById(R.id.score_text);
        orderCountText = (TextView) findViewById(R.id.order_count_text);
        incomeText = (TextView) findViewById(R.id.income_text);
        availableIncomeText = (TextView) findViewById(R.id.available_income_text);
        nameText = (TextView) findViewById(R.id.name_text);
        phoneText = (TextView) findViewById(R.id.phone_text);
        createTimeText = (TextView) findViewById(R.id.create_time_text);
        carNumberText = (TextView) findViewById(R.id.car_number_text);
        bankCardText = (TextView) findViewById(R.id.bank_card_text);

        ordersItem = findViewById(R.id.order_manager_item);
        incomeItem = findViewById(R.id.weekly_income_item);
        withdrawItem = findViewById(R.id.withdraw_item);

        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        // Called last so every view field is bound before the callback can render into it.
        loadDriver();
    }
}
