package co.norrorel.driverclient.request.driver;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.RequestBuilder;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.driverclient.request.c.UrlResponseParser;

public class ImageRequests {
    /**
     * No retry is configured here, unlike the order-photo upload in PhotoUploadFunc.
     */
    public static void uploadImage(String fileName, ProgressListenerAdapter<String> listener) {
        new RequestBuilder<String>()
                .setUrl(UrlUtils.buildUrl("/image/upload"))
                .setCallback(new UrlResponseParser())
                .setEncodedBody("image/*")
                .setListener(listener)
                .setUploadFile(fileName)
                .execute();
    }
}
