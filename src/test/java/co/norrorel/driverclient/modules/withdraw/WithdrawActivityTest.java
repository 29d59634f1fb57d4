/*
 * Opens WithdrawActivity with the driver's available income as its extra, in two cases. One driver
 * has a finished order, a saved bank card and one payout of 10; the other is new with none of
 * these. The first test checks the formatted balance, the single payout row, the hint and the
 * hidden views. The second checks the no-card prompt, an empty list, and that tapping the prompt
 * starts AddBankCardActivity.
 */
package co.norrorel.driverclient.modules.withdraw;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.models.AccountRecord;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.modules.addbankcard.AddBankCardActivity;
import co.norrorel.driverclient.modules.ordermanager.Carried;
import co.norrorel.driverclient.request.driver.DriverRequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: the balance and the payouts to the saved card; without a card, the prompt to add one. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private static WithdrawActivity open(Driver driver) {
        // The balance reaches the screen only through this extra, so the key must match what
        // WithdrawActivity reads.
        Intent intent = new Intent().putExtra("extra.user.available.income", driver.getAllAvailableIncome());
        return Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBalanceAndThePayoutsToTheCard() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        // The finished order is there so the driver has income; the card and the payout are
        // recorded after it.
        Carried.finished();
        Stand.Result<Boolean> saved = new Stand.Result<>();
        DriverRequests.saveBankInfo("招商银行", "深圳", "6225880123456789", saved);
        assertTrue(saved.get().ok);
        Stand.stub("/stub/withdraw", "driverId", DriverSession.getDriverName(), "amount", "10");
        // Fetched after all server changes, and stored in the session by Carried.detail before the
        // screen opens.
        Driver driver = Carried.detail();
        WithdrawActivity activity = open(driver);
        // "%.2f" formats in the default locale, e.g. 12.5 shows as "12.50".
        assertEquals(String.format("%.2f", driver.getAllAvailableIncome()), activity.balanceText.getText().toString());
        // The payout list loads asynchronously, so its count is polled rather than read at once.
        Stand.await(() -> activity.adapter.getCount() == 1);
        AccountRecord payout = (AccountRecord) activity.adapter.getItems().get(0);
        assertEquals("6225880123456789", payout.getAccountNo());
        assertEquals(10.0, payout.getMoneyValue(), 0.001);
        assertEquals(View.GONE, activity.noCardView.getVisibility());
        assertEquals("平台结算方式为每周五结算上周（周一到周日）的金额", activity.hintText.getText().toString());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void withoutACardItAsksForOneAndLoadsNothing() throws Exception {
        Stand.server();
        Stand.loginNewDriver();
        WithdrawActivity activity = open(Carried.detail());
        assertEquals(View.VISIBLE, activity.noCardView.getVisibility());
        assertEquals("添加银行卡之后，您才可以提现", activity.hintText.getText().toString());
        // Read right after setup without waiting: without a card the list must stay empty.
        assertEquals(0, activity.adapter.getCount());
        activity.noCardView.performClick();
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
