/*
 * Emits the grouped order-trace JSON once to each subscriber and writes the date-time at which the
 * read began into the shared holder, which TraceResultObserver later uses for deletion.
 */
package co.norrorel.driverclient.request.driver;

import org.json.JSONException;

import co.norrorel.driverclient.utils.DateUtils;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

final class GroupedPointsOnSubscribe implements OnSubscribe<String> {
    final String[] holder;

    GroupedPointsOnSubscribe(String[] timeHolder) {
        holder = timeHolder;
    }

    @Override
    public synchronized void call(Subscriber<? super String> subscriber) {
        // The time is stamped before the store is read. A JSONException reaches the subscriber
        // through onError instead of onNext.
        holder[0] = DateUtils.getCurrentDateTime();
        try {
            subscriber.onNext(DriverRequests.buildPointsJson());
            subscriber.onCompleted();
        } catch (JSONException e) {
            subscriber.onError(e);
        }
    }
}
