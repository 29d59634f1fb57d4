/*
 * First pipeline filter: passes the update-check response on only when its ok flag is set, so a
 * failed check ends the chain before the patch list is requested.
 */
package co.norrorel.driverclient.utils;

import rx.functions.Func1;

import co.norrorel.driverclient.request.Response;

/**
 * DiveUpdate 成功过滤
 */
class SuccessFilter implements Func1<Response<Boolean>,Boolean>{

    final PatchLoader loader;

    SuccessFilter(PatchLoader loader){
        this.loader = loader;
    }

    @Override
    public Boolean call(Response<Boolean> resp) {
        return resp.ok;
    }
}
