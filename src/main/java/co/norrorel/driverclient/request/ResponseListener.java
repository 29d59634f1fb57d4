/*
 * Receives a request's outcome: a non-null result on success, a possibly null throwable on
 * failure, and progress as portion of fileLength.
 */
package co.norrorel.driverclient.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ResponseListener<T> {


    void onSuccess(@NonNull T result, @NonNull Response<T> response);

    void onFailure(@Nullable Throwable throwable, @NonNull Response<T> response);

    void onProgress(long portion, long fileLength);

    void onProgressWithFlag(long portion, long fileLength, boolean canceled);
}
