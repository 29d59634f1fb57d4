/*
 * Runs one request synchronously on the subscribing thread and turns the outcome into a single
 * emitted String or an error. It fills the shared task.response as it goes, so whoever reads that
 * object after the stream ends sees the request, status, body and flags set here. In download mode
 * the emitted String is the file path; otherwise it is the response body.
 */
package co.norrorel.driverclient.request;

import okhttp3.Response;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;

class RequestSubscribe implements Observable.OnSubscribe<String> {
    final RequestExecutor task;
    RequestSubscribe(RequestExecutor task) {
        this.task = task;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // Linked first so the response refers to its config even when creating the call fails.
        task.response.request = task.request;

        try {
            //create call
            task.call = task.createCall();
            Response response = task.call.execute();
            // request type 2: write the response body to the target file
            if (task.request.requestType == 2) {
                // Download mode never records statusCode, and its failures are caught locally and
                // reported below, so they never reach the outer catch or change retryable.
                File file = new File(task.request.filePath);
                okio.BufferedSink responseParser = null;
                Exception exception = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("Not A Successful Response: " + response.code());
                    }
                    responseParser = okio.Okio.buffer(okio.Okio.sink(file));
                    responseParser.writeAll(response.body().source());
                    task.response.ok = true;

                } catch (Exception ex) {
                    exception = ex;
                    task.response.ok = false;
                } finally {
                    // Closes the response body and the sink whether or not the write succeeded;
                    // when opening the file threw, there is no sink to close.
                    response.body().close();
                    if (responseParser != null) {
                        responseParser.close();
                    }
                }
                if (task.response.ok) {
                    subscriber.onNext(task.request.filePath);
                    subscriber.onCompleted();
                } else {
                    Exceptions.throwOrReport(exception, subscriber, task.request);

                }
            } else {
                // The body is read and stored before success is checked, so a failed response
                // still carries its status code and body; string() also closes the body.
                String body = response.body().string();
                task.response.statusCode = response.code();
                task.response.body = body;
                if (response.isSuccessful()) {
                    subscriber.onNext(body);
                    subscriber.onCompleted();
                } else {
                    Exceptions.throwOrReport(new IllegalStateException("Not A Successful Response:\n" + body), subscriber, task.request);
                }

            }

        } catch (Exception ex) {
            // retryable is true only when the call was created and then canceled.
            task.response.retryable = task.call != null && task.call.isCanceled();
            Exceptions.throwOrReport(ex, subscriber, task.request);
        }
    }
}
