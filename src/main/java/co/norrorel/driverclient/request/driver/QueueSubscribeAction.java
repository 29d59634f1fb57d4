/*
 * Pipeline source that rescans the upload directory, stores the subscriber in UploadQueue so
 * enqueue can push later ids, emits each pending id and completes.
 */
package co.norrorel.driverclient.request.driver;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

final class QueueSubscribeAction implements Observable.OnSubscribe<Integer> {
    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        UploadQueue.reloadPending();
        UploadQueue.subscriber = subscriber;
        // Iterates a copy, so pendingIds can change during emission without breaking the loop.
        for (Integer orderId : new ArrayList<Integer>(UploadQueue.pendingIds)) {
            UploadQueue.subscriber.onNext(orderId);
        }
        UploadQueue.subscriber.onCompleted();
    }
}
