/*
 * Receives each upload Response and recovers the order id from the request's own "orderId"
 * parameter. Success finishes the upload; failure only drops the id from memory, so the file stays
 * for the next rescan. Completion and error both schedule a delayed rescan through scheduleRetry.
 */
package co.norrorel.driverclient.request.driver;

import co.norrorel.driverclient.request.NameValuePair;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.utils.LogUtils;

import rx.Observer;

final class UploadResultObserver implements Observer<Response<Boolean>> {
    @Override
    public void onCompleted() {
        UploadQueue.scheduleRetry();
    }

    @Override
    public void onError(Throwable e) {
        UploadQueue.scheduleRetry();
    }

    @Override
    public void onNext(Response<Boolean> result) {
        try {
            Integer orderId = null;
            // A missing or unparseable orderId ends in the catch block, where it is logged and the
            // response is ignored.
            for (NameValuePair param : result.request.params) {
                if ("orderId".equals(param.name)) {
                    orderId = Integer.valueOf(param.value);
                    break;
                }
            }
            if (orderId == null) {
                throw new IllegalStateException("orderId missing from request params");
            }
            // A -1 id sent for a vanished file reaches either branch, and both ignore non-positive
            // ids.
            if (result.ok) {
                // 上传完成啦
                UploadQueue.finishUpload(orderId);
            } else {
                // 上传失败，下个定时间隔再说
                UploadQueue.removePending(orderId);
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }
}
