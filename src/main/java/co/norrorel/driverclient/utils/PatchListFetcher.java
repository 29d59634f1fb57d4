/*
 * Pipeline stage that ignores the incoming update-check response and requests the list of patch
 * URLs. It runs only for responses that SuccessFilter has let through.
 */
package co.norrorel.driverclient.utils;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

import co.norrorel.driverclient.request.Response;
import co.norrorel.driverclient.request.driver.CommonRequests;

/**
 * Patch下载列表
 */
class PatchListFetcher implements Func1<Response<Boolean>, Observable<Response<ArrayList<String>>>>{

    final PatchLoader loader;

    PatchListFetcher(PatchLoader loader){
        this.loader = loader;
    }

    @Override
    public Observable<Response<ArrayList<String>>> call(Response<Boolean> diveUpdateResp) {
        return CommonRequests.observeDriveUpdates();
    }
}
