/*
 * Base for people with an id, name, phone and Address, parcelled in the order id, phone, name,
 * place; subclass Parcel constructors and writers extend this by calling super first.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;

/**
 * User/Shipper/Consignee
 */
public abstract class User extends BaseModel {

    public String userID;
    public String name;// 姓名
    public String phone;//用户电话
    public Address place;//联系地址

    public User() {
        super();
    }

    /**
     * phone is read before name, matching writeToParcel.
     */
    protected User(Parcel in) {
        this.userID = in.readString();
        this.phone = in.readString();
        this.name = in.readString();
        this.place = in.readParcelable(Address.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    /**
     * Tags the given Address in place: 2 for a Consignee, 1 for a ShipperInfo, and unchanged for
     * other subclasses such as Driver; a null place throws for those two types.
     */
    public void setPlace(Address place) {
        if (this instanceof Consignee) {
            place.setAddressType(2);
        } else if (this instanceof ShipperInfo) {
            place.setAddressType(1);
        }
        this.place = place;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserID() {
        return userID;
    }

    public Address getPlace() {
        return place;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userID);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeParcelable(this.place, flags);
    }

}
