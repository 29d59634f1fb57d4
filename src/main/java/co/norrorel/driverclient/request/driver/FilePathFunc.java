/*
 * Upload-pipeline step that maps a queued order id to the absolute path of its file in the upload
 * directory.
 */
package co.norrorel.driverclient.request.driver;

import rx.functions.Func1;

final class FilePathFunc implements Func1<Integer, String> {
    @Override
    public String call(Integer orderId) {
        return UploadQueue.getFilePath(orderId);
    }
}
