/*
 * Exercises the add-card screen against the local server. open logs in a new driver and runs
 * Carried.detail() before building the activity. click performs a click and drains the main
 * looper, and submit fills the three fields, clicks add and returns the toast that followed. One
 * test picks a bank through the picker's result round trip and checks what the server stored. The
 * other walks through invalid inputs and shows that none of them reach the server.
 */
package co.norrorel.driverclient.modules.addbankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.modules.bankpicker.BankPickerActivity;
import co.norrorel.driverclient.modules.ordermanager.Carried;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: a bank picked from the list, the city and the card number saved; the checks on the input. */
@RunWith(RobolectricTestRunner.class)
public class AddBankCardActivityTest {

    private static AddBankCardActivity open() {
        Stand.server();
        Stand.loginNewDriver();
        Carried.detail();
        return Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining the main looper after the click runs the work the handler posted, so a toast
        // raised that way is already there when read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String submit(AddBankCardActivity activity, String bank, String city, String number) {
        activity.bankText.setText(bank);
        activity.cityText.setText(city);
        activity.numberText.setText(number);
        click(activity, R.id.btn_add_card);
        // The toast is read right after the click, so each submit is paired with the message it
        // raised.
        return Stand.toast();
    }

    @Test
    public void savesThePickedBankAndTheCard() throws Exception {
        AddBankCardActivity activity = open();
        click(activity, R.id.ll_banks);
        // The bank row starts the picker for a result with request code 1048, and the test reads
        // that pending start instead of letting it run.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1048, request.requestCode);
        assertEquals(BankPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker is built from the same intent the screen sent.
        BankPickerActivity picker = Robolectric.buildActivity(BankPickerActivity.class, request.intent).setup().get();
        ListView banks = (ListView) picker.findViewById(R.id.lv_banks);
        // Item 1 is the second bank in the picker's list; its text is kept to compare with the
        // field and with the server later.
        String bank = (String) banks.getAdapter().getItem(1);
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // receiveResult hands the picker's result intent to the screen under the original request,
        // and that is what fills bankText.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(bank, activity.bankText.getText().toString());

        // Spaces around and inside the city and around the number must be dropped: the server then
        // holds 上海 and the bare 19-digit number.
        activity.cityText.setText(" 上 海 ");
        activity.numberText.setText(" 6222021234567890123 ");
        click(activity, R.id.btn_add_card);
        Stand.await(activity::isFinishing);
        assertEquals("更新银行卡信息成功", Stand.toast());
        // After a save, DriverSession.getCompanyId() returns the card number.
        assertEquals("6222021234567890123", DriverSession.getCompanyId());
        // The /stub/state request takes the driver's name as its driverId.
        JSONObject state = Stand.stub("/stub/state", "driverId", DriverSession.getDriverName()).getJSONObject("content");
        assertEquals("6222021234567890123", state.getString("bankCardNumber"));
        assertEquals(bank, state.getString("bankName"));
        assertEquals("上海", state.getString("bankCity"));
    }

    @Test
    public void checksTheInputInOrderAndSendsNothingWrong() throws Exception {
        AddBankCardActivity activity = open();
        // Each submit breaks one rule while the other fields stay valid, so the toast shows which
        // check fired.
        assertEquals("未选择银行！", submit(activity, "", "北京", "6222021234567890"));
        assertEquals("未填写开户城市！", submit(activity, "中国银行", " ", "6222021234567890"));
        // A city in Latin letters is refused, and so is a single character.
        assertEquals("城市不正确", submit(activity, "中国银行", "Beijing", "6222021234567890"));
        assertEquals("城市不正确", submit(activity, "中国银行", "京", "6222021234567890"));
        assertEquals("未填写银行卡号！", submit(activity, "中国银行", "北京", "  "));
        // Number length is bounded: 15 and 20 digits are refused, while 16 digits (below) and 19
        // (first test) pass; a number with inner spaces is refused too.
        assertEquals("银行卡不正确", submit(activity, "中国银行", "北京", "622202123456789"));
        assertEquals("银行卡不正确", submit(activity, "中国银行", "北京", "62220212345678901234"));
        assertEquals("银行卡不正确", submit(activity, "中国银行", "北京", "6222 0212 3456 7890"));
        assertFalse(activity.isFinishing());
        // No rejected submit reached the server, since the stored card number is still empty.
        JSONObject state = Stand.stub("/stub/state", "driverId", DriverSession.getDriverName()).getJSONObject("content");
        assertEquals("", state.getString("bankCardNumber"));
        // 16 digits are a card number
        submit(activity, "中国银行", "北京", "6222021234567890");
        Stand.await(activity::isFinishing);
        assertEquals("6222021234567890", DriverSession.getCompanyId());
    }
}
