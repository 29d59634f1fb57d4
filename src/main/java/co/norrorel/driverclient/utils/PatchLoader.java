/*
 * Sets up an AndFix PatchManager for the current version name and loads patches it already holds,
 * then runs an RxJava chain. The chain checks for an update, fetches patch URLs, skips any already
 * present, downloads the rest and adds each to the manager. Each stage is a small Func1 class
 * holding this loader and calling back into hasPatch, getPatchPath and installPatch. apply logs
 * setup errors; errors inside the chain reach the subscriber's error callback and are logged.
 */
package co.norrorel.driverclient.utils;

import android.content.Context;

import com.alipay.euler.andfix.patch.PatchManager;

import java.io.File;
import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import co.norrorel.driverclient.request.driver.CommonRequests;

public class PatchLoader {

    PatchManager patchManager;
    Context context;

    public PatchLoader(Context context) {
        this.context = context;
        patchManager = new PatchManager(this.context);
        // init must run before loadPatch, which applies the patches the manager already stores.
        patchManager.init(String.valueOf(ActivityStack.getVersionName()));
        patchManager.loadPatch();
    }

    private void loadPatches() {

        // subscribeOn(io) runs the requests off the main thread; the observeOn before the install
        // filter makes addPatch run on the main thread.
        CommonRequests.observeDiveUpdate()
                .filter(new SuccessFilter(this))

                //获取Patch列表
                .flatMap(new PatchListFetcher(this))

                //Patch 列表
                .flatMap(new PatchListFlattener(this))

                //过滤出本地尚未安装的
                .filter(new PatchNotInstalledFilter(this))
                .flatMap(new PatchDownloader(this))
                .observeOn(AndroidSchedulers.mainThread())

                //Patch 安装
                .filter(new PatchInstallFilter(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> LogUtils.i("Patch installed successfully!"),
                        throwable -> LogUtils.logException(new Exception(throwable)));
    }

    public static void apply(Context context){

        try{

            // loadPatches returns once subscribed, so only exceptions thrown while creating the
            // manager or subscribing are caught here.
            new PatchLoader(context).loadPatches();

        }catch (Exception e){
            LogUtils.logException(e);
        }
    }

    /**
     * 根据Path的URL，判断本地是否已经存在，由下载后的文件名决定
     * @param url URL
     * @return 是否存在
     */
    boolean hasPatch(String url) {

        String fileName = getPatchFileName(url);
        // Looks in files/apatch rather than the download cache, so a downloaded file that was
        // never added does not count as present.
        File patchDir = new File(context.getFilesDir(), "apatch");
        File file = new File(patchDir, fileName);
        return file.exists();
    }

    final boolean installPatch(String patchFile) {

        try {
            patchManager.addPatch(patchFile);

            return true;
        } catch (IOException e) {
            // Returning false on IOException makes PatchInstallFilter drop this patch instead of
            // ending the chain with an error.
            return false;
        }
    }

    final String getPatchPath(String url) {

        String fileName     = getPatchFileName(url);
        File   tmpPatchDir  = new File(context.getCacheDir(), "apatch_tmp");
        // The cache subdirectory must exist before the download writes into it; the mkdirs result
        // is ignored because it is false when the directory already exists.
        tmpPatchDir.mkdirs();
        File   patchLocal   = new File(tmpPatchDir, fileName);
        return patchLocal.getAbsolutePath();
    }

    private String getPatchFileName(String url){

        // The greedy pattern removes everything up to the last slash, so a URL ending in /p/fix1
        // gives "fix1.apatch"; hasPatch and getPatchPath both depend on this one name.
        return url.replaceAll(".*/", "") + ".apatch";
    }
}
