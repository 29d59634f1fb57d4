/*
 * Fills MessageActivity's bound view fields and wires the navigation bar's left view to finish,
 * then undoes both on unbind.
 */
package co.norrorel.driverclient.modules.message.messagePage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.views.LoadingView;

public class MessageActivityUnbinder<T extends MessageActivity> implements Unbinder {
  protected T target;

  private View finishView;

  protected MessageActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or has
    // another view type, so a layout change surfaces at bind time.
    target.title = finder.findRequiredViewAsType(source, R.id.message_title, "field 'title'", TextView.class);
    target.date = finder.findRequiredViewAsType(source, R.id.message_date, "field 'date'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.message_content, "field 'content'", TextView.class);
    target.loadingView = finder.findRequiredViewAsType(source, R.id.message_loading_view, "field 'loadingView'", LoadingView.class);
    finishView = finder.findRequiredView(source, R.id.navigateionbar_left_view, "method 'finish'");
    finishView.setOnClickListener(new MessageFinishClickListener(this, target));
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.date = null;
    target.content = null;
    target.loadingView = null;

    // Clearing the listener drops its reference to the activity.
    finishView.setOnClickListener(null);
    finishView = null;
    
    this.target = null;
  }
}
