/*
 * Holds a shipper or consignee address with its coordinates. Two parsers build it from JSON and
 * differ only in key names, and it is parcelled in a fixed field order. Neither parser sets
 * addressType; User.setPlace assigns it for consignees and shippers.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;

import org.json.JSONObject;

/**
 * 地址model
 */
public class Address extends BaseModel {
    private int addressType = 0;// 1: 货源地址；2: 目标地址
    private String consignee = "";
    private String detail = "";// 详细地址
    private String optionalAddress = "";

    /**
     * Stays null until a parser or the Parcel constructor sets it.
     */
    private LatLonPoint latLng;

    public static final Creator<Address> CREATOR = new AddressCreator();

    public Address() {
    }

    /**
     * The read order must match writeToParcel.
     */
    protected Address(Parcel in) {
        this.addressType = in.readInt();
        this.consignee = in.readString();
        this.detail = in.readString();
        this.optionalAddress = in.readString();
        this.latLng = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    public static Address parseConsignee(JSONObject object) {
        Address address = new Address();
        address.optionalAddress = object.optString("addressOptional");
        address.detail = object.optString("addressDetail");
        address.consignee = object.optString("consigneeAddress");
        // Both parsers read "lngAndLat" as longitude,latitude and swap the parts because
        // LatLonPoint takes latitude first. A missing or comma-less value leaves one element, so
        // latlng[1] throws, and non-numeric parts throw NumberFormatException.
        String[] latlng = object.optString("lngAndLat").split(",");
        address.latLng = new LatLonPoint(Double.valueOf(latlng[1]), Double.valueOf(latlng[0]));
        return address;
    }

    public static Address parseShipper(JSONObject object) {
        Address address = new Address();
        address.optionalAddress = object.optString("shipperAddressOptional");
        address.detail = object.optString("shipperAddressDetail");
        address.consignee = object.optString("shipperAddress");
        String[] latlng = object.optString("lngAndLat").split(",");
        address.latLng = new LatLonPoint(Double.valueOf(latlng[1]), Double.valueOf(latlng[0]));
        return address;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getConsignee() {
        return consignee;
    }

    public LatLonPoint getLatLng() {
        return latLng;
    }

    /**
     * Joins the parts with one space, so an empty optional part leaves a trailing space.
     */
    public String getFullAddress() {
        return detail + " " + optionalAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.addressType);
        dest.writeString(this.consignee);
        dest.writeString(this.detail);
        dest.writeString(this.optionalAddress);
        dest.writeParcelable(this.latLng, flags);
    }
}
