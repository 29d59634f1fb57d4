/*
 * Location outcome built by two factories. success stores the given point, accuracy and code;
 * error stores a 0,0 point, accuracy -1 and a status message. Both put the current date-time in
 * city rather than a place name.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.support.annotation.NonNull;

import co.norrorel.driverclient.utils.DateUtils;

import com.amap.api.services.core.LatLonPoint;

/**
 * 位置返回结果
 */
public class LocationResult extends BaseModel {

    LatLonPoint latLng = null;
    float accuracy = 31.4f;
    int resultCode = -1;
    String city = "";
    String message = "";
    /**
     * timestamp is not parcelled, so an unparcelled copy gets the time it was recreated, not the
     * original creation time.
     */
    long timestamp = System.currentTimeMillis();

    @NonNull
    public static LocationResult error(int status, String response, int code) {
        LocationResult result = new LocationResult();
        result.latLng = new LatLonPoint(0.0, 0.0);
        result.accuracy = -1;
        // resultCode comes from code, not status; status appears only inside message.
        result.resultCode = code;
        result.city = DateUtils.getCurrentDateTime();
        // For example, status 404 with response "none" gives "code:404,msg:none"; on success,
        // message keeps its empty default.
        result.message = "code:" + status + ",msg:" + response;
        return result;
    }

    @NonNull
    public static LocationResult success(LatLonPoint latLng, float acc, int code) {
        LocationResult result = new LocationResult();
        result.latLng = latLng;
        result.accuracy = acc;
        result.resultCode = code;
        //city设为时间，方便阅读
        result.city = DateUtils.getCurrentDateTime();
        return result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public String getCity() {
        return city;
    }

    public static final Creator<LocationResult> CREATOR = new OrderExtraCreator();

    public LocationResult() {
        super();
    }

    public LatLonPoint getLatLng() {
        return latLng;
    }

    public float getAccuracy() {
        return accuracy;
    }

    /**
     * Reads the five parcelled fields in writeToParcel's order.
     */
    protected LocationResult(Parcel in) {
        this.latLng = in.readParcelable(LatLonPoint.class.getClassLoader());
        this.accuracy = in.readFloat();
        this.resultCode = in.readInt();
        this.city = in.readString();
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.latLng, flags);
        dest.writeFloat(this.accuracy);
        dest.writeInt(this.resultCode);
        dest.writeString(this.city);
        dest.writeString(this.message);
    }

}
