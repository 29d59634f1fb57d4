/*
 * Drawer panel showing the logged-in driver's avatar, name, score, today's order count and income,
 * with menu entries that open other screens. On resume it binds the driver cached in DriverSession
 * if that driver has a user id, then, when the session is logged in, requests the unread count.
 * updateDriver stores a newer driver both here and in the session. The host activity must call
 * setupDrawer to attach the drawer toggle. All menu taps arrive in one onClick switch keyed on the
 * view id.
 */
package co.norrorel.driverclient.modules.driver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.CustomerService;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.modules.income.WeeklyIncomeActivity;
import co.norrorel.driverclient.modules.invite.InviteShipperActivity;
import co.norrorel.driverclient.modules.message.MessageListActivity;
import co.norrorel.driverclient.modules.ordermanager.OrderManagerActivity;
import co.norrorel.driverclient.modules.record.RecordHistoryActivity;
import co.norrorel.driverclient.modules.withdraw.WithdrawActivity;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.utils.DeviceUtils;
import co.norrorel.driverclient.utils.ImageUtils;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.utils.StringUtils;
import co.norrorel.driverclient.views.activities.DailyTaskActivity;
import co.norrorel.driverclient.views.activities.SettingActivity;
import co.norrorel.driverclient.views.activities.WebPageActivity;
import co.norrorel.driverclient.views.fragments.DefaultPresenterFragment;

import com.nostra13.universalimageloader.core.ImageLoader;

