/*
 * Collects a title and an order, then create() builds a ListDialog whose content is an
 * OrderListDialogView bound to that order.
 */
package co.norrorel.driverclient.views.dialogs;

import android.content.Context;

import co.norrorel.driverclient.models.Order;
import co.norrorel.driverclient.views.views.OrderListDialogView;

public class ListDialogBuilder {

  private String title;

  private Order data;

  /**
   * The content view receives the dialog before the order is set; neither title nor order is
   * checked, so null values pass straight through to the view and dialog.
   */
  public ListDialog create(Context context) {
    ListDialog dialog = new ListDialog(context);
    OrderListDialogView content = new OrderListDialogView(context);
    content.setListDialog(dialog);
    content.setData(data);
    dialog.setContentView(content);
    dialog.setTitle(title);
    return dialog;
  }


  public ListDialogBuilder setData(Order data) {
    this.data = data;
    return this;
  }


  public ListDialogBuilder setTitle(String title) {
    this.title = title;
    return this;
  }
}
