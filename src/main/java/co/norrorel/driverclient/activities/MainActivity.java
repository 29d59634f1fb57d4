/*
 * Runs the driver's home screen: it shows the duty status, holds an order list fragment and opens
 * driver info, order management or login. The duty state lives in AppPrefs, and setOnDutyUi and
 * setOffDutyUi change the labels and the stored flag together. The grab-order event handlers
 * update the list only while that flag is on. On each resume a logged-in driver gets a
 * mock-location check and a pending-order reload, plus a version check once per process that can
 * lead to a blocking dialog download or a background download. Destroying the activity while
 * logged in clears the duty flag (not when it is recreated, as on rotation), so a second back press
 * while on duty only moves the task to the back.
 */
package co.norrorel.driverclient.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.AppConfig;
import co.norrorel.driverclient.data.AppPrefs;
import co.norrorel.driverclient.data.OrderRepository;
import co.norrorel.driverclient.dialogs.DownloadDialogBuilder;
import co.norrorel.driverclient.events.GrabOrderEvent;
import co.norrorel.driverclient.events.GradOrderFailedEvent;
import co.norrorel.driverclient.events.GradOrderOkayEvent;
import co.norrorel.driverclient.fragments.OrderListFragment;
import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.models.VersionInfo;
import co.norrorel.driverclient.network.api.ApiClient;
import co.norrorel.driverclient.network.api.CityApi;
import co.norrorel.driverclient.network.api.OrderApi;
import co.norrorel.driverclient.services.SimpleDownloadService;
import co.norrorel.driverclient.utils.ClipboardUtils;
import co.norrorel.driverclient.utils.LocationHelper;
import co.norrorel.driverclient.utils.NaviManager;
import co.norrorel.driverclient.utils.StringUtils;

