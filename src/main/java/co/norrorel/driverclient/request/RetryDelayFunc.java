/*
 * For each failure, asks the task whether to retry; if it should, it counts the attempt and emits
 * after retryDelay milliseconds, otherwise it passes the same error on.
 */
package co.norrorel.driverclient.request;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class RetryDelayFunc implements Func1<Throwable, Observable<?>> {
    final RetryOnErrorFunc owner;

    RetryDelayFunc(RetryOnErrorFunc owner) {
        this.owner = owner;
    }

    @Override
    public Observable<?> call(Throwable throwable) {
        if (owner.task.shouldRetry(throwable, owner.task.response)) {
            owner.task.incrementRetry();
            return Observable.timer(owner.task.request.retryDelay, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
