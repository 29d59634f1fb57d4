/*
 * A progress panel that downloads and installs an app update. setData stores the AppVersion and
 * computes a target path under the app's external "download" directory. It then starts a
 * DownloadTask, which reads the URL, size and path from this view and drives the progress bar. The
 * optional DownloadListener is read by the task at each callback.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.AppVersion;

public class DownloadProgressView extends FrameLayout {
    public NumberProgressBar progressBar;
    public AppVersion appUpdate;
    DownloadListener downloadListener;
    String apkPath;

    public DownloadProgressView(Context context) {
        super(context);

        initView();
    }


    private void initView() {
        View.inflate(getContext(), R.layout.over_modal_download_progress_layout, this);

        progressBar = (NumberProgressBar) findViewById(R.id.progressBar);
        // The bar starts at 1 because the task never reports below 1, so the display stays on one
        // scale.
        progressBar.setMax(100);
        progressBar.setProgress(1);
    }

    /**
     * Each call starts a new download at once. The fixed file name means a new download replaces
     * any earlier file at that path.
     */
    public void setData(@NonNull AppVersion appUpdate) {
        this.appUpdate = appUpdate;
        File downloadDir = new File(getContext().getExternalFilesDir("download"), "示例物流司机端.apk");
        apkPath =downloadDir.getAbsolutePath();

        new DownloadTask(this).execute();
    }

    public void setDownloadInterface(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
