/*
 * Collects an AdInfo and an ItemActionListener through chained setters. build then creates a
 * ThemedDialog styled with R.style.AdDialog, whose content is an AvatarActionView bound to that
 * listener, the dialog and the AdInfo.
 */
package co.norrorel.driverclient.models;

import android.app.Activity;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.views.AvatarActionView;
import co.norrorel.driverclient.views.views.ItemActionListener;

/**
 * 订单弹出对话框
 */
public class OrderDialogBuilder {

  private ItemActionListener listener;
  private AdInfo order;

  public OrderDialogBuilder() {
  }

  /**
   * Call the setters before build, because the view receives whatever the fields hold at that
   * moment, or null if a setter never ran. Each call creates a new dialog and a new view.
   */
  public ThemedDialog build(Activity activity) {
    // 对话框主题样式
    ThemedDialog dialog = new ThemedDialog(activity, R.style.AdDialog);
    AvatarActionView view = new AvatarActionView(activity);
    view.setListener(listener);
    view.setItem(dialog);
    view.setData(order);
    dialog.setContentView(view);
    return dialog;
  }

  public OrderDialogBuilder setOrder(AdInfo order) {
    this.order = order;
    return this;
  }

  public OrderDialogBuilder setListener(ItemActionListener listener) {
    this.listener = listener;
    return this;
  }
}