import com.igexin.sdk.PushManager;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    TextView statusText;

    TextView subStatusText;

    ImageButton mapButton;

    Button dutyButton;

    OrderListFragment orderListFragment;

    AlertDialog mockWarningDialog;

    View orderButtonContainer;

    /**
     * Set by the first back press; a second press while it is true leaves the screen.
     */
    boolean backPressed = false;

    /**
     * Static, so it outlives this activity instance and any recreation within the same process;
     * checkForUpdate sets it and nothing here resets it.
     */
    public static boolean sDutyMode = false;

    final void setOnDutyUi() {
        // The labels are set before the prefs call, so if a view throws (for example it is still
        // null), the exception is swallowed and AppPrefs.startDuty is never reached.
        try {
            statusText.setText(R.string.duty_status);
            dutyButton.setText(R.string.action_duty_off);

            AppPrefs.startDuty();
        } catch (Exception ignored) {

        }
    }

    /**
     * Besides turning duty off in AppPrefs, this empties the order list, so orders shown earlier
     * do not stay on screen while off duty.
     */
    final void setOffDutyUi() {
        try {
            statusText.setText(R.string.duty_status_off);
            dutyButton.setText(R.string.action_duty_on);

            AppPrefs.stopDuty();

            orderListFragment.clear();
        } catch (Exception ignored) {

        }
    }

    private void showUpdateDialog(final VersionInfo versionInfo) {
        // A null result means there is nothing to offer, so no dialog is shown.
        if (null == versionInfo) {
            return;
        }
        // The dialog appears only when the server's version code is strictly higher, e.g. server
        // 13 against installed 12; an equal 12 returns here.
        if (versionInfo.getVersionCode() <= App.getVersionCode()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("检查到新版本:" + versionInfo.getVersionName())
                .setPositiveButton("立即更新", new UpdateConfirmListener(this, versionInfo));

        // The message is built from up to two parts, the forced-update warning and the release
        // notes, and may end up empty.
        String message = "";
        if (versionInfo.isForceUpdate()) {
            message += "本次升级将影响到客户端正常使用，请立即下载并更新客户端\n\n";
            // A forced update cannot be dismissed: no cancel and no "later" button, so the only
            // way out is the update button.
            builder.setCancelable(false);

        } else {
            builder.setNegativeButton("下次再说", new UpdateLaterListener(this));
        }

        // Release notes are appended only when present, after the forced-update warning if there
        // is one.
        if (!StringUtils.isEmpty(versionInfo.getDescription())) {
            message += "本次更新内容\n\n";
            message += versionInfo.getDescription();
        }

        builder.setMessage(message)
                .show();
    }

    private void startUpdate(VersionInfo versionInfo) {
        // Both a null info and an empty download URL make this do nothing.
        if (null == versionInfo) {
            return;
        }
        if (StringUtils.isEmpty(versionInfo.getUrl())) {
            return;
        }

        if (versionInfo.isForceUpdate()) {
            // 强制更新
            showDownloadDialog(versionInfo);
        } else {
            // A non-forced update downloads in a background service, and the driver can keep
            // working while it runs.
            startDownloadService(versionInfo);
            showMessage("开始下载");
        }
    }

    private Order getOrderFromIntent(Intent intent) {
        // Reads the same "extra.order.Parcelable" key that PayActivity and OrderSnapshotActivity
        // read; a null intent or a missing extra gives null.
        return intent != null ? (Order) intent.getParcelableExtra("extra.order.Parcelable") : null;
    }

    private void startDownloadService(VersionInfo versionInfo) {
        try {
            Intent intent = new Intent(this, SimpleDownloadService.class);
            // The service gets the URL from the version info and the fixed file name
            // AppConfig.DOWNLOAD_FILE_NAME; any failure to start it is swallowed.
            intent.putExtra("url", versionInfo.getUrl());
            intent.putExtra("name", AppConfig.DOWNLOAD_FILE_NAME);
            startService(intent);
        } catch (Exception ignored) {

        }
    }

    private void showDownloadDialog(VersionInfo versionInfo) {
        // Non-cancelable, so during a forced update the driver stays on this dialog while
        // DownloadDialogCallback gets the download events.
        new DownloadDialogBuilder(this)
                .setVersionInfo(versionInfo)
                .setMessage("正在下载更新")
                .setCancelable(false)
                .setCallback(new DownloadDialogCallback(this))
                .build()
                .show();
    }

    private void showMockLocationWarning() {
        // The warning appears only when mock location is on and the config does not allow it.
        if (ClipboardUtils.isMockLocationOn() && !AppConfig.ALLOW_MOCK_LOCATION) {
            // onResume calls this every time, so a new dialog is built only if none exists or the
            // last one is no longer showing; this stops stacked copies.
            if (mockWarningDialog == null || !mockWarningDialog.isShowing()) {
                mockWarningDialog = new AlertDialog.Builder(this)
                        .setTitle("警告")
                        .setMessage("禁止位置模拟")
                        .setCancelable(false)
                        .setPositiveButton("关闭模拟", new CloseMockDialogListener(this))
                        .setNegativeButton("取消", new CancelMockListener(this))
                        .show();
            }
        }
    }

    private void checkForUpdate() {
        // 只在首次进入时检查
        if (!sDutyMode) {
            // The flag is set before the request goes out, so a failed check is not retried on
            // later resumes in this process.
            sDutyMode = true;

            CityApi.checkVersion(new ResumeCallback(this));
        }
    }

    private void loadOrderStatus() {
        ApiClient.getOrderStatus(new OrderRefreshCallback(this));
    }

    private void loadPendingOrders() {
        // Runs on every resume and again after a successful grab, so the list follows the server.
        OrderApi.getPendingOrders(1, 100, new GrabOrderCallback(this));
    }

    private void toggleDuty() {
        // Going off duty needs a confirmation through StopGrabListener, while going on duty takes
        // effect at once with a spoken cue.
        if (AppPrefs.isOnDuty()) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定要停止接单吗？")
                    .setPositiveButton("停止接单", new StopGrabListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            com.umeng.a.b_2.b(MainActivity.this, "DRIVER_CLICKER_ON_DUTY");
            setOnDutyUi();

            NaviManager.getInstance(this).speak("开始接单");
        }
    }

    @Override
    public void onBackPressed() {
        // The second press within the interval exits, but while on duty or locating it only moves
        // the task to the back, so onDestroy, which clears duty, is not reached.
        if (backPressed) {
            if (AppPrefs.isOnDuty() || LocationHelper.isLocating) {
                moveTaskToBack(true);
            } else {
                super.onBackPressed();
            }
        } else {
            // The first press only arms the flag and schedules ResetBackPressRunnable after
            // AppConfig.EXIT_CONFIRM_INTERVAL; the tip tells whether a second press leaves the
            // page or the app.
            backPressed = true;
            new Handler().postDelayed(new ResetBackPressRunnable(this), AppConfig.EXIT_CONFIRM_INTERVAL);

            if (AppPrefs.isOnDuty() || LocationHelper.isLocating) {
                showTip("再次点击退出页面");
            } else {
                showTip("再次点击退出应用");
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent i;

        // All three buttons need a logged-in driver; otherwise App.requireLogin is called instead
        // of the action.
        switch (v.getId()) {
            case R.id.btn_action_map:
                if (AppPrefs.isLoggedIn()) {
                    i = new Intent(this, DriverInfoActivity.class);
                    startActivity(i);
                } else {
                    App.requireLogin(this);
                }
                break;

            case R.id.container_btn_order_manager:
                if (AppPrefs.isLoggedIn()) {
                    i = new Intent(this, OrderManagerActivity.class);
                    startActivity(i);
                } else {
                    App.requireLogin(this);
                }
                break;

            case R.id.btn_duty:
                if (AppPrefs.isLoggedIn()) {
                    toggleDuty();
                } else {
                    App.requireLogin(this);
                }
                break;
        }
    }

    //////////////////////////////////////////////////////////////
    //                    Activity LifeCycle                    //
    //////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The push SDK is initialized with the application context, so it does not hold on to this
        // activity.
        PushManager.getInstance().initialize(this.getApplicationContext());

        dutyButton = (Button) findViewById(R.id.btn_duty);
        mapButton = (ImageButton) findViewById(R.id.btn_action_map);
        statusText = (TextView) findViewById(R.id.tv_title);
        orderButtonContainer = findViewById(R.id.container_btn_order_manager);
        subStatusText = (TextView) findViewById(R.id.tv_pending_order_count);

        orderListFragment = OrderListFragment.newInstance();

        getSupportFragmentManager()
                .beginTransaction()
                .a(R.id.fragment_container, orderListFragment)
                .b();

        dutyButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        orderButtonContainer.setOnClickListener(this);

        // 判断是否登陆
        if (!AppPrefs.isLoggedIn()) {
            // A driver who is not logged in is sent to login, and the status load and duty restore
            // below are skipped.
            App.startLogin();
        } else {
            loadOrderStatus();

            // Restores the duty labels from the persisted flag after the activity is recreated.
            if (AppPrefs.isOnDuty()) {
                setOnDutyUi();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 销毁的时候,如果还在登陆状态,则设为未接单
        if (AppPrefs.isLoggedIn() && !isChangingConfigurations()) {
            // Duty is cleared only when logged in, which keeps the stored flag from claiming the
            // driver is on duty after this screen is gone; a screen that is being recreated, as on
            // rotation, keeps it for onCreate to restore.
            AppPrefs.stopDuty();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppPrefs.isLoggedIn()) {
            // Each resume repeats the mock-location check, the order reload and the one-time
            // version check, so settings changed elsewhere are caught on return.
            showMockLocationWarning();

            loadPendingOrders();
            checkForUpdate();

            // Orders held in OrderRepository force the on-duty labels, even if the stored flag was
            // off.
            if (OrderRepository.getOrders().size() > 0) {
                setOnDutyUi();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one and not the one that
        // first launched the activity.
        setIntent(intent);

        Order order = getOrderFromIntent(intent);
        if (null == order) {
            return;
        }
        // An incoming order switches the screen to on duty before it is shown.
        setOnDutyUi();

        // Posting defers showing the order to a later pass of the main loop instead of running it
        // inside onNewIntent.
        new Handler().post(new ShowOrderRunnable(this, order));
    }

    public void onEventMainThread(GrabOrderEvent event) {
        // Grab events are dropped while off duty, so the cleared list stays empty.
        if (AppPrefs.isOnDuty()) {
            orderListFragment.updateOrder(event.order);
        }
    }

    public void onEventMainThread(GradOrderFailedEvent event) {
        if (AppPrefs.isOnDuty()) {
            orderListFragment.updateOrder(event.order);
        }
    }

    public void onEventMainThread(GradOrderOkayEvent event) {
        if (AppPrefs.isOnDuty()) {
            // Only a successful grab also reloads the pending list, and only when still logged in.
            orderListFragment.updateOrder(event.order);

            if (AppPrefs.isLoggedIn()) {
                // 重新拉取单子列表
                loadPendingOrders();
            }
        }
    }
}
