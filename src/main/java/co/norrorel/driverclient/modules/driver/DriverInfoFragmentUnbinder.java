/*
 * Binds DriverInfoFragment's eight display fields and eleven clickable entries, then clears them.
 * The constructor looks each view up in source, fills the fragment's fields, and attaches one
 * listener per entry. The listeners shown forward to fragment.onClick, which switches on the view
 * id. Each clickable view is also kept in a private field so unbind can remove its listener.
 * unbind nulls the fragment fields first, then the listeners, and throws if it is called a second
 * time.
 */
package co.norrorel.driverclient.modules.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class DriverInfoFragmentUnbinder<T extends DriverInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Each private View below is a clickable entry, kept here so unbind can detach its listener.
   */
  private View profileView;

  private View orderManagerView;

  private View messagesView;

  private View weeklyIncomeView;

  private View withdrawView;

  private View dailyTaskView;

  private View recordHistoryView;

  /**
   * Holds the copy_driver_code view, which the fragment handles by dialing customer service.
   */
  private View customerServiceView;

  private View inviteView;

  private View helpView;

  private View settingsView;

  protected DriverInfoFragmentUnbinder(final T target, Finder finder, Object source) {

    this.target = target;

    View view;
    // badge is looked up without a type because the fragment declares it as a plain View.
    target.badge = finder.findRequiredView(source, R.id.badge, "field 'badge'");
    // findRequiredViewAsType also casts the view to the given class. A missing or wrongly typed
    // view makes binding fail with the field's description in the message.
    target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.driverName = finder.findRequiredViewAsType(source, R.id.driver_info_driver_name, "field 'driverName'", TextView.class);
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.driver_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.scoreText = finder.findRequiredViewAsType(source, R.id.driver_rating_text, "field 'scoreText'", TextView.class);
    target.numOrdersTodayText = finder.findRequiredViewAsType(source, R.id.driver_info_num_orders_text, "field 'numOrdersTodayText'", TextView.class);
    target.incomeThisWeekText = finder.findRequiredViewAsType(source, R.id.driver_info_income_text, "field 'incomeThisWeekText'", TextView.class);
    target.allAvailableIncomeText = finder.findRequiredViewAsType(source, R.id.driver_info_can_withdraw_amount, "field 'allAvailableIncomeText'", TextView.class);
    // Every click entry uses the description "method 'onClick'" because the fragment handles all
    // of them in one switch.
    view = finder.findRequiredView(source, R.id.profile_container_view, "method 'onClick'");
    this.profileView = view;
    view.setOnClickListener(new ProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.order_manager_text_view, "method 'onClick'");
    this.orderManagerView = view;
    // DriverInfoClickOne through DriverInfoClickEight are attached, in order, to order manager,
    // messages, weekly income, withdraw, daily task, record history, copy_driver_code and invite.
    view.setOnClickListener(new DriverInfoClickOne(this, target));
    view = finder.findRequiredView(source, R.id.messages_text_view, "method 'onClick'");
    this.messagesView = view;
    view.setOnClickListener(new DriverInfoClickTwo(this, target));
    view = finder.findRequiredView(source, R.id.weekly_income_text_view, "method 'onClick'");
    this.weeklyIncomeView = view;
    view.setOnClickListener(new DriverInfoClickThree(this, target));
    view = finder.findRequiredView(source, R.id.income_withdraw_container_view, "method 'onClick'");
    this.withdrawView = view;
    view.setOnClickListener(new DriverInfoClickFour(this, target));
    view = finder.findRequiredView(source, R.id.daily_task_text_view, "method 'onClick'");
    this.dailyTaskView = view;
    view.setOnClickListener(new DriverInfoClickFive(this, target));
    view = finder.findRequiredView(source, R.id.record_history_text_view, "method 'onClick'");
    this.recordHistoryView = view;
    view.setOnClickListener(new DriverInfoClickSix(this, target));
    view = finder.findRequiredView(source, R.id.copy_driver_code, "method 'onClick'");
    this.customerServiceView = view;
    view.setOnClickListener(new DriverInfoClickSeven(this, target));
    view = finder.findRequiredView(source, R.id.invite_shipper_text_view, "method 'onClick'");
    this.inviteView = view;
    view.setOnClickListener(new DriverInfoClickEight(this, target));
    view = finder.findRequiredView(source, R.id.help_text_view, "method 'onClick'");
    this.helpView = view;
    // Help and settings use named listener classes; like ProfileClickListener, each forwards the
    // tapped view to fragment.onClick.
    view.setOnClickListener(new HelpClickListener(this, target));
    view = finder.findRequiredView(source, R.id.settings_text_view, "method 'onClick'");
    this.settingsView = view;
    view.setOnClickListener(new SettingsClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.badge = null;
    target.avatar = null;
    target.driverName = null;
    target.ratingBar = null;
    target.scoreText = null;
    target.numOrdersTodayText = null;
    target.incomeThisWeekText = null;
    target.allAvailableIncomeText = null;

    // Removing each listener drops the view's reference to a listener that holds both this binder
    // and the fragment.
    profileView.setOnClickListener(null);
    profileView = null;
    orderManagerView.setOnClickListener(null);
    orderManagerView = null;
    messagesView.setOnClickListener(null);
    messagesView = null;
    weeklyIncomeView.setOnClickListener(null);
    weeklyIncomeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    dailyTaskView.setOnClickListener(null);
    dailyTaskView = null;
    recordHistoryView.setOnClickListener(null);
    recordHistoryView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;

    // Cleared last, so a failure partway through leaves target set.
    this.target = null;
  }
}
