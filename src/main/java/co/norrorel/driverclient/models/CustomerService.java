/*
 * A User subtype for the support contact. It adds no fields, so its Parcel format is exactly
 * User's, and createDefault returns an instance with a fixed name and phone.
 */
package co.norrorel.driverclient.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客服
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class CustomerService extends User {

  public static final Parcelable.Creator<CustomerService> CREATOR = new CustomerServiceCreator();

  public CustomerService() {
    super();
  }

  protected CustomerService(Parcel in) {
    super(in);
  }

  public static CustomerService createDefault() {
    CustomerService cs = new CustomerService();
    cs.setName("客服");
    cs.setPhone("4000000000");
    return cs;
  }

  @Override
  public String getName() {
    return "联系客服";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

}
