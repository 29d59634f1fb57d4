/*
 * Binds a PhotoFrame's image and two further clickable views, each with its own debounced listener
 * that forwards to the frame's onClick. Only the image is stored on the frame; all three views are
 * also kept privately so unbind can remove their listeners.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PhotoFrameBinding<T extends PhotoFrame> implements Unbinder {
  protected T target;

  private View ivPhotoView;

  private View secondButtonView;

  private View thirdButtonView;

  protected PhotoFrameBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, 2131624400, "field 'ivPhoto' and method 'onClick'");
    // castView checks that the found view is an ImageView, so ivPhoto and ivPhotoView are the same
    // object.
    target.ivPhoto = (ImageView) finder.castView(view, 2131624400, "field 'ivPhoto'");
    ivPhotoView = view;
    view.setOnClickListener(new PhotoFrameImageClickListener(this, target));
    view = finder.findRequiredView(source, 2131624401, "method 'onClick'");
    secondButtonView = view;
    view.setOnClickListener(new PhotoFrameButtonClickListener(this, target));
    view = finder.findRequiredView(source, 2131624219, "method 'onClick'");
    thirdButtonView = view;
    view.setOnClickListener(new PhotoFrameCloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;

    // Listeners are cleared through the private fields, since target.ivPhoto is already null and
    // the other two views have no field on the frame.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    secondButtonView.setOnClickListener(null);
    secondButtonView = null;
    thirdButtonView.setOnClickListener(null);
    thirdButtonView = null;

    this.target = null;
  }
}
