/*
 * Exercises the settings screen and its update flow against the test server. publish stubs an
 * update on the server, checkUpdate opens the screen and taps the update row, and
 * awaitUpdateDialog waits past the checking progress dialog for the update prompt. The tests
 * follow an optional update through SimpleDownloadService and the shadow DownloadManager to the
 * install intent. Others cover a forced update downloaded inside its dialog, a forced download
 * that fails, and a published version equal to the installed one. Each update test starts the
 * server before publishing.
 */
package co.norrorel.driverclient.views.activities;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.Stand;
import co.norrorel.driverclient.services.SimpleDownloadService;
import co.norrorel.driverclient.utils.ActivityStack;
import co.norrorel.driverclient.utils.PatchLoaderTest;
import co.norrorel.driverclient.views.dialogs.DownloadDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: the settings screen shows the version, opens the password change and checks for an update. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Bytes served as the new apk; the forced-update test compares the installed file with them
     * byte for byte.
     */
    private static final byte[] APK = "PK new driver app".getBytes(StandardCharsets.UTF_8);

    /**
     * Used for the queues of started services and activities, for broadcasts and for the download
     * service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The operator publishes an update with an apk, or with a url when apk is null. */
    private static void publish(int versionCode, boolean force, byte[] apk, String url) throws Exception {
        // Fields go as alternating name and value strings. Version code 5 gives versionName
        // "9.9.5", which matches the title prefix awaitUpdateDialog checks.
        String[] fields = {"versionCode", String.valueOf(versionCode), "versionName", "9.9." + versionCode,
                "updateInfo", "修复已知问题", "isForceUpdate", String.valueOf(force)};
        // With apk bytes the update is posted as a file upload. Otherwise the url pair is appended
        // to the same fields and posted as a plain stub.
        if (apk != null) {
            PatchLoaderTest.postFile("/stub/update", "driver.apk", apk, fields);
        } else {
            // copyOf pads the array with two nulls, which the next two lines fill with the url key
            // and its value.
            String[] withUrl = java.util.Arrays.copyOf(fields, fields.length + 2);
            withUrl[fields.length] = "url";
            withUrl[fields.length + 1] = url;
            Stand.stub("/stub/update", withUrl);
        }
    }

    /**
     * Builds a fresh settings screen on each call; the click starts the check, whose dialogs the
     * caller then awaits.
     */
    private SettingActivity checkUpdate() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_check_update).performClick();
        return settings;
    }

    private static AlertDialog awaitUpdateDialog() {
        // The checking progress is an AlertDialog too.
        Stand.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // Read again after the wait, this is the update prompt; its title must start with the
        // "9.9." version name made by publish.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("检查到新版本:9.9."));
        assertTrue(shadowOf(dialog).getMessage().toString().contains("修复已知问题"));
        return dialog;
    }

    @Test
    public void showsTheVersionAndOpensThePasswordChange() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.findViewById(R.id.ll_change_pwd).performClick();
        // Idling the main looper lets any work posted by the click run before the started activity
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(ResetPwdActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOptionalUpdateIsDownloadedBySystemDownloaderAndInstalled() throws Exception {
        Stand.server();
        // A version code one above the installed one makes the update newer, and force false gives
        // the dialog its negative button.
        publish(ActivityStack.getVersionCode() + 1, false, APK, null);
        checkUpdate();
        AlertDialog dialog = awaitUpdateDialog();
        assertEquals("下次再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("开始下载", Stand.toast());

        // The positive button starts SimpleDownloadService. Robolectric only records started
        // services, so the test builds the service itself and runs one start command.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SimpleDownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(SimpleDownloadService.class, start).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowManager = Shadow.extract(manager);
        // Exactly one request reaches the download manager; its id is read from the first row of
        // an unfiltered query.
        assertEquals(1, shadowManager.getRequestCount());
        android.database.Cursor queued = manager.query(new DownloadManager.Query());
        queued.moveToFirst();
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowManager.getRequest(id));
        // The download uri must point at the test server's /files/ path.
        assertTrue(request.getUri().toString().startsWith("http://" + Stand.server().getHost() + "/files/"));

        // The system downloader finishes: the service hands the apk to the installer.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast names the queued download by id. The install intent's data must then equal
        // that request's destination uri.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // An always-true condition is used only for the wait itself, so the broadcast is handled
        // before the started activity is read.
        Stand.await(() -> true);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(request.getDestination(), install.getData());
    }

    @Test
    public void aForcedUpdateDownloadsInItsDialogAndInstalls() throws Exception {
        Stand.server();
        publish(ActivityStack.getVersionCode() + 1, true, APK, null);
        checkUpdate();
        AlertDialog dialog = awaitUpdateDialog();
        // A forced update shows its warning message, cannot be cancelled and hides the negative
        // button.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("本次升级将影响到客户端正常使用"));
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The wait ends once some activity has been started; peek leaves it in the queue for the
        // get on the next line.
        Stand.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The path of the install uri is read as a local file and must hold exactly the APK bytes.
        File apk = new File(Uri.parse(install.getDataString()).getPath());
        assertTrue(java.util.Arrays.equals(APK, Files.readAllBytes(apk.toPath())));
        // The download dialog stays showing after the install starts, its title changed to the
        // completion text.
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        assertEquals("下载完成，开始安装", shadowOf(download).getTitle().toString());
    }

    @Test
    public void aFailedForcedDownloadSaysSoAndInstallsNothing() throws Exception {
        Stand.server();
        // No apk is posted: the update points at /files/999/none.apk on the test server, and the
        // test expects that download to fail.
        publish(ActivityStack.getVersionCode() + 1, true, null, "http://" + Stand.server().getHost() + "/files/999/none.apk");
        checkUpdate();
        awaitUpdateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // First waits for a DownloadDialog to replace the prompt, then for its title to change to
        // the failure text.
        Stand.await(() -> ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        Dialog download = ShadowDialog.getLatestDialog();
        Stand.await(() -> "下载失败".equals(String.valueOf(shadowOf(download).getTitle())));
        // After the failure the dialog can be cancelled, and no install activity was started.
        assertTrue(shadowOf(download).isCancelable());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theSameVersionIsUpToDate() throws Exception {
        Stand.server();
        // Publishing the installed version code: an equal version is not newer, so only a toast
        // follows and the checking progress dialog ends closed.
        publish(ActivityStack.getVersionCode(), false, APK, null);
        checkUpdate();
        Stand.await(() -> "您已安装最新版本".equals(Stand.toast()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
