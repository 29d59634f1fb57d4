/*
 * Driver profile extending User, filled from a server JSON object by fromJson, parcelable, and
 * marked for AnyPref persistence with string defaults on four fields. fromJson maps server keys
 * onto the setters, fills the inherited id, name and phone, and leaves place unset. Parcelling
 * writes User's fields first, then Driver's, and reads them back in the same order.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;

import net.nashlegend.anypref.annotations.PrefField;
import net.nashlegend.anypref.annotations.PrefModel;

import org.json.JSONObject;

/**
 * 司机
 */

@PrefModel(value = "Driver")
public class Driver extends User {

    public double score;
    /**
     * Has no initializer, so it is null until set.
     */
    public String avatarUrl;
    public String licenseNumber = "";
    public int orderCount;
    public int todayOrderCount;
    public int grabOrderCount;
    /**
     * Defaults to 1 here, but fromJson sets 0 when its key is missing.
     */
    public int vehicleType = 1;
    /**
     * Both income defaults of 1 apply only to a bare constructor; fromJson replaces them with 0
     * when the keys are absent.
     */
    public double incomeThisWeek = 1;//本周收入
    public double allAvailableIncome = 1;
    /**
     * registerDate's initializer is "" while its strDef is "---", so its two defaults differ,
     * unlike the other three annotated fields.
     */
    @PrefField(strDef = "---")
    public String bankCardNumber = "---";
    @PrefField(strDef = "---")
    public String IdCardNumber = "---";//身份证号码
    @PrefField(strDef = "---")
    public String registerDate = "";
    @PrefField(strDef = "---")
    public String inviteCode = "---";// 邀请码
    public String shareUrl = "";
    public String cityCode = "";// 城市编码
    /**
     * fromJson fills this from vehicleAttribute, and vehicleType from its own key; the two are
     * separate fields.
     */
    public int driverType = 2;

    public static final Creator<Driver> CREATOR = new DriverCreator();

    public Driver() {
        super();
    }

    /**
     * super(in) must come first because User's fields come before Driver's in the parcel; the
     * reads that follow mirror writeToParcel field for field.
     */
    protected Driver(Parcel in) {
        super(in);
        this.score = in.readDouble();
        this.avatarUrl = in.readString();
        this.licenseNumber = in.readString();
        this.orderCount = in.readInt();
        this.todayOrderCount = in.readInt();
        this.grabOrderCount = in.readInt();
        this.vehicleType = in.readInt();
        this.incomeThisWeek = in.readDouble();
        this.allAvailableIncome = in.readDouble();
        this.bankCardNumber = in.readString();
        this.IdCardNumber = in.readString();
        this.registerDate = in.readString();
        this.inviteCode = in.readString();
        this.shareUrl = in.readString();
        this.cityCode = in.readString();
        this.driverType = in.readInt();
    }

    /**
     * Missing keys fall back silently: optString yields "", replacing the "---" defaults, and
     * optInt yields 0 except for vehicleAttribute, which defaults to 2; score and both incomes
     * default to 0. Several keys differ from the field names: headImageUrl fills the avatar,
     * driverId the user id, identityCode the ID card number, createTime the register date and
     * vehicleAttribute the driver type.
     */
    public static Driver fromJson(JSONObject object) {
        Driver driver = new Driver();
        driver.setAvatarUrl(object.optString("headImageUrl"));
        driver.setLicenseNumber(object.optString("licenseNumber"));
        driver.setOrderCount(object.optInt("orderCount"));
        driver.setTodayOrderCount(object.optInt("todayOrderCount"));
        driver.setGrabOrderCount(object.optInt("grabOrderCount"));
        driver.setScore(object.optDouble("score", 0));
        driver.setVehicleType(object.optInt("vehicleType"));
        driver.setName(object.optString("name"));
        driver.setPhone(object.optString("phone"));
        driver.setUserID(object.optString("driverId"));
        driver.setAllAvailableIncome(object.optDouble("availableIncome", 0));
        driver.setIncomeThisWeek(object.optDouble("incomeThisWeek", 0));
        driver.setBankCardNumber(object.optString("bankCardNumber"));
        driver.setIdCardNumber(object.optString("identityCode"));
        driver.setInviteCode(object.optString("inviteCode"));
        driver.setRegisterDate(object.optString("createTime"));
        driver.setShareUrl(object.optString("shareUrl"));
        driver.setCityCode(object.optString("cityCode"));
        driver.setDriverType(object.optInt("vehicleAttribute", 2));
        return driver;
    }

    public void setIncomeThisWeek(double incomeThisWeek) {
        this.incomeThisWeek = incomeThisWeek;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setAllAvailableIncome(double allAvailableIncome) {
        this.allAvailableIncome = allAvailableIncome;
    }

    public void setTodayOrderCount(int todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setGrabOrderCount(int grabOrderCount) {
        this.grabOrderCount = grabOrderCount;
    }

    public void setIdCardNumber(String idCardNumber) {
        IdCardNumber = idCardNumber;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGrabOrderCount() {
        return grabOrderCount;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getIdCardNumber() {
        return IdCardNumber;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public double getIncomeThisWeek() {
        return incomeThisWeek;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getAllAvailableIncome() {
        return allAvailableIncome;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public double getScore() {
        return score;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Calls User's writer first; a new field must be added at the same position here and in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.score);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.licenseNumber);
        dest.writeInt(this.orderCount);
        dest.writeInt(this.todayOrderCount);
        dest.writeInt(this.grabOrderCount);
        dest.writeInt(this.vehicleType);
        dest.writeDouble(this.incomeThisWeek);
        dest.writeDouble(this.allAvailableIncome);
        dest.writeString(this.bankCardNumber);
        dest.writeString(this.IdCardNumber);
        dest.writeString(this.registerDate);
        dest.writeString(this.inviteCode);
        dest.writeString(this.shareUrl);
        dest.writeString(this.cityCode);
        dest.writeInt(this.driverType);
    }

}
