/*
 * Gives ResponseListener empty progress callbacks, so subclasses implement only onSuccess and
 * onFailure.
 */
package co.norrorel.driverclient.request;

public abstract class ProgressListenerAdapter<T> implements ResponseListener<T> {

    @Override
    public void onProgress(long portion, long fileLength) {

    }

    @Override
    public void onProgressWithFlag(long portion, long fileLength, boolean canceled) {

    }
}
