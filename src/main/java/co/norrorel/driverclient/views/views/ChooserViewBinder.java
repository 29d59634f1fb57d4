/*
 * Binds a ChooserView's four checkboxes and four buttons. The checkboxes go into the target fields
 * cb1 to cb4 and report check changes to target.onCheckedChanged. The buttons are only looked up
 * and wired to target.onClick through debounced adapters. All eight views are kept so unbind can
 * remove exactly the listeners this binder set.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;

public class ChooserViewBinder<T extends ChooserView> implements Unbinder {
  protected T target;

  /**
   * Private references used only by unbind, because the buttons have no field on the target to
   * reach them through.
   */
  private View checkBox1View;

  private View checkBox2View;

  private View checkBox3View;

  private View checkBox4View;

  private View button1View;

  private View button2View;

  private View button3View;

  private View button4View;

  protected ChooserViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is cast to CompoundButton to attach the check listener, so a layout view of another
    // type fails here with ClassCastException.
    view = finder.findRequiredView(source, R.id.cb1, "field 'cb1' and method 'onCheckedChanged'");
    target.cb1 = finder.castView(view, R.id.cb1, "field 'cb1'");
    checkBox1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new Checkbox1Listener(this, target));
    view = finder.findRequiredView(source, R.id.cb2, "field 'cb2' and method 'onCheckedChanged'");
    target.cb2 = finder.castView(view, R.id.cb2, "field 'cb2'");
    checkBox2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new Checkbox2Listener(this, target));
    view = finder.findRequiredView(source, R.id.cb3, "field 'cb3' and method 'onCheckedChanged'");
    target.cb3 = finder.castView(view, R.id.cb3, "field 'cb3'");
    checkBox3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new Checkbox3Listener(this, target));
    view = finder.findRequiredView(source, R.id.cb4, "field 'cb4' and method 'onCheckedChanged'");
    target.cb4 = finder.castView(view, R.id.cb4, "field 'cb4'");
    checkBox4View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new Checkbox4Listener(this, target));
    // Buttons have a description naming only the method, since no target field receives them.
    view = finder.findRequiredView(source, R.id.button1, "method 'onClick'");
    button1View = view;
    view.setOnClickListener(new Button1ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button2, "method 'onClick'");
    button2View = view;
    view.setOnClickListener(new Button2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button3, "method 'onClick'");
    button3View = view;
    view.setOnClickListener(new Button3ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button4, "method 'onClick'");
    button4View = view;
    view.setOnClickListener(new Button4ClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views whose references are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;

    ((CompoundButton) checkBox1View).setOnCheckedChangeListener(null);
    checkBox1View = null;
    ((CompoundButton) checkBox2View).setOnCheckedChangeListener(null);
    checkBox2View = null;
    ((CompoundButton) checkBox3View).setOnCheckedChangeListener(null);
    checkBox3View = null;
    ((CompoundButton) checkBox4View).setOnCheckedChangeListener(null);
    checkBox4View = null;

    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    button4View.setOnClickListener(null);
    button4View = null;

    this.target = null;
  }
}
