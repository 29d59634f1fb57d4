/*
 * Wires an OrderDetailView's widgets from a layout source and detaches them again. The constructor
 * looks up each required view by id through the ButterKnife Finder and stores it in the target's
 * package-visible fields. It also attaches a debounced listener to the check-detail view that
 * routes clicks to the target's onClick. unbind clears every field it set, removes that listener
 * and drops the target, so a binding can be unbound only once.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class OrderDetailViewBinding<T extends OrderDetailView> implements Unbinder {
  protected T target;

  private View checkDetailView;

  /**
   * Each findRequired lookup throws if the id is missing from source, and the AsType variants also
   * throw if the view is not of the given class, so a layout lacking any of these views fails here
   * rather than later.
   */
  protected OrderDetailViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, 2131624106, "field 'header'", CallersView.class);
    target.textOrderType = finder.findRequiredViewAsType(source, 2131624323, "field 'textOrderType'", TextView.class);
    target.textOrderSimpleDesc = finder.findRequiredViewAsType(source, 2131624367, "field 'textOrderSimpleDesc'", TextView.class);
    target.textEstimatedPrice = finder.findRequiredViewAsType(source, 2131624374, "field 'textEstimatedPrice'", TextView.class);
    target.priceLayout = finder.findRequiredViewAsType(source, 2131624371, "field 'priceLayout'", LinearLayout.class);
    target.tvOrderPriceAllowance = finder.findRequiredViewAsType(source, 2131624120, "field 'tvOrderPriceAllowance'", TextView.class);
    target.tv_order_price_extra = finder.findRequiredViewAsType(source, 2131624375, "field 'tv_order_price_extra'", TextView.class);
    target.textVehicleType = finder.findRequiredViewAsType(source, 2131624067, "field 'textVehicleType'", TextView.class);
    target.textWholeDistance = finder.findRequiredViewAsType(source, 2131624370, "field 'textWholeDistance'", TextView.class);
    target.placeList = finder.findRequiredViewAsType(source, 2131624322, "field 'placeList'", LinearLayout.class);
    target.textPayType = finder.findRequiredViewAsType(source, 2131624377, "field 'textPayType'", TextView.class);
    target.multiAddress = finder.findRequiredViewAsType(source, 2131624378, "field 'multiAddress'", TextView.class);
    target.volumeText = finder.findRequiredViewAsType(source, 2131624379, "field 'volumeText'", TextView.class);
    target.needUpstairs = finder.findRequiredViewAsType(source, 2131624381, "field 'needUpstairs'", TextView.class);
    target.numUpstairs = finder.findRequiredViewAsType(source, 2131624382, "field 'numUpstairs'", TextView.class);
    target.needCheck = finder.findRequiredViewAsType(source, 2131624383, "field 'needCheck'", TextView.class);
    target.numCheck = finder.findRequiredViewAsType(source, 2131624384, "field 'numCheck'", TextView.class);
    target.needCarry = finder.findRequiredViewAsType(source, 2131624385, "field 'needCarry'", TextView.class);
    target.needReceipt = finder.findRequiredViewAsType(source, 2131624386, "field 'needReceipt'", TextView.class);
    target.followVehicle = finder.findRequiredViewAsType(source, 2131624387, "field 'followVehicle'", TextView.class);
    target.llTags = finder.findRequiredViewAsType(source, 2131624380, "field 'llTags'", LinearLayout.class);
    target.textPSTitle = finder.findRequiredViewAsType(source, 2131624388, "field 'textPSTitle'", TextView.class);
    target.textPS = finder.findRequiredViewAsType(source, 2131624389, "field 'textPS'", TextView.class);
    // The check-detail view is kept both on the target and in checkDetailView, because unbind
    // nulls the target's field before it removes the listener and needs its own reference to do
    // so.
    View view = finder.findRequiredView(source, 2131624376, "field 'checkDetail' and method 'onClick'");
    target.checkDetail = view;
    checkDetailView = view;
    view.setOnClickListener(new CheckDetailClickListener(this, target));
    // tagVIP and llDistances are bound as plain View, so only View methods are available on them
    // without a cast.
    target.tagVIP = finder.findRequiredView(source, 2131624368, "field 'tagVIP'");
    target.textType = finder.findRequiredViewAsType(source, 2131624373, "field 'textType'", TextView.class);
    target.llDistances = finder.findRequiredView(source, 2131624369, "field 'llDistances'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.textOrderType = null;
    target.textOrderSimpleDesc = null;
    target.textEstimatedPrice = null;
    target.priceLayout = null;
    target.tvOrderPriceAllowance = null;
    target.tv_order_price_extra = null;
    target.textVehicleType = null;
    target.textWholeDistance = null;
    target.placeList = null;
    target.textPayType = null;
    target.multiAddress = null;
    target.volumeText = null;
    target.needUpstairs = null;
    target.numUpstairs = null;
    target.needCheck = null;
    target.numCheck = null;
    target.needCarry = null;
    target.needReceipt = null;
    target.followVehicle = null;
    target.llTags = null;
    target.textPSTitle = null;
    target.textPS = null;
    target.checkDetail = null;
    target.tagVIP = null;
    target.textType = null;
    target.llDistances = null;

    // Removing the listener breaks the link from the view back to the target through
    // CheckDetailClickListener.
    checkDetailView.setOnClickListener(null);
    checkDetailView = null;

    // Clearing target last is what makes the null check above reject a repeat call.
    this.target = null;
  }
}
