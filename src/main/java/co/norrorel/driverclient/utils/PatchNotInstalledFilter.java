/*
 * Pipeline filter that passes a patch URL only when hasPatch finds no file of the derived name, so
 * patches already present are not downloaded again.
 */
package co.norrorel.driverclient.utils;

import rx.functions.Func1;

/**
 * Patch 列表过滤
 */
class PatchNotInstalledFilter implements Func1<String, Boolean> {

    final PatchLoader loader;

    PatchNotInstalledFilter(PatchLoader loader) {
        this.loader = loader;
    }

    @Override
    public Boolean call(String patchUrl) {
        return !loader.hasPatch(patchUrl);
    }
}
