/*
 * Models a popup advertisement and manages its local cache, display counters and refresh requests.
 * fetchAds posts to /ad/getAd with the cached ad's seq, and cacheAd stores a valid ad's fields in
 * the "adInfo" store and starts loading its image. createPopup reads that cache back and shows it
 * through showPopup only when isAvailable holds and today's shown count in the "adInfoTimer" store
 * is below today's allowed count. It then forces a refresh whenever showing was false. showPopup
 * bumps the counters in both stores, and the limit checks read those counters.
 */
package co.norrorel.driverclient.models;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.request.RequestBuilder;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.driverclient.request.c.DoubleResponseParser;
import co.norrorel.driverclient.utils.DateUtils;
import co.norrorel.driverclient.views.activities.WebPageActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo implements Parcelable {

    /**
     * Set true by showPopup after a dialog is shown; while true, createPopup skips both showing
     * and refreshing.
     */
    public static boolean showing = false;

    public String id = "";
    public String title = "";
    public String webUrl = "";
    public String imgUrl = "";
    /**
     * isInDateRange compares fromDate and toDate as plain strings, and fromDate is inclusive too.
     */
    public String fromDate = "";
    public String toDate = "";//inclusive
    public int seq = 0;
    /** popFrequency means how many times can show per day */
    public int popFrequency = 1;
    public int maxTimes = 1;//how many times totally, more than this number will never show up again
    public long duration = 5 * 1000;

    public static final Creator<AdInfo> CREATOR = new OrderCreator();

    public AdInfo() {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side corrupts
     * unparcelled ads.
     */
    protected AdInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.webUrl = in.readString();
        this.imgUrl = in.readString();
        this.fromDate = in.readString();
        this.toDate = in.readString();
        this.seq = in.readInt();
        this.popFrequency = in.readInt();
        this.maxTimes = in.readInt();
        this.duration = in.readLong();
    }

    /**
     * id, description and imgUrl are required, and getString throws JSONException if any is
     * missing; the rest fall back to defaults. Here maxTimes defaults to Integer.MAX_VALUE rather
     * than the field's 1, so reachedTotalLimit practically never blocks an ad without maxTimes.
     * Missing dates default to today, which gives a one-day range.
     */
    public static AdInfo parse(JSONObject object) throws JSONException {
        AdInfo info = new AdInfo();
        info.id = object.getString("id");
        info.title = object.getString("description");
        info.imgUrl = object.getString("imgUrl");
        info.webUrl = object.optString("webUrl", "");
        info.fromDate = object.optString("fromDate", DateUtils.getCurrentDate());
        info.toDate = object.optString("toDate", DateUtils.getCurrentDate());
        info.seq = object.optInt("seq", 0);
        info.popFrequency = object.optInt("popFrequency", 1);
        info.maxTimes = object.optInt("maxTimes", Integer.MAX_VALUE);
        info.duration = object.optLong("duration", 5 * 1000);
        return info;
    }

    /**
     * 未在展示时，尝试弹出已缓存的广告，并刷新广告数据
     *
     * @param activity Activity
     */
    public static ThemedDialog createPopup(@NonNull Activity activity) {
        ThemedDialog dialog = null;
        if (!showing) {
            AdInfo info = loadCachedAd();
            if (info != null) {
                // Shows only when the ad passes isAvailable and today's shown count (date plus
                // "Times" in the timer store) is below today's allowed count (the bare date key
                // there). If no allowed count was stored, it reads 0 and nothing shows.
                if (info.isAvailable() && getDailyPopTimes() < getDailyPopCount()) {
                    dialog = showPopup(info, activity);
                }
            }
            // The display decision is made before this refresh starts, so this call can only show
            // what was already cached.
            refreshAds();
        }
        return dialog;
    }

    /**
     * 未登录时返回null，否则显示广告并记录展示次数
     */
    private static synchronized ThemedDialog showPopup(@NonNull AdInfo info, @NonNull Activity activity) {
        if (!DriverSession.isLoggedIn()) {
            return null;
        } else {
            ThemedDialog dialog;
            dialog = new OrderDialogBuilder()
                    .setOrder(info)
                    .setListener(new OrderDialogListener(info, activity))
                    .build(activity);
            // Back presses and touches outside the dialog do not dismiss it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            showing = true;
            // The ad store holds two counters: the current-date key, checked by reachedDailyLimit,
            // and "totalPop", checked by reachedTotalLimit. For example, 2 today and 5 in total
            // become 3 and 6.
            int dailyTimes = getPrefs().getInt(DateUtils.getCurrentDate(), 0);
            int totalTimes = getPrefs().getInt("totalPop", 0);
            getPrefs().beginTransaction().putInt(DateUtils.getCurrentDate(), dailyTimes + 1).putInt("totalPop", totalTimes + 1).apply();
            // A third count, kept in the timer store, is the one createPopup compares with
            // getDailyPopCount.
            setDailyPopTimes(getDailyPopTimes() + 1);
            return dialog;
        }
    }

    /**
     * Posts to /ad/getAdNum without a token and parses the reply as a Double, which goes to
     * EstimateCallback.
     */
    public static void requestAds() {
        new RequestBuilder<Double>().setUrl(UrlUtils.buildUrl("/ad/getAdNum"))
                .setMethodPost()
                .setTokenEnabled(false)
                .setCallback(new DoubleResponseParser())
                .setListener(new EstimateCallback()).execute();
    }

    /**
     * With refresh false, a still-usable cache suppresses the request; refreshAds always passes
     * true.
     */
    public static void fetchAds(boolean refresh) {
        AdInfo info = loadCachedAd();
        //强制刷新、本地数据为空、已达总次数或不在有效期内时，需要刷新数据
        if (refresh || info == null || info.reachedTotalLimit() || !info.isInDateRange()) {
            // Sends the cached ad's seq, or 0 when loadCachedAd returned null.
            int seq = info != null ? info.getSeq() : 0;
            new RequestBuilder<AdInfo>().setUrl(UrlUtils.buildUrl("/ad/getAd"))
                    .addParam("seq", String.valueOf(seq))
                    .setMethodPost()
                    .setTokenEnabled(false)
                    .setCallback(new OrderResponseParser())
                    .setListener(new RefreshCallback()).execute();
        }
    }

    /**
     * 更新广告
     */
    public static void refreshAds() {
        fetchAds(true);
    }

    /**
     * Invalid ads are ignored, and the old cache stays in place.
     */
    static synchronized void cacheAd(@NonNull AdInfo info) {
        if (info.isValid()) {
            clearCache();
            getPrefs().beginTransaction()
                    .putString("id", info.id)
                    .putString("title", info.title)
                    .putString("webUrl", info.webUrl)
                    .putString("imgUrl", info.imgUrl)
                    .putString("fromDate", info.fromDate)
                    .putString("toDate", info.toDate)
                    .putInt("popFrequency", info.popFrequency)
                    .putInt("seq", info.seq)
                    .putInt("maxTimes", info.maxTimes)
                    .putLong("duration", info.duration).apply();
            // Starts an image load with no listener so the image can reach ImageLoader's caches;
            // isAvailable requires the image on disk before the ad can show.
            ImageLoader.getInstance().loadImage(info.imgUrl, (com.nostra13.universalimageloader.core.listener.ImageLoadingListener) null);
        }
    }

    /**
     * Rebuilds the ad from the ad store. The empty-string defaults fail isValid, so an empty store
     * returns null. popFrequency defaults to 0 here, so an entry lacking it counts as already at
     * its daily limit (0 >= 0).
     */
    @Nullable
    public static synchronized AdInfo loadCachedAd() {
        AdInfo info = new AdInfo();
        net.nashlegend.anypref.SharedPrefs prefs = getPrefs();
        info.id = prefs.getString("id", "");
        info.title = prefs.getString("title", "");
        info.webUrl = prefs.getString("webUrl", "");
        info.imgUrl = prefs.getString("imgUrl", "");
        info.fromDate = prefs.getString("fromDate", DateUtils.getCurrentDate());
        info.toDate = prefs.getString("toDate", DateUtils.getCurrentDate());
        info.seq = prefs.getInt("seq", 0);
        info.popFrequency = prefs.getInt("popFrequency", 0);
        info.maxTimes = prefs.getInt("maxTimes", Integer.MAX_VALUE);
        info.duration = prefs.getLong("duration", 5 * 1000L);
        return info.isValid() ? info : null;
    }

    /**
     * Stores today's allowed popup count under the bare date key in the timer store, which
     * getDailyPopCount reads.
     */
    static synchronized void setDailyPopCount(int count) {
        getTimerPrefs().putInt(DateUtils.getCurrentDate(), count);
    }

    /**
     * Stores today's shown count under the date plus "Times", which getDailyPopTimes reads back.
     */
    static synchronized void setDailyPopTimes(int times) {
        getTimerPrefs().putInt(DateUtils.getCurrentDate() + "Times", times);
    }

    /** 获取今天应出现的次数 */
    private static synchronized int getDailyPopCount() {
        return getTimerPrefs().getInt(DateUtils.getCurrentDate(), 0);
    }

    /** 获取今天已出现的次数 */
    static synchronized int getDailyPopTimes() {
        return getTimerPrefs().getInt(DateUtils.getCurrentDate() + "Times", 0);
    }

    /**
     * Clears the ad store, which in this class also holds the date-keyed and totalPop counters.
     */
    private static synchronized void clearCache() {
        getPrefs().clear();
    }

    /**
     * All four must hold: under popFrequency today, under maxTimes in total, inside the date
     * range, and image present in the disk cache.
     */
    private boolean isAvailable() {
        return !reachedDailyLimit() && !reachedTotalLimit() && isInDateRange() && isImageCached();
    }

    private boolean isImageCached() {
        // A non-null File alone does not prove the image is on disk, so the file's existence is
        // checked too.
        File file = ImageLoader.getInstance().getDiskCache().get(imgUrl);
        return file != null && file.exists();
    }

    /** 今天的展示是否已达最大次数 */
    private boolean reachedDailyLimit() {
        // Reads the date-keyed count that showPopup writes to the ad store; for example,
        // popFrequency 2 blocks the third popup of the day once the count reaches 2.
        return getPrefs().getInt(DateUtils.getCurrentDate(), 0) >= popFrequency;
    }

    /** 所有展示是否已到最大次数 */
    private boolean reachedTotalLimit() {
        // totalPop counts popups shown since that counter was last cleared.
        return getPrefs().getInt("totalPop", 0) >= maxTimes;
    }

    /**
     * Lazily opened AnyPref stores: "adInfo" holds the cached ad and its shown counters, and
     * "adInfoTimer" holds the daily allowed and shown counts.
     */
    private static net.nashlegend.anypref.SharedPrefs adPrefs;
    private static net.nashlegend.anypref.SharedPrefs timerPrefs;

    private static synchronized net.nashlegend.anypref.SharedPrefs getPrefs() {
        if (adPrefs == null) {
            adPrefs = net.nashlegend.anypref.AnyPref.getPrefs("adInfo");
        }
        return adPrefs;
    }

    static synchronized net.nashlegend.anypref.SharedPrefs getTimerPrefs() {
        if (timerPrefs == null) {
            timerPrefs = net.nashlegend.anypref.AnyPref.getPrefs("adInfoTimer");
        }
        return timerPrefs;
    }

    /**
     * Opens only http or https links in WebPageActivity, with the ad title; an empty link or any
     * other scheme does nothing.
     */
    public void openLink(Activity activity) {
        if (!TextUtils.isEmpty(webUrl) && (webUrl.startsWith("http://") || webUrl.startsWith("https://"))) {
            WebPageActivity.start(webUrl, title, activity);
        }
    }

    public int getSeq() {
        return seq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isValid() {
        return !(TextUtils.isEmpty(id) || TextUtils.isEmpty(title)
                || TextUtils.isEmpty(imgUrl) || !(imgUrl.startsWith("http://") || imgUrl.startsWith("https://")));
    }

    /**
     * Compares date strings lexicographically, so the result follows calendar order only when
     * today and both bounds share one zero-padded, year-first format; both ends are inclusive.
     */
    public boolean isInDateRange() {
        String today = DateUtils.getCurrentDate();
        return today.compareTo(fromDate) >= 0 && today.compareTo(toDate) <= 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.webUrl);
        dest.writeString(this.imgUrl);
        dest.writeString(this.fromDate);
        dest.writeString(this.toDate);
        dest.writeInt(this.seq);
        dest.writeInt(this.popFrequency);
        dest.writeInt(this.maxTimes);
        dest.writeLong(this.duration);
    }

}
