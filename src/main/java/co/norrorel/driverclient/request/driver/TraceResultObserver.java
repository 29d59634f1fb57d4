/*
 * Reports the trace upload response to the listener. Only a response flagged ok leads to the two
 * store deletions, so an unsuccessful upload leaves the stored traces in place.
 */
package co.norrorel.driverclient.request.driver;

import co.norrorel.driverclient.data.database.DriverTraceStore;
import co.norrorel.driverclient.data.database.OrderTraceStore;
import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

import rx.Observer;

final class TraceResultObserver implements Observer<Response<Boolean>> {
    final ProgressListenerAdapter<Boolean> callback;
    final String[] tokens;

    TraceResultObserver(ProgressListenerAdapter<Boolean> listener, String[] strings) {
        callback = listener;
        tokens = strings;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(e, new Response<Boolean>());
    }

    @Override
    public void onNext(Response<Boolean> result) {
        // The listener hears of success before the stores are cleared. Both deletions use the same
        // time stamp, the one written when the traces were read.
        if (result.ok) {
            callback.onSuccess(result.result, result);
            OrderTraceStore.deleteOrderTracesByTime(tokens[0]);
            DriverTraceStore.deleteDriverTracesByTime(tokens[0]);
        } else {
            callback.onFailure(result.exception, result);
        }
    }
}
