/*
 * Single-method callback that tells a listener an action happened, with no arguments.
 */
package co.norrorel.driverclient.views.activities.callbacks;

public interface ActionCallback {
  void onAction ();
}
