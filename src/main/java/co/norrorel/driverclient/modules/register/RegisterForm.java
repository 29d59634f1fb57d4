/*
 * Process-wide registration draft kept in static fields, so the register screens and their request
 * callbacks share one set of values without passing them around. RegisterFragment fills phone and
 * password, RegisterCallback stores the server's registerId in validateCode, and upload callbacks
 * store image URLs. saveToBundle and restoreFromBundle carry the string fields across state loss.
 * updateLocation records the located city, and clear resets the draft for a fresh registration.
 */
package co.norrorel.driverclient.modules.register;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;

import co.norrorel.driverclient.models.CityInfo;

public class RegisterForm {
    public static String name = "";
    public static String phone = "";
    public static String password = "";
    public static String identityCode = "";
    public static String recommendPhone = "";
    public static String city = "";
    public static String cityCode = "";
    public static String licenseNumber = "";

    /**
     * Unlike the other strings this starts as "-1", and clear() restores that same value rather
     * than an empty string.
     */
    public static String vehicleType = "-1";

    public static String drivingLicenseImageUrl = "";
    public static String vehicleLicenseImageUrl = "";
    public static String headImageUrl = "";
    public static String identityCardImageUrl = "";


    public static String validateCode = "";

    public static String crtCityName = ""; //存放当前定位城市
    public static String crtCityCode = "";
    public static String commonLocation = "";//常出现城市

    /**
     * The only non-string field. updateLocation replaces it, saveToBundle and restoreFromBundle do
     * not carry it, and clear() leaves it untouched.
     */
    public static CityInfo cityLocation;



    /**
     * DriverLicenseUploadCallback sets drivingLicenseImageUrl2 to an empty string after every
     * upload attempt, whatever the outcome.
     */
    public static String drivingLicenseImageUrl2 = "";
    public static String vehicleLicenseImageUrl2 = "";
    public static String headImageUrl2 = "";
    public static String identityCardImageUrl2 = "";



    /**
     * Puts every string field back to its starting value, so a new registration cannot see values
     * left from an earlier one.
     */
    public static void clear() {
        name = "";
        phone = "";
        password = "";
        identityCode = "";
        recommendPhone = "";
        city = "";
        cityCode = "";
        licenseNumber = "";
        vehicleType = "-1";
        drivingLicenseImageUrl = "";
        vehicleLicenseImageUrl = "";
        headImageUrl = "";
        identityCardImageUrl = "";
        validateCode = "";
        crtCityName = "";
        crtCityCode = "";
        commonLocation = "";
        drivingLicenseImageUrl2 = "";
        vehicleLicenseImageUrl2 = "";
        headImageUrl2 = "";
        identityCardImageUrl2 = "";


    }

    /**
     * Each field goes under its own key. The keys must match the ones restoreFromBundle reads,
     * including the capitalised CrtCityName and CrtCityCode.
     */
    public static void saveToBundle(Bundle bundle) {
        bundle.putString("name", name);
        bundle.putString("phone", phone);
        bundle.putString("password", password);
        bundle.putString("identityCode", identityCode);
        bundle.putString("recommendPhone", recommendPhone);
        bundle.putString("city", city);
        bundle.putString("cityCode", cityCode);
        bundle.putString("licenseNumber", licenseNumber);
        bundle.putString("vehicleType", vehicleType);
        bundle.putString("drivingLicenseImageUrl", drivingLicenseImageUrl);
        bundle.putString("vehicleLicenseImageUrl", vehicleLicenseImageUrl);
        bundle.putString("headImageUrl", headImageUrl);
        bundle.putString("identityCardImageUrl", identityCardImageUrl);

        bundle.putString("drivingLicenseImageUrl2", drivingLicenseImageUrl2);
        bundle.putString("vehicleLicenseImageUrl2", vehicleLicenseImageUrl2);
        bundle.putString("headImageUrl2", headImageUrl2);
        bundle.putString("identityCardImageUrl2", identityCardImageUrl2);

        bundle.putString("validateCode", validateCode);
        bundle.putString("CrtCityName", crtCityName);
        bundle.putString("CrtCityCode", crtCityCode);
        bundle.putString("commonLocation", commonLocation);

    }

    /**
     * Copies the city code and name into crtCityCode and crtCityName, then builds a fresh CityInfo
     * from those two values, so all three agree after the call. location must not be null.
     */
    public static void updateLocation(AMapLocation location) {

        RegisterForm.crtCityCode = location.getCityCode();
        RegisterForm.crtCityName = location.getCity();
        RegisterForm.cityLocation = new CityInfo();;
        RegisterForm.cityLocation.setCityName(RegisterForm.crtCityName);
        RegisterForm.cityLocation.setCityCode(RegisterForm.crtCityCode);


    }


    /**
     * Each read passes the field's current value as the default, so a key missing from the bundle
     * leaves that field unchanged. For example, a bundle without "phone" keeps whatever phone
     * already holds.
     */
    public static void restoreFromBundle(Bundle bundle) {
        name = bundle.getString("name", name);
        phone = bundle.getString("phone", phone);
        password = bundle.getString("password", password);
        identityCode = bundle.getString("identityCode", identityCode);
        recommendPhone = bundle.getString("recommendPhone", recommendPhone);
        city = bundle.getString("city", city);
        cityCode = bundle.getString("cityCode", cityCode);
        licenseNumber = bundle.getString("licenseNumber", licenseNumber);
        vehicleType = bundle.getString("vehicleType", vehicleType);
        drivingLicenseImageUrl = bundle.getString("drivingLicenseImageUrl", drivingLicenseImageUrl);
        vehicleLicenseImageUrl = bundle.getString("vehicleLicenseImageUrl", vehicleLicenseImageUrl);
        headImageUrl = bundle.getString("headImageUrl", headImageUrl);
        identityCardImageUrl = bundle.getString("identityCardImageUrl", identityCardImageUrl);

        drivingLicenseImageUrl2 = bundle.getString("drivingLicenseImageUrl2", drivingLicenseImageUrl2);
        vehicleLicenseImageUrl2 = bundle.getString("vehicleLicenseImageUrl2", vehicleLicenseImageUrl2);
        headImageUrl2 = bundle.getString("headImageUrl2", headImageUrl2);
        identityCardImageUrl2 = bundle.getString("identityCardImageUrl2", identityCardImageUrl2);

        validateCode = bundle.getString("validateCode", validateCode);
        crtCityName = bundle.getString("CrtCityName", crtCityName);
        crtCityCode = bundle.getString("CrtCityCode", crtCityCode);
        commonLocation = bundle.getString("commonLocation", commonLocation);

    }



}