public class DriverInfoFragment extends DefaultPresenterFragment {
    /**
     * Driver last bound. It stays null until onResume or updateDriver supplies one, and while it
     * is null the withdraw and invite entries do nothing.
     */
    Driver driver;
    Intent pendingIntent;
    /**
     * Both are set only in setupDrawer, where the toggle is created and registered as the drawer's
     * listener.
     */
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.badge)
    View badge;

    @BindView(R.id.driver_info_driver_name)
    TextView driverName;

    @BindView(R.id.driver_rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.driver_rating_text)
    TextView scoreText;

    @BindView(R.id.driver_info_num_orders_text)
    TextView numOrdersTodayText;

    @BindView(R.id.driver_info_income_text)
    TextView incomeThisWeekText;

    @BindView(R.id.driver_info_can_withdraw_amount)
    TextView allAvailableIncomeText;

    /**
     * Container view found in the host activity by the id passed to setupDrawer.
     */
    private View drawerContainerView;

    /**
     * Only a logged-in session queries the unread count; the reply goes to
     * DriverInfoBadgeCallback, which is given this fragment.
     */
    private void fetchDriverInfo() {
        if (DriverSession.isLoggedIn()) {
            DriverRequests.checkUnreadCount(new DriverInfoBadgeCallback(this));
        }
    }

    /**
     * Requires driver to be non-null and the views to be bound, so callers set driver first. The
     * score goes to the text at full precision and to the rating bar cast to float. Both income
     * amounts are formatted by StringUtils.formatDecimal and then given the 元 suffix.
     */
    @SuppressLint("SetTextI18n")
    private void bindDriverInfo() {
        ImageLoader.getInstance().displayImage(driver.getAvatarUrl(), avatar, ImageUtils.placeholderOptions);

        scoreText.setText(String.valueOf(driver.getScore()));
        ratingBar.setRating((float) driver.getScore());
        driverName.setText(driver.getName());
        numOrdersTodayText.setText(String.valueOf(driver.getTodayOrderCount()));
        incomeThisWeekText.setText(StringUtils.formatDecimal(driver.getIncomeThisWeek()) + "元");
        allAvailableIncomeText.setText(StringUtils.formatDecimal(driver.getAllAvailableIncome()) + "元");
    }

    private void openMessages() {
        startActivity(new Intent(getContext(), MessageListActivity.class));
    }

    private void openProfile() {
        // The driver goes to DriverProfileActivity under extra.driver.Parcelable. If driver is
        // still null, that activity finds no extra and closes itself at once.
        Intent intent = new Intent(getContext(), DriverProfileActivity.class);
        intent.putExtra("extra.driver.Parcelable", driver);
        startActivity(intent);
    }

    private void contactCustomerService() {
        // Dials the number of the default customer-service record; onClick routes the
        // copy_driver_code entry here.
        DeviceUtils.dialPhone(CustomerService.createDefault().getPhone());
    }

    private void openInviteShipper() {
        startActivity(new Intent(getContext(), InviteShipperActivity.class));
    }

    /**
     * Called by the host activity with the drawer container's id, the DrawerLayout and the
     * toolbar. getActivity must be non-null, so the fragment must already be attached. The shadow
     * goes on the start edge, and the toggle is built with the open and close strings.
     */
    public void setupDrawer(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        drawerContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        this.drawerLayout.setDrawerShadow(R.drawable.shape_drawer_gradient_bg, GravityCompat.START);

        drawerToggle = new DriverInfoDrawerToggle(this, getActivity(), drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Posting queues DriverInfoLoadRunnable on the main thread, so it runs after this method
        // returns rather than during setup.
        drawerLayout.post(new DriverInfoLoadRunnable(this));
        // setDrawerListener replaces any listener set earlier rather than adding another.
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Ignored while the fragment is not added, since its views may not exist. Otherwise the driver
     * is stored here and in DriverSession before binding. An exception from binding is logged and
     * dropped, so the session keeps the new driver even if the screen was not updated.
     */
    public void updateDriver(Driver driver) {
        if (isAdded()) {
            try {
                this.driver = driver;
                DriverSession.setDriver(driver);
                bindDriverInfo();
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
    }

    @OnClick({
            R.id.profile_container_view,
            R.id.order_manager_text_view,
            R.id.messages_text_view,
            R.id.weekly_income_text_view,
            R.id.income_withdraw_container_view,
            R.id.daily_task_text_view,
            R.id.record_history_text_view,
            R.id.copy_driver_code,
            R.id.invite_shipper_text_view,
            R.id.help_text_view,
            R.id.settings_text_view
    })
    public void onClick(View view) {
        // Every id listed in the annotation reaches this method through its own listener in
        // DriverInfoFragmentUnbinder; an id outside the cases does nothing.
        switch (view.getId()) {
            case R.id.profile_container_view:
                openProfile();
                break;
            case R.id.order_manager_text_view:
                startActivity(new Intent(getContext(), OrderManagerActivity.class));
                break;
            case R.id.messages_text_view:
                openMessages();
                break;
            case R.id.weekly_income_text_view:
                startActivity(new Intent(getContext(), WeeklyIncomeActivity.class));
                break;
            case R.id.income_withdraw_container_view:
                // Withdraw needs a loaded driver, because it passes the available income under
                // extra.user.available.income.
                if (driver != null) {
                    Intent intent = new Intent(getContext(), WithdrawActivity.class);
                    intent.putExtra("extra.user.available.income", driver.getAllAvailableIncome());
                    startActivity(intent);
                }
                break;
            case R.id.record_history_text_view:
                startActivity(new Intent(getContext(), RecordHistoryActivity.class));
                break;
            case R.id.invite_shipper_text_view:
                if (driver != null) {
                    openInviteShipper();
                }
                break;
            // Despite its id, this entry dials customer service.
            case R.id.copy_driver_code:
                contactCustomerService();
                break;
            case R.id.help_text_view:
                // The help and daily-task entries open pages whose URLs UrlUtils builds from fixed
                // paths, each with its own screen title.
                WebPageActivity.start(UrlUtils.buildHttpUrl("/u/html/driver-help.html"), "司机须知", getActivity());
                break;
            case R.id.daily_task_text_view:
                DailyTaskActivity.start(UrlUtils.buildHttpUrl("/u/html/daily-task.html"), "每日任务", getActivity());
                break;
            case R.id.settings_text_view:
                // Started through the host activity rather than the fragment's own startActivity.
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment framework
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_driver_info, container, false);

        // Fills the @BindView fields and attaches the click listeners before the view is returned.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onPause() {
        // Posts DriverInfoUpdateRunnable, given this fragment, to run 300 ms later on the current
        // thread's looper. The post happens before the base onPause runs.
        new Handler().postDelayed(new DriverInfoUpdateRunnable(this), 300);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // getDriver must return a non-null driver, since its user id is read directly. An empty
        // user id leaves the previously bound driver in place.
        Driver driver = DriverSession.getDriver();
        if (!TextUtils.isEmpty(driver.getUserID())) {
            this.driver = driver;
            bindDriverInfo();
        }

        // Runs whether or not a cached driver was bound.
        fetchDriverInfo();
    }
}
