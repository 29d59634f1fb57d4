/*
 * Receives APK download progress from 1 to 100, then the final success flag.
 */
package co.norrorel.driverclient.views.views;

public interface DownloadListener {
    void onProgress(int value);

    void onDownloadResult(boolean success);
}
