/*
 * Holds the logged-in driver, the on-duty state and a daily on-duty time counter. The driver is
 * loaded lazily from AnyPref and written back by setDriver. The token sits in PreferenceHelper,
 * and isLoggedIn needs both a token and a non-empty driver id. Duty state is a static flag plus a
 * lock file in the app files dir, so isDutyOn stays true across process restarts while the file
 * exists. startTimeTrack and stopTimeTrack keep per-day totals in a preferences file named after
 * the driver id, and logout tears all of this down in a fixed order.
 */
package co.norrorel.driverclient.data;

import android.text.TextUtils;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.models.Driver;
import co.norrorel.driverclient.request.driver.DriverRequests;
import co.norrorel.driverclient.utils.DateUtils;
import co.norrorel.driverclient.utils.LocationUtils;
import co.norrorel.driverclient.utils.LogUtils;
import co.norrorel.driverclient.utils.PreferenceHelper;
import co.norrorel.driverclient.utils.PushHelper;

import co.norrorel.driverclient.data.database.DriverTraceStore;
import co.norrorel.driverclient.data.database.OrderTraceStore;

import net.nashlegend.anypref.AnyPref;
import net.nashlegend.anypref.SharedPrefs;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DriverSession {

    private static Driver driver;
    private static boolean dutyOn = false;

    /**
     * Loads from AnyPref only while the field is null, so after logout nulls it the next call
     * reloads whatever is stored.
     */
    public synchronized static Driver getDriver() {
        if (driver == null) {
            driver = AnyPref.get(Driver.class);
        }
        return driver;
    }

    public synchronized static void setDriver(Driver driver) {
        DriverSession.driver = driver;
        AnyPref.put(DriverSession.driver);
    }

    public static void saveToken(String token) {
        PreferenceHelper.putString2("key.driver.token", token);
    }

    /**
     * Several getters read Driver fields under other names; getDriverId and getDriverName give the
     * driver's id.
     */
    public static String getDriverId() {
        return getDriver().getUserID();
    }

    public static String getDriverName() {
        return getDriver().getUserID();
    }

    public static String getDriverPhone() {
        return getDriver().getCityCode();
    }

    public static String getSavedToken() {
        return PreferenceHelper.getString2("key.driver.token", "");
    }

    public static String getCityCode() {
        return getDriver().getCityCode();
    }

    public static int getDriverType() {
        return getDriver().getDriverType();
    }

    public static String getVehicleId() {
        return getDriver().getInviteCode();
    }

    public static String getWorkStartText() {
        return getDriver().getRegisterDate();
    }

    public static String getCompanyId() {
        return getDriver().getBankCardNumber();
    }

    public static String getCompanyName() {
        return getDriver().getShareUrl();
    }

    /**
     * Parses the work start text as "yyyy-MM-dd HH:mm:ss". Any failure, including a missing or
     * differently formatted value, returns a fixed fallback calendar instead of throwing.
     */
    public static GregorianCalendar getWorkStartTime() {
        try {
            String work_time = getWorkStartText();
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(work_time);
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTime(date);
            return gregorianCalendar;
        } catch (Exception e) {
            return new GregorianCalendar(2015, 9, 1);
        }
    }

    public static boolean isLoggedIn() {
        return (!TextUtils.isEmpty(getSavedToken())) && (!TextUtils.isEmpty(getDriverName()));
    }

    /**
     * After a restart the static flag is false again, so the lock file alone keeps duty on.
     */
    public static boolean isDutyOn() {
        return dutyOn || hasDutyLock();
    }

    /**
     * Both the lock file and the flag are set before location is refreshed.
     */
    public static void startDuty() {
        createDutyLock();
        dutyOn = true;
        LocationUtils.refreshLocation();
    }

    public static void stopDuty() {
        removeDutyLock();
        dutyOn = false;
        LocationUtils.refreshLocation();
    }

    /**
     * Clears the driver, duty, tracking, push binding, preferences, order cache and traces;
     * stopTimeTrack runs before the preferences are cleared so it still finds its store. It reloads
     * the driver, so the field is dropped only after the stored driver is cleared.
     */
    public static void logout() {
        dutyOn = false;
        removeDutyLock();
        LocationUtils.stopAll();
        stopTimeTrack();
        PushHelper.unbindPushAccount();
        DriverRequests.logout();
        AnyPref.clear(Driver.class);
        driver = null;
        PreferenceHelper.clearAll();
        OrderCache.clearAll();
        OrderTraceStore.clearOrderTraces();
        DriverTraceStore.clearDriverTraces();
    }

    /**
     * Rewrites the track file so it holds only today's total under the date key plus a new start
     * point, dropping totals kept for other days. Example: today's key holding 600000 keeps
     * 600000, and startPoint becomes now.
     */
    public synchronized static void startTimeTrack() {
        String today = DateUtils.getCurrentDate();
        SharedPrefs preference = AnyPref.getPrefs(getTrackPrefName());
        long before = preference.getLong(today, 0L);
        preference.beginTransaction().clear().putLong(today, before).putLong("startPoint", System.currentTimeMillis()).commit();
    }

    /**
     * Adds elapsed time only when getTrackStart finds a start point, then removes it so a second
     * stop adds nothing. Example: started at 10:00, stopped at 10:30, with 600000 stored, today's
     * total becomes 2400000 ms.
     */
    public synchronized static void stopTimeTrack() {
        String today = DateUtils.getCurrentDate();
        SharedPrefs preference = AnyPref.getPrefs(getTrackPrefName());
        long startPoint = getTrackStart();
        long before = preference.getLong(today, 0L);
        long now = System.currentTimeMillis();
        long more = now - startPoint;
        if (startPoint > 0) {
            preference.putLong(today, before + more);
        }
        preference.remove("startPoint");
    }

    /**
     * While tracking, returns the stored total plus the running segment in milliseconds without
     * saving it; with no start point it returns the stored total alone.
     */
    public static long getTrackedTime() {
        String today = DateUtils.getCurrentDate();
        SharedPrefs preference = AnyPref.getPrefs(getTrackPrefName());
        long startPoint = getTrackStart();
        long before = preference.getLong(today, 0L);
        if (startPoint >= 0) {
            long now = System.currentTimeMillis();
            long more = now - startPoint;
            return before + more;
        } else {
            return before;
        }
    }

    /**
     * One file per driver id: id "7" uses "TimerTrack_7".
     */
    private static String getTrackPrefName() {
        return "TimerTrack_" + getDriverName();
    }

    private static boolean hasDutyLock() {
        File lock = new File(App.getInstance().getFilesDir(), "duty.lock2");
        return lock.exists();
    }

    private static void createDutyLock() {
        File lock = new File(App.getInstance().getFilesDir(), "duty.lock2");
        if (!lock.exists()) {
            try {
                if (!lock.getParentFile().exists()) {
                    lock.getAbsoluteFile().mkdirs();
                }
                // An IOException is only logged; startDuty still sets the flag, so duty stays on
                // until the process ends.
                lock.createNewFile();
            } catch (IOException e) {
                LogUtils.logException(e);
            }
        }
    }

    private static void removeDutyLock() {
        File lock = new File(App.getInstance().getFilesDir(), "duty.lock2");
        if (lock.exists()) {
            lock.delete();
        }
    }

    /**
     * Returns -1 when no start point is stored. A start point from an earlier day is moved to
     * today's midnight and saved, so only today's time counts: a start at 23:00 read at 01:00 next
     * day becomes 00:00, giving one hour.
     */
    private static long getTrackStart() {
        SharedPrefs preference = AnyPref.getPrefs(getTrackPrefName());
        long startPoint;
        if (preference.contains("startPoint")) {
            startPoint = preference.getLong("startPoint", System.currentTimeMillis());
            if (DateUtils.isSameDay(startPoint)) {
                //同一天内继续计时
            } else {
                GregorianCalendar now = new GregorianCalendar(Locale.CHINA);
                now.set(GregorianCalendar.HOUR_OF_DAY, 0);
                now.set(GregorianCalendar.MINUTE, 0);
                now.set(GregorianCalendar.SECOND, 0);
                //开启计时
                startPoint = now.getTimeInMillis();
                preference.putLong("startPoint", startPoint);
            }
        } else {
            startPoint = -1;
        }
        return startPoint;
    }
}
