/*
 * Sets a PhotoFrame's image height to three quarters of its laid-out width, once.
 */
package co.norrorel.driverclient.views.views;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class PhotoFrameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final PhotoFrame frame;

  PhotoFrameLayoutListener(PhotoFrame frame) {
    this.frame = frame;
  }

  @Override public void onGlobalLayout() {
    // Width is zero until layout has run. After that the listener removes itself, so for example a
    // width of 400 yields a height of 300 a single time.
    if (frame.ivPhoto.getWidth() > 0) {
      frame.ivPhoto.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      int targetHeight = (int)(frame.ivPhoto.getWidth() * 0.75);

      ViewGroup.LayoutParams lp = frame.ivPhoto.getLayoutParams();
      if (lp == null) {
        lp = new ViewGroup.LayoutParams(frame.ivPhoto.getWidth(), targetHeight);
      }
      lp.height = targetHeight;

      frame.ivPhoto.setLayoutParams(lp);
    }
  }
}
