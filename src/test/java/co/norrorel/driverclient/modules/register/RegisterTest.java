/*
 * End-to-end tests of driver registration, opened from the login screen's register button.
 * RegisterActivity shows one step fragment at a time in R.id.content, moving from RegisterFragment
 * through InputVehicleDetailFragment and InputDriverDetailFragment to CompleteFragment. Helpers
 * play the outside screens: pick() drives a picker activity and hands its result back, camera()
 * and album() answer photo requests, and locate() feeds a made-up location fix. Form values live
 * in static RegisterForm fields, which the tests set directly to skip ahead, and validation
 * messages are read through Stand.toast().
 */
package co.norrorel.driverclient.modules.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.modules.citypicker.CityPickerActivity;
import co.norrorel.driverclient.modules.login.Ui;
import co.norrorel.driverclient.modules.regionpicker.RegionPickerActivity;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.views.activities.LoginActivity;
import stub.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: register as a driver in three steps with photos, then log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Goes through the login screen so the register button's intent is covered. Ui.start builds
     * the activity from that captured intent.
     */
    private RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.click(login, R.id.btn_register);
        return Ui.start(shadowOf(login).getNextStartedActivity(), RegisterActivity.class);
    }

    /**
     * The current step is whichever fragment occupies R.id.content.
     */
    private static Fragment step(RegisterActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Opens the picker the screen started, taps the row with the text, and hands its result back. */
    private static void pick(RegisterActivity register, Class<? extends Activity> type, String text) {
        // Must run right after the click that opens the picker, since getNextStartedActivity takes
        // the most recent recorded intent off the queue.
        Intent request = shadowOf(register).getNextStartedActivity();
        Activity picker = Ui.start(request, type);
        // The city picker uses its own list id, while the region picker uses R.id.listView.
        ListView list = (ListView) picker.findViewById(type == CityPickerActivity.class ? R.id.city_list_view : R.id.listView);
        Stand.await(() -> list.getAdapter().getCount() > 2);
        // Compares the first TextView of each row, found depth-first, with the text and clicks
        // only the first match. With no match nothing is clicked and the finishing assertion
        // fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = findText(row);
            if (title != null && text.equals(title.getText().toString())) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                break;
            }
        }
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent to the register screen, as onActivityResult
        // would deliver them.
        shadowOf(register).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Depth-first in child order, returning the first TextView met, or null when the subtree has
     * none.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Writes a real 40x30 PNG into the cache directory, so the app can decode the file as an
     * image.
     */
    private static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a photo slot and chooses camera (0) or album (1) in the dialog; returns the request. */
    private static Intent photoSource(RegisterActivity register, int slot, int which) {
        Ui.click(register, slot);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item 0 of the source dialog is the camera and item 1 the album. The label check confirms
        // the index picks the intended source.
        assertEquals(which == 0 ? "拍照" : "从相册选取", dialog.getItems()[which].toString());
        dialog.clickOnItem(which);
        return shadowOf(register).getNextStartedActivity();
    }

    /** The device's media store, which turns the camera's file:// output into its own Uri (here: the same file). */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void camera(RegisterActivity register, int slot) throws IOException {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent request = photoSource(register, slot, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a PNG to the path the capture intent asked for, then reports RESULT_OK with no
        // data intent. That matches a camera that wrote its output to EXTRA_OUTPUT.
        assertTrue(image("shot.png").renameTo(new File(output.getPath())));
        shadowOf(register).receiveResult(request, Activity.RESULT_OK, null);
    }

    private static void album(RegisterActivity register, int slot, File file) {
        Intent request = photoSource(register, slot, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // The album answers with the chosen file's Uri as the result intent's data.
        shadowOf(register).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void locate(RegisterActivity register) {
        // A fix in 北京 with city code 110100, handed straight to the activity's location listener.
        AMapLocation location = new AMapLocation("gps");
        location.setCity("北京");
        location.setCityCode("110100");
        new RegisterLocationListener(register).onLocationChanged(location);
    }

    @Test
    public void aNewDriverRegistersInThreeStepsWithPhotosAndThenLogsIn() throws Exception {
        ApiServer server = Stand.server();
        String phone = Stand.newPhone();
        RegisterActivity register = openRegister();
        locate(register);
        Ui.type(register, R.id.phone_text, phone);
        Ui.type(register, R.id.pwd_text, "secret1");
        Ui.click(register, R.id.captcha_button);
        // The stub server records each code it sends. The test waits for that record, then types
        // it in.
        Stand.await(() -> server.lastValidateCode(phone) != null);
        Ui.type(register, R.id.captcha_text, server.lastValidateCode(phone));
        Ui.click(register, R.id.register_action);
        Stand.await(() -> step(register) instanceof InputVehicleDetailFragment);

        InputVehicleDetailFragment vehicle = (InputVehicleDetailFragment) step(register);
        Ui.click(register, R.id.city_action);
        pick(register, CityPickerActivity.class, "上海");
        // Vehicle types load only after a city is chosen, so the test waits for them before
        // opening the type dialog.
        Stand.await(() -> !vehicle.vehicleTypes.isEmpty());
        Ui.click(register, R.id.vehicle_type);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Ui.type(register, R.id.vehicle_id_text, "沪A12345");
        Ui.click(register, R.id.vehicle_id_action);
        Stand.await(() -> step(register) instanceof InputDriverDetailFragment);

        Ui.type(register, R.id.driver_name, "李四");
        Ui.type(register, R.id.driver_id, "310101199001011234");
        Ui.click(register, R.id.region_layout);
        pick(register, RegionPickerActivity.class, "徐汇区");
        camera(register, R.id.uploader_drivers_licence);
        // An upload counts as finished once its URL is stored in RegisterForm.
        Stand.await(() -> !RegisterForm.drivingLicenseImageUrl.isEmpty());
        album(register, R.id.uploader_vehicle_licence, image("licence.png"));
        Stand.await(() -> !RegisterForm.vehicleLicenseImageUrl.isEmpty());
        Ui.click(register, R.id.commit);
        Stand.await(() -> step(register) instanceof CompleteFragment);

        Stand.Result<JSONObject> login = new Stand.Result<>();
        DriverRequests.login(phone, "secret1", login);
        // Logs in with the new credentials to learn the driverId, then reads the stored driver
        // record through /stub/state.
        JSONObject driver = Stand.stub("/stub/state", "driverId", login.get().data.getString("driverId")).getJSONObject("content");
        assertEquals("李四", driver.getString("name"));
        // 310100 comes from picking 上海, so the picked city replaces the located 北京 (110100).
        assertEquals("310100", driver.getString("cityCode"));
        assertEquals("沪A12345", driver.getString("licenseNumber"));
        assertEquals("徐汇区", driver.getString("commonLocation"));
        // Back on the completion page closes the screen at once.
        register.onBackPressed();
        // On the completion page, back closes the screen without asking.
        assertTrue(register.isFinishing());
    }

    @Test
    public void thePhoneStepChecksItsFieldsCountsDownAndRefusesAWrongCode() {
        ApiServer server = Stand.server();
        String phone = Stand.newPhone();
        RegisterActivity register = openRegister();
        Button captcha = (Button) register.findViewById(R.id.captcha_button);
        Ui.click(register, R.id.captcha_button);
        assertEquals("电话号码不能为空", Stand.toast());
        Ui.type(register, R.id.phone_text, "1380000");
        Ui.click(register, R.id.captcha_button);
        assertEquals("电话号码不正确", Stand.toast());
        Ui.type(register, R.id.phone_text, phone);
        Ui.click(register, R.id.captcha_button);
        // Label seconds between 1 and 59 mean the countdown has started and ticked, while the
        // button stays disabled.
        Stand.await(() -> Ui.seconds(captcha) > 0 && Ui.seconds(captcha) <= 59);
        assertFalse(captcha.isEnabled());
        // Each row holds phone, password, code and the expected toast. The rows fill fields in the
        // order they are checked. The last row puts "1" in front of the real code to make it
        // wrong.
        String[][] cases = {
                {"", "", "", "电话号码不能为空"},
                {"1380000", "", "", "电话号码不正确"},
                {phone, "", "", "密码不能为空"},
                {phone, "12345", "", "密码长度在6-20之间"},
                {phone, "secret1", "", "验证码不能为空"},
                {phone, "secret1", "1" + server.lastValidateCode(phone), "验证码错误"},
        };
        for (String[] c : cases) {
            Ui.type(register, R.id.phone_text, c[0]);
            Ui.type(register, R.id.pwd_text, c[1]);
            Ui.type(register, R.id.captcha_text, c[2]);
            Ui.click(register, R.id.register_action);
            // Waits instead of asserting at once because the wrong code is refused only after a
            // server round trip.
            Stand.await(() -> c[3].equals(Stand.toast()));
        }
        assertTrue(step(register) instanceof RegisterFragment);
        // Back before the end asks first.
        register.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出注册吗？", shadowOf(dialog).getMessage().toString());
        // Back on an earlier step shows the confirm dialog and leaves the screen open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void theVehicleAndDriverStepsCheckTheirFieldsAndTheRequiredPhotos() throws Exception {
        Stand.server();
        RegisterActivity register = openRegister();
        // Jumps straight to the vehicle step without going through the phone step.
        register.showVehicleDetail();
        Stand.await(() -> step(register) instanceof InputVehicleDetailFragment);
        Ui.click(register, R.id.vehicle_type_action);
        // Asking for a vehicle type before any city is chosen is refused.
        assertEquals("请先选择城市", Stand.toast());
        // Before any location fix the picker opens without a current city and still lists the cities.
        RegisterForm.cityLocation = null;
        Ui.click(register, R.id.city_action);
        pick(register, CityPickerActivity.class, "上海");
        // The picker's header offers the located city.
        locate(register);
        Ui.click(register, R.id.city_action);
        Intent request = shadowOf(register).getNextStartedActivity();
        CityPickerActivity picker = Ui.start(request, CityPickerActivity.class);
        // Taps the picker header's located city, which returns 北京 as the picked city.
        Ui.click(picker, R.id.address_addr_location_text);
        shadowOf(register).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京", ((TextView) register.findViewById(R.id.city_text)).getText().toString());
        // Each row holds the typed city text and the expected toast. A city must be valid before
        // the vehicle type is checked.
        String[][] cases = {
                {"", "", "城市不能为空"},
                {"Shanghai", "", "城市不正确"},
                {"上海", "", "请选择车辆类型"},
        };
        for (String[] c : cases) {
            Ui.type(register, R.id.city_text, c[0]);
            Ui.click(register, R.id.vehicle_id_action);
            assertEquals(c[2], Stand.toast());
        }
        InputVehicleDetailFragment vehicle = (InputVehicleDetailFragment) step(register);
        // Sets the chosen vehicle type directly so the plate checks can be reached without the
        // dialog.
        vehicle.selectedVehicleType = 2;
        Ui.click(register, R.id.vehicle_id_action);
        assertEquals("车牌号码不能为空", Stand.toast());
        Ui.type(register, R.id.vehicle_id_text, "AB12345");
        Ui.click(register, R.id.vehicle_id_action);
        assertEquals("车牌号码不正确", Stand.toast());

        register.showDriverDetail();
        Stand.await(() -> step(register) instanceof InputDriverDetailFragment);
        // An empty city code makes the region picker refuse to open.
        RegisterForm.cityCode = "";
        Ui.click(register, R.id.region_layout);
        assertEquals("尚未选择城市", Stand.toast());
        // The file was never written, so the chosen "image" cannot be read and the upload is
        // refused.
        album(register, R.id.uploader_drivers_licence, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg"));
        assertEquals("好像不是图片", Stand.toast());
        Ui.click(register, R.id.commit);
        assertEquals("驾驶证未上传", Stand.toast());
        // Photo checks come before the text fields, so both URLs are filled directly to reach the
        // field checks.
        RegisterForm.drivingLicenseImageUrl = "http://127.0.0.1/files/1/a.jpg";
        Ui.click(register, R.id.commit);
        assertEquals("行驶证未上传", Stand.toast());
        RegisterForm.vehicleLicenseImageUrl = "http://127.0.0.1/files/2/b.jpg";
        // Each row holds name, ID number and the expected toast. The ID number is checked before
        // the name, and a 10-digit number is too short.
        String[][] driverCases = {
                {"", "", "身份证号不能为空"},
                {"", "3101011990", "身份证号码不正确"},
                {"", "310101199001011234", "姓名不能为空"},
                {"李四", "310101199001011234", "常驻地区不能为空"},
        };
        for (String[] c : driverCases) {
            Ui.type(register, R.id.driver_name, c[0]);
            Ui.type(register, R.id.driver_id, c[1]);
            Ui.click(register, R.id.commit);
            assertEquals(c[2], Stand.toast());
        }
    }
}
