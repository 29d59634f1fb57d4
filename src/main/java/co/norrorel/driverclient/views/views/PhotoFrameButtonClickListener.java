/*
 * Debounced click listener for the second PhotoFrame view; like the image and close listeners, it
 * passes the clicked view to the frame's onClick.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoFrameButtonClickListener extends DebouncingOnClickListener {
  final PhotoFrameBinding binding;
  final PhotoFrame frame;

  PhotoFrameButtonClickListener(PhotoFrameBinding binding, PhotoFrame frame) {
    this.binding = binding;
    this.frame = frame;
  }

  @Override
  public void doClick(View v) {
    frame.onClick(v);
  }
}
