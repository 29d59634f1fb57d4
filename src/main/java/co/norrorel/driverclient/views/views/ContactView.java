/*
 * Row showing one contact person's name, role label and address. setData() fills the address from
 * the person's place, then chooses the label from the person's runtime type: shipper and consignee
 * show both the label and the address, while customer service hides both.
 */
package co.norrorel.driverclient.views.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.Consignee;
import co.norrorel.driverclient.models.CustomerService;
import co.norrorel.driverclient.models.ShipperInfo;
import co.norrorel.driverclient.models.User;

public class ContactView extends FrameLayout {

  User person;

  @BindView(R.id.person_name)
  TextView personNameView;

  @BindView(R.id.person_tyep)
  TextView personTypeView;

  @BindView(R.id.address)
  TextView addressView;

  public ContactView(Context context) {
    super(context);
    init();
  }

  private void init(){
    inflate(getContext(), R.layout.layout_contact_item_view, this);
    ButterKnife.bind(this);
  }

  @SuppressLint("SetTextI18n")
  public void setData(User person){
    this.person = person;
    // A missing place clears the address so no earlier text remains; otherwise the place's
    // consignee and full address are joined by a space.
    if(person.getPlace() == null){
      addressView.setText("");
    }else {
      addressView.setText(person.getPlace().getConsignee() + " "+ person.getPlace().getFullAddress());
    }
    // A person of none of the three types keeps the label text and visibilities from the previous
    // call.
    if(this.person instanceof ShipperInfo){
      personTypeView.setText(R.string.conn_type_shipper);
      personTypeView.setVisibility(View.VISIBLE);
      addressView.setVisibility(View.VISIBLE);
    }else if(this.person instanceof Consignee){
      personTypeView.setText(R.string.conn_type_consignee);
      personTypeView.setVisibility(View.VISIBLE);
      addressView.setVisibility(View.VISIBLE);
    }else if(this.person instanceof CustomerService){
      personTypeView.setText(R.string.conn_type_customer_service);
      personTypeView.setVisibility(View.GONE);
      addressView.setVisibility(View.GONE);
    }
    // The name is set for every type; person must be non-null, since getPlace() is called on it
    // first.
    personNameView.setText(this.person.getName());
  }
}
