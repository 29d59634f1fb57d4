/*
 * Holds one day's income and order counts, parsed from a server JSON object, together with a date
 * label built by setMode. fromJson stores the raw date and derives the month from it, but leaves
 * displayDate empty, so setMode must be called before getDisplayDate gives a usable label. All
 * nine fields, including mode and the formatted label, cross the Parcel in one fixed order shared
 * by writeToParcel and the protected constructor.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class DailyStats extends BaseModel {
    public static final Parcelable.Creator<DailyStats> CREATOR = new DailyStatsCreator();

    /**
     * 0 selects a month-and-day label and any other value a day-only label; see setMode.
     */
    private int mode = 0;
    private String displayDate = "";
    private String date = "";
    private String month = "";
    /**
     * 当前总收入
     */
    private double ctime = 0;

    /**
     * 待结算订单数
     */
    private int gNum = 0;

    /**
     * 已结算订单数
     */
    private int oNum = 0;
    /**
     * 当日进出比
     */
    private double otion = 0;

    private int rNum = 0;

    public DailyStats() {
        super();
    }

    protected DailyStats(Parcel in) {
        this.mode = in.readInt();
        this.displayDate = in.readString();
        this.date = in.readString();
        this.month = in.readString();
        this.ctime = in.readDouble();
        this.gNum = in.readInt();
        this.oNum = in.readInt();
        this.otion = in.readDouble();
        this.rNum = in.readInt();
    }

    public static DailyStats fromJson(JSONObject json) {
        DailyStats stats = new DailyStats();

        stats.date = json.optString("date");
        // No default is passed, so a missing ctime or otion becomes NaN, unlike the three counts
        // below, which fall back to 0.
        stats.ctime = json.optDouble("ctime");
        stats.otion = json.optDouble("otion");
        stats.gNum = json.optInt("g_num", 0);
        stats.oNum = json.optInt("o_num", 0);
        stats.rNum = json.optInt("r_num", 0);
        // Keeps the first seven characters, so a date in yyyy-MM-dd form gives yyyy-MM. A date
        // shorter than seven characters makes substring throw StringIndexOutOfBoundsException and
        // no object is returned.
        stats.month = stats.date.substring(0,7);
        return stats;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    /**
     * Rebuilds displayDate whenever the mode is set, parsing date as yyyy-MM-dd. For month 7, day
     * 15, mode 0 gives 7月15日 and any other mode gives 15日. A date that does not parse is shown
     * unchanged instead of failing.
     */
    public void setMode(int mode) {
        this.mode = mode;

        // 模式发生变化后需要更新显示的字符串
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date date = format.parse(this.date);
            if (mode == 0) {
                this.displayDate = new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
            } else {
                this.displayDate = new SimpleDateFormat("d日", Locale.CHINA).format(date);
            }
        } catch (ParseException e) {
            this.displayDate = this.date;
        }
    }
    public String getMonth() {
        return month;
    }

    public double getOption() {
        return otion;
    }

    public int getRNum() {
        return rNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getCtime() {
        return ctime;
    }

    public int getGNum() {
        return gNum;
    }

    public int getONum() {
        return oNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The already formatted displayDate is carried along, so a copy rebuilt from the Parcel
        // shows the same label without calling setMode again.
        dest.writeInt(this.mode);
        dest.writeString(this.displayDate);
        dest.writeString(this.date);
        dest.writeString(this.month);
        dest.writeDouble(this.ctime);
        dest.writeInt(this.gNum);
        dest.writeInt(this.oNum);
        dest.writeDouble(this.otion);
        dest.writeInt(this.rNum);
    }
}
