/*
 * Pipeline stage that turns one list response into one emission per patch URL, so later stages
 * filter and download each URL separately; an empty list emits nothing.
 */
package co.norrorel.driverclient.utils;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

import co.norrorel.driverclient.request.Response;

/**
 * Patch列表铺开
 */
class PatchListFlattener implements Func1<Response<ArrayList<String>>, Observable<String>>{

    final PatchLoader loader;

    PatchListFlattener(PatchLoader loader){
        this.loader = loader;
    }

    @Override
    public Observable<String> call(Response<ArrayList<String>> listResponse) {
        return Observable.from(listResponse.result);
    }
}
