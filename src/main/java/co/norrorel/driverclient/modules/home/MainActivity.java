/*
 * Home screen acting as HomeView for the HomePresenter it creates, forwarding clicks, back
 * presses, resume and destroy to it. The presenter calls back to switch between on-duty and
 * off-duty modes; each mode swaps the fragment in fragment_container and relabels the title and
 * main button. It also shows driver counts, the in-progress count, a loading dialog, a stop-work
 * confirmation and a mock-location warning. Views are bound by ButterKnife in onCreate, and every
 * presenter call casts the presenter field to HomePresenter.
 */
package co.norrorel.driverclient.modules.home;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.events.GradOrderOkayEvent;
import co.norrorel.driverclient.models.AdInfo;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.modules.driver.DriverInfoFragment;
import co.norrorel.driverclient.modules.home.messages.MessageListFragment2;
import co.norrorel.driverclient.modules.home.orders.OrderListFragment;
import co.norrorel.driverclient.modules.ordermanager.OrderManagerActivity;
import co.norrorel.driverclient.utils.AppUpdater;
import co.norrorel.driverclient.utils.DialogUtils;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.utils.VoiceHelper;
import co.norrorel.driverclient.views.activities.BaseMvpActivity;
import co.norrorel.presenter.base.lifecycle.ActivityLifecycle;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseMvpActivity implements HomeView {
    /**
     * A mode's fragment is rebuilt each time that mode is entered from the other; currentFragment
     * records which one was installed last.
     */
    OrderListFragment onDutyFragment;
    MessageListFragment2 offDutyFragment;
    Fragment currentFragment;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_fragment)
    View drawerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_orders_inprogress)
    TextView tvInProgressOrder;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_grabs)
    TextView tvNumGrabs;
    @BindView(R.id.tv_done)
    TextView tvNumDone;
    @BindView(R.id.btn_main_action)
    Button btnWork;
    private DriverInfoFragment driverInfoFragment;

    /**
     * Set on the first onResume, so AdInfo.createPopup runs once per activity instance rather than
     * on every resume.
     */
    boolean simulationChecked = false;
    private ProgressDialog progressDialog;
    AlertDialog warningDialog;

    /**
     * createPresenter delegates here, and every cast in this class assumes a HomePresenter, so
     * this must keep returning one.
     */
    @NonNull
    public HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    @NonNull
    @Override
    public ActivityLifecycle createPresenter() {
        return initPresenter();
    }

    /**
     * Reached through the three bound click listeners; an id not matched by the switch does
     * nothing.
     */
    @OnClick({R.id.tv_menu_orderManager, R.id.btn_main_action, R.id.tv_menu_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_main_action:
                ((HomePresenter) presenter).onGoOnlineClicked();
                return;
            case R.id.tv_menu_setting:
                ((HomePresenter) presenter).openSettings();
                return;
            case R.id.tv_menu_orderManager:
                ((HomePresenter) presenter).openTrips();
                return;

        }
    }

    @Override
    public void showDriver(Driver driver) {
        // Returns silently for a null driver, or before onCreate has looked up the drawer
        // fragment.
        if (driver == null || driverInfoFragment == null) return;
        driverInfoFragment.updateDriver(driver);
        tvNumGrabs.setText(String.valueOf(driver.getGrabOrderCount()));
        tvNumDone.setText(String.valueOf(driver.getTodayOrderCount()));
    }

    @Override
    public void refreshDriverStatus() {
        ((HomePresenter) presenter).loadDriverInfo();
    }

    @Override
    public void showDuration(String duration) {
        tvDuration.setText(duration);
    }

    @Override
    public void showInProgressCount(int count) {
        // Visibility is restored on every call because hideInProgressOrder sets the view to GONE.
        tvInProgressOrder.setVisibility(View.VISIBLE);
        tvInProgressOrder.setText(String.valueOf(count));
    }

    @Override
    public void goOnDuty(boolean onClicked) {
        try {
            // The voice prompt and tracking call happen only for a click; the labels and fragment
            // still update when onClicked is false.
            if (onClicked) {
                VoiceHelper.speakText("开始接单");
                MobclickAgent.onEvent(this, "DRIVER_CLICKER_ON_DUTY");
            }
            tvTitle.setText(R.string.title_home_on_work);
            btnWork.setText(R.string.main_action_off_work);
            // Repeated goOnDuty calls keep the fragment already installed; exceptions in this
            // block are logged, not thrown.
            if (currentFragment == null || currentFragment != onDutyFragment) {
                onDutyFragment = new OrderListFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, onDutyFragment).commit();
                currentFragment = onDutyFragment;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }

    @Override
    public void goOffDuty(boolean onClicked) {
        try {
            if (onClicked) {
                MobclickAgent.onEvent(this, "DRIVER_CLICKER_OFF_DUTY");
                VoiceHelper.speakText("停止接单");
            }
            tvTitle.setText(R.string.title_home_off_work);
            btnWork.setText(R.string.main_action_on_work);
            if (currentFragment == null || currentFragment != offDutyFragment) {
                offDutyFragment = new MessageListFragment2();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, offDutyFragment).commit();
                currentFragment = offDutyFragment;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void confirmStopWork() {
        // The positive button leads to setOffline(true) through StopWorkDialogListener; the
        // negative button has no listener and only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要停止接单吗？").setPositiveButton("停止接单", new StopWorkDialogListener(this)).setNegativeButton
                ("取消", null).show();
    }

    @Override
    public void finish() {
        // finish goes through closeScreen and never calls super.finish here, so
        // CancelDialogListener's finish takes this route too.
        closeScreen();
    }

    @Override
    public void moveToBackground() {
        moveTaskToBack(true);
    }

    @Override
    public void hideInProgressOrder() {
        tvInProgressOrder.setVisibility(View.GONE);
    }

    @Override
    public void openOrderManager() {
        startActivity(new Intent(this, OrderManagerActivity.class));
    }

    @Override
    public void showMockLocationWarning() {
        // A new dialog is built only when none is showing, so repeated warnings don't stack. It
        // can't be cancelled, so the driver must press a button; Cancel finishes the activity.
        if (warningDialog == null || !warningDialog.isShowing()) {
            warningDialog = new AlertDialog.Builder(this).setTitle("警告").setMessage("禁止位置模拟").setCancelable(false).setPositiveButton("关闭模拟", new
                    OpenLocationSettingsListener(this)).setNegativeButton("取消", new CancelDialogListener(this)).show();
        }
    }

    @Override
    public void hideMockLocationWarning() {
        DialogUtils.dismiss(warningDialog);
    }

    @Override
    public void openDrawer() {
        drawerLayout.openDrawer(drawerView);
    }

    @Override
    public void showLoading() {
        btnWork.setEnabled(false);
        // The dialog is created only while isActive() holds; hideLoading first dismisses any
        // dialog still held in progressDialog.
        if (isActive()) {
            hideLoading();

            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.empty));
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        btnWork.setEnabled(true);
        DialogUtils.dismiss(progressDialog);
    }

    @Override
    public void showWaiting() {
        AppUpdater.create(this).checkUpdate();
    }

    /**
     * Back navigation is left to the presenter; super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        ((HomePresenter) presenter).onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids can be found.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        this.showBackButton(false);

        // 初始化个推
        PushManager.getInstance().initialize(this.getApplicationContext());

        // Assigned before the presenter starts; until then showDriver does nothing.
        driverInfoFragment = (DriverInfoFragment) getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        driverInfoFragment.setupDrawer(R.id.drawer_fragment, (DrawerLayout) findViewById(R.id.drawer_layout), null);

        ((HomePresenter) presenter).onStartWithIntent(getIntent(), savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((HomePresenter) presenter).onStart();
    }

    @Override
    protected void onDestroy() {
        ((HomePresenter) presenter).onDestroy();
        // Runs only after the presenter has been torn down.
        super.onDestroy();
    }

    /**
     * Reloads orders through the presenter whenever a GradOrderOkayEvent is delivered.
     */
    public void onEventMainThread(GradOrderOkayEvent gradOrderOkayEvent) {
        ((HomePresenter) presenter).loadOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!simulationChecked) {
            AdInfo.createPopup(this);

            simulationChecked = true;
        }
        ((HomePresenter) presenter).onResume();
    }
}
