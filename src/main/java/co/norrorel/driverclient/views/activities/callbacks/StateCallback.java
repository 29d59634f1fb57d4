package co.norrorel.driverclient.views.activities.callbacks;

/**
 * Callback for the start, stop and retry points of a stateful operation.
 */
public interface StateCallback {
  void onStart ();

  void onStop ();

  void onRetry ();
}
