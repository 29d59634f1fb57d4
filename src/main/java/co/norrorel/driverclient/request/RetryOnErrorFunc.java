/*
 * Turns a stream of failures into a stream of retry signals by handing each failure to
 * RetryDelayFunc, which shares this object's task.
 */
package co.norrorel.driverclient.request;

import rx.Observable;
import rx.functions.Func1;

public class RetryOnErrorFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {
    final RequestExecutor task;
    public RetryOnErrorFunc(RequestExecutor task) {
        this.task = task;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        //flatMap：使用一个函数去把一个事件变成一个Observable”来实现延迟重试操作符：返回一个新的Observable：定义了下一次重试的时机
        return observable.flatMap(new RetryDelayFunc(this));
    }
}
