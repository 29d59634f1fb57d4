/*
 * Extends the user model with a delivery state and a place in the delivery sequence for one
 * consignee of an order. fromJson maps the server's consignee keys onto the inherited place, name,
 * id and phone, then routes state through setState so that only recognised values survive. The
 * Parcel constructor reads the parent's fields through super(in) before its own two ints, matching
 * writeToParcel.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class Consignee extends User {

    public static final Parcelable.Creator<Consignee> CREATOR = new ConsigneeCreator();

    /*
     * 订单交付状态
     */
    private int state = 0;
    /**
     * -1 means no position in the sequence; fromJson uses the same value when consigneeOrder is
     * absent.
     */
    private int consigneeOrder = -1;

    public Consignee() {
        super();
    }

    protected Consignee(Parcel in) {
        super(in);
        this.state = in.readInt();
        this.consigneeOrder = in.readInt();
    }

    public static Consignee fromJson(JSONObject object) {
        Consignee consignee = new Consignee();

        consignee.setPlace(Address.parseConsignee(object));
        consignee.setName(object.optString("consignee"));
        consignee.setUserID(object.optString("id"));
        consignee.setPhone(object.optString("consigneePhone"));
        consignee.setConsigneeOrder(object.optInt("consigneeOrder", -1));
        // Goes through setState, so a server value of 3 and a missing key both end up as 0.
        consignee.setState(object.optInt("state", 0));

        return consignee;
    }

    @Override
    public String getName() {
        // Shows the placeholder "not filled in" when name is null or empty, since
        // TextUtils.isEmpty treats the two alike.
        return TextUtils.isEmpty(name) ? "(未填写)" : name;
    }

    public void setState(int state) {
        // only states 1 and 2 are kept, anything else falls back to 0
        this.state = ((state == 1) || (state == 2)) ? state : 0;
    }

    public int getState() {
        return state;
    }

    public void setConsigneeOrder(int consigneeOrder) {
        this.consigneeOrder = consigneeOrder;
    }

    public int getConsigneeOrder() {
        return consigneeOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first so that super(in) in the Parcel constructor finds them at the
        // start of the Parcel.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.state);
        dest.writeInt(this.consigneeOrder);
    }

}
