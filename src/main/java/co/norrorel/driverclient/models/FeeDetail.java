/*
 * Carries the full fee breakdown of one order, adding five driver-side amounts to the fields
 * inherited from FeeBase. fromJson fills inherited and own fields alike through setters, and every
 * amount falls back to 0 when its key is absent. For Parcel transfer, the parent part is written
 * and read first through super, then the five doubles follow in the same order on both sides.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class FeeDetail extends FeeBase {
    public static final Parcelable.Creator<FeeDetail> CREATOR = new FeeDetailCreator();

    /** 补助 */
    private double sysAllowance;
    /** 介绍费 */
    private double sysTransfer;
    /**司机费 **/
    private double driverFee;
    /** 发车费 */
    private double infoServiceFee;
    /** 信息费 */
    private double infoFee;

    public FeeDetail() {
        super();
    }

    /**
     * super(in) must run first because writeToParcel writes the FeeBase part before these values;
     * the five doubles are then read back in their written order.
     */
    protected FeeDetail(Parcel in) {
        super(in);
        this.sysAllowance = in.readDouble();
        this.sysTransfer = in.readDouble();
        this.driverFee = in.readDouble();

        this.infoServiceFee = in.readDouble();
        this.infoFee = in.readDouble();
    }

    /**
     * The four ids are read with optString, so an id sent as a JSON number arrives here in its
     * string form.
     */
    public static FeeDetail fromJson(JSONObject json) {
        FeeDetail feeDetail = new FeeDetail();

        feeDetail.setId(json.optString("id"));
        feeDetail.setOrderId(json.optString("orderId"));
        feeDetail.setUserId(json.optString("userId"));
        feeDetail.setDriverId(json.optString("driverId"));

        // The amounts are set in two groups: the first block covers fees kept by FeeBase, while
        // the block from setDriverFee on mixes own fields (driverFee, sysTransfer, sysAllowance,
        // infoServiceFee) with inherited ones such as volumeDiscountFee and dischargeFee; infoFee,
        // set above, is also an own field.
        feeDetail.setStartingFee(json.optDouble("startingFee", 0));
        feeDetail.setDistanceFee(json.optDouble("distanceFee", 0));
        feeDetail.setLongDistanceFee(json.optDouble("longDistanceFee", 0));
        feeDetail.setNightFee(json.optDouble("nightFee", 0));
        feeDetail.setInfoFee(json.optDouble("infoFee",0));
        feeDetail.setWaitingFee(json.optDouble("waitingFee", 0));
        feeDetail.setOrderFee(json.optDouble("orderFee", 0));
        feeDetail.setUserFee(json.optDouble("userFee", 0));

        feeDetail.setDriverFee(json.optDouble("driverFee", 0));
        feeDetail.setVolumeDiscountFee(json.optDouble("volumeDiscountFee", 0));
        feeDetail.setSysTransfer(json.optDouble("sysTransfer", 0));
        feeDetail.setSysAllowance(json.optDouble("sysAllowance", 0));
        feeDetail.setDischargeFee(json.optDouble("dischargeFee", 0));
        feeDetail.setInfoServiceFee(json.optDouble("infoServiceFee", 0));

        // These four fall back to 0 like the others, so a missing key does not make sums NaN.
        feeDetail.setExtraCarryFee(json.optDouble("extraCarryFee", 0));
        feeDetail.setExtraCheckFee(json.optDouble("extraCheckFee", 0));
        feeDetail.setExtraClimbFee(json.optDouble("extraClimbFee", 0));
        feeDetail.setExtraTaxFreeFee(json.optDouble("extraTaxFreeFee", 0));
        return feeDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getSysTransfer() {
        return sysTransfer;
    }

    public double getSysAllowance() {
        return sysAllowance;
    }

    public double getInfoServiceFee() {
        return infoServiceFee;
    }

    public double getDriverFee() {
        return driverFee;
    }

    public double getInfoFee() {
        return infoFee;
    }

    public void setSysTransfer(double sysTransfer) {
        this.sysTransfer = sysTransfer;
    }

    public void setSysAllowance(double sysAllowance) {
        this.sysAllowance = sysAllowance;
    }

    public void setInfoServiceFee(double infoServiceFee) {
        this.infoServiceFee = infoServiceFee;
    }

    public void setDriverFee(double driverFee) {
        this.driverFee = driverFee;
    }

    public void setInfoFee(double infoFee) {
        this.infoFee = infoFee;
    }

    /**
     * A new own field must be appended after infoFee here and read at the same point in the Parcel
     * constructor, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.sysAllowance);
        dest.writeDouble(this.sysTransfer);
        dest.writeDouble(this.driverFee);

        dest.writeDouble(this.infoServiceFee);
        dest.writeDouble(this.infoFee);
    }
}
