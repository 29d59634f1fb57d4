/*
 * Relays download progress from the content view into the dialog title and, once the download
 * ends, lets the user dismiss the dialog.
 */
package co.norrorel.driverclient.views.dialogs;

import co.norrorel.driverclient.views.views.DownloadListener;

class DownloadProgressListener implements DownloadListener {

  final DownloadDialogBuilder builder;
  final DownloadDialog dialog;

  DownloadProgressListener(DownloadDialogBuilder builder, DownloadDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public void onProgress(int progress) {
    // The title doubles as the progress readout, e.g. progress 42 ends the title with 42%.
    dialog.setTitle("正在下载更新 " + progress + "%");
  }

  @Override
  public void onDownloadResult(boolean success) {
    // Cancelling is enabled only here, after the result, and the builder's listener is read at
    // this moment rather than at create().
    dialog.setCancelable(true);
    dialog.setOnCancelListener(builder.cancelListener);
    if (success) {
      dialog.setTitle("下载完成，开始安装");
    }else {
      dialog.setTitle("下载失败");
    }
  }
}
