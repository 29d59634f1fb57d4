/*
 * Callback a loading view invokes when the user asks to reload.
 */
package co.norrorel.driverclient.views.views;

public interface RetryCallback {
    void onRetry();
}
