/*
 * flatMap step of the upload pipeline that turns one queued file path into an upload request
 * Observable. The order id is recovered from the file name by UploadQueue.parseOrderId and sent as
 * "orderId", and UploadResultObserver later reads it back to settle the outcome. A path whose file
 * is gone or lies outside the upload directory yields -1, and that value is sent. The file goes up
 * under the "photo" part with retry setting (5, 300).
 */
package co.norrorel.driverclient.request.driver;

import co.norrorel.driverclient.request.RequestBuilder;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.driverclient.request.c.BooleanResponseParser;

import rx.Observable;
import rx.functions.Func1;

final class PhotoUploadFunc implements Func1<String, Observable<Response<Boolean>>> {
    @Override
    public Observable<Response<Boolean>> call(String filePath) {
        return new RequestBuilder<Boolean>()
                .setUrl(UrlUtils.buildUrl("/order/uploadPhoto"))
                .addParam("orderId", String.valueOf(UploadQueue.parseOrderId(filePath)))
                .setTokenEnabled(true)
                .setPath("photo")
                .setEncodedBody("image/*")
                .setRetry(5, 300)
                .setCallback(new BooleanResponseParser())
                .setUploadFile(filePath)
                .observe();
    }
}
