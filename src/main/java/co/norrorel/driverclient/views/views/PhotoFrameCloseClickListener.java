/*
 * Debounced click listener for the third PhotoFrame view, which hands the clicked view to the
 * frame's onClick just as the other two listeners do.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoFrameCloseClickListener extends DebouncingOnClickListener {
  final PhotoFrameBinding binding;
  final PhotoFrame frame;

  PhotoFrameCloseClickListener(PhotoFrameBinding binding, PhotoFrame frame) {
    this.binding = binding;
    this.frame = frame;
  }

  @Override
  public void doClick(View v) {
    frame.onClick(v);
  }
}
