/*
 * Pipeline stage that turns each patch URL into a GET request writing the body to a temporary file
 * whose path PatchLoader derives from the URL. The request is sent without the token, and its
 * String result is later given to installPatch as the patch file.
 */
package co.norrorel.driverclient.utils;

import co.norrorel.driverclient.request.RequestBuilder;
import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.c.StringResponseParser;

import rx.Observable;
import rx.functions.Func1;

/**
 * Patch下载
 */
class PatchDownloader implements Func1<String, Observable<Response<String>>> {

    final PatchLoader loader;

    PatchDownloader(PatchLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<Response<String>> call(String url) {

        String patchLocal = loader.getPatchPath(url);
        return new RequestBuilder<String>()
                .setUrl(url)
                .setTokenEnabled(false)
                .setCallback(new StringResponseParser())
                .setMethodGet()
                .setDownloadFile(patchLocal)
                .observe();
    }
}
