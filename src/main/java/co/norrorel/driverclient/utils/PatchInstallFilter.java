/*
 * Pipeline stage that keeps a download response only when it is ok and PatchLoader accepts its
 * result as a patch; a failed download never reaches installPatch.
 */
package co.norrorel.driverclient.utils;

import rx.functions.Func1;

import co.norrorel.driverclient.request.Response;

/**
 * Patch 文件安装
 */
class PatchInstallFilter implements Func1<Response<String>, Boolean>{

    final PatchLoader loader;

    PatchInstallFilter(PatchLoader loader){
        this.loader = loader;
    }

    @Override
    public Boolean call(Response<String> downloadResp) {
        return downloadResp.ok && loader.installPatch(downloadResp.result);
    }
}
