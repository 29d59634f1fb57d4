/*
 * Debounced click listener for the frame's image that passes the clicked view to
 * PhotoFrame.onClick, which gets the same call from all three listeners.
 */
package co.norrorel.driverclient.views.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoFrameImageClickListener extends DebouncingOnClickListener {
  final PhotoFrameBinding binding;
  final PhotoFrame frame;

  PhotoFrameImageClickListener(PhotoFrameBinding binding, PhotoFrame frame) {
    this.binding = binding;
    this.frame = frame;
  }

  @Override
  public void doClick(View v) {
    frame.onClick(v);
  }
}
