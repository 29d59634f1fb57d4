/*
 * Checks the home screen's drawer and the profile screen it opens. main logs in a new driver, runs
 * Carried.finished() and builds MainActivity. The drawer fragment is then found by id, and its
 * labels are awaited because they fill from server replies that arrive asynchronously. click
 * clicks a view, drains the main looper and returns the intent the activity started, which each
 * item check compares with the expected screen. The profile test builds DriverProfileActivity from
 * the intent the drawer started.
 */
package co.norrorel.driverclient.modules.driver;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.modules.addbankcard.AddBankCardActivity;
import co.norrorel.driverclient.modules.home.MainActivity;
import co.norrorel.driverclient.modules.income.WeeklyIncomeActivity;
import co.norrorel.driverclient.modules.invite.InviteShipperActivity;
import co.norrorel.driverclient.modules.message.MessageListActivity;
import co.norrorel.driverclient.modules.ordermanager.Carried;
import co.norrorel.driverclient.modules.ordermanager.OrderManagerActivity;
import co.norrorel.driverclient.modules.record.RecordHistoryActivity;
import co.norrorel.driverclient.modules.withdraw.WithdrawActivity;
import co.norrorel.driverclient.views.activities.DailyTaskActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15 the drawer summary and its eight items, J25 the customer-service call, J16 the profile. */
@RunWith(RobolectricTestRunner.class)
public class DriverInfoFragmentTest {

    private static String text(View root, int id) {
        // The cast fails if the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static MainActivity main() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        // After Carried.finished() the drawer's order count becomes 1, the value both tests wait
        // for.
        Carried.finished();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through
        // Returns null when the click started nothing, so a missing navigation fails in the
        // caller's getComponent() call.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theDrawerShowsTheDriversDayAndItsItemsOpenTheirScreens() throws Exception {
        MainActivity main = main();
        // A message is posted for this driver before the resume below, so the unread count is
        // above zero.
        Stand.stub("/stub/message", "driverId", DriverSession.getDriverName(), "title", "通知", "content", "本周五结算");
        DriverInfoFragment drawer = (DriverInfoFragment) main.getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        // The server's own figures are fetched, so the expected texts are computed rather than
        // fixed.
        JSONObject state = Stand.stub("/stub/state", "driverId", DriverSession.getDriverName()).getJSONObject("content");
        View root = drawer.getView();
        // The other labels are read only after the count shows 1.
        Stand.await(() -> "1".equals(text(root, R.id.driver_info_num_orders_text)));
        // The balance must be positive, so the amount compared below is not zero.
        assertTrue(state.getDouble("balance") > 0);
        // Amounts show two decimals and the 元 suffix; e.g. 12.5 becomes "12.50元".
        assertEquals(String.format("%.2f元", state.getDouble("incomeThisWeek")), text(root, R.id.driver_info_income_text));
        assertEquals(String.format("%.2f元", state.getDouble("balance")), text(root, R.id.driver_info_can_withdraw_amount));
        assertEquals("张三", text(root, R.id.driver_info_driver_name));
        // The unread count is asked on resume: the message sent above shows the badge.
        drawer.onResume();
        Stand.await(() -> drawer.badge.getVisibility() == View.VISIBLE);

        assertEquals(OrderManagerActivity.class.getName(), click(main, R.id.order_manager_text_view).getComponent().getClassName());
        assertEquals(MessageListActivity.class.getName(), click(main, R.id.messages_text_view).getComponent().getClassName());
        assertEquals(WeeklyIncomeActivity.class.getName(), click(main, R.id.weekly_income_text_view).getComponent().getClassName());
        Intent withdraw = click(main, R.id.income_withdraw_container_view);
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen receives the balance as a double extra, compared within 0.001.
        assertEquals(state.getDouble("balance"), withdraw.getDoubleExtra("extra.user.available.income", 0), 0.001);
        assertEquals(DailyTaskActivity.class.getName(), click(main, R.id.daily_task_text_view).getComponent().getClassName());
        assertEquals(RecordHistoryActivity.class.getName(), click(main, R.id.record_history_text_view).getComponent().getClassName());
        assertEquals(InviteShipperActivity.class.getName(), click(main, R.id.invite_shipper_text_view).getComponent().getClassName());
        // J25: the customer-service item opens the dialer with the default number.
        Intent dial = click(main, R.id.copy_driver_code);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The item with id copy_driver_code opens the dialer, not a copy action.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void theProfileShowsTheDriverAndOffersToAddACard() throws Exception {
        MainActivity main = main();
        DriverInfoFragment drawer = (DriverInfoFragment) main.getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        // The profile is opened only after the drawer's data has arrived.
        Stand.await(() -> "1".equals(text(drawer.getView(), R.id.driver_info_num_orders_text)));
        Intent intent = click(main, R.id.profile_container_view);
        // Building the profile from the drawer's own intent tests the extras that intent carries.
        DriverProfileActivity profile = Robolectric.buildActivity(DriverProfileActivity.class, intent).setup().get();
        View root = profile.getWindow().getDecorView();
        assertEquals("张三", text(root, R.id.driver_name_text));
        assertEquals(DriverSession.getDriver().getPhone(), text(root, R.id.phone_number_text));
        assertEquals("110101199001011234", text(root, R.id.ID_number_text));
        assertEquals("京A12345", text(root, R.id.license_number_text));
        // With no card saved, the card number is hidden, and the add link below leads to
        // AddBankCardActivity.
        assertEquals(View.GONE, root.findViewById(R.id.bank_number_text).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.quit_button).getVisibility());
        root.findViewById(R.id.add_bank_number_text).performClick();
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void withoutADriverTheProfileClosesAtOnce() {
        // An intent without a driver makes the profile finish during setup.
        DriverProfileActivity profile = Robolectric.buildActivity(DriverProfileActivity.class, new Intent()).setup().get();
        assertTrue(profile.isFinishing());
    }
}
