/*
 * Builds the app-update download dialog: the setters collect the version data, title, cancelable
 * flag and a cancel listener, then create() puts a DownloadProgressView carrying that version into
 * a new dialog. The view reports back through a DownloadProgressListener that holds this builder
 * and the dialog.
 */
package co.norrorel.driverclient.views.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import co.norrorel.driverclient.models.AppVersion;
import co.norrorel.driverclient.views.views.DownloadProgressView;

public class DownloadDialogBuilder {

  private Context context;

  private AppVersion data;

  private String title;


  /**
   * Package-visible so DownloadProgressListener can read it when the download ends; create() does
   * not attach it, so setting it after create() still takes effect.
   */
  DialogInterface.OnCancelListener cancelListener;
  private boolean cancelable;


  public DownloadDialogBuilder(Context context) {
    this.context = context;
  }

  public DownloadDialog create() {
    DownloadDialog dialog = new DownloadDialog(context);
    DownloadProgressView content = new DownloadProgressView(context);
    content.setData(data);
    dialog.setContentView(content);
    dialog.setTitle(title);
    dialog.setCancelable(cancelable);
    content.setDownloadInterface(new DownloadProgressListener(this, dialog));
    return dialog;
  }


  /**
   * 设置下载结束后对话框取消时的回调
   */
  public DownloadDialogBuilder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
    this.cancelListener = cancelListener;
    return this;
  }


  public DownloadDialogBuilder setData(AppVersion data) {
    this.data = data;
    return this;
  }


  public DownloadDialogBuilder setTitle(String title) {
    this.title = title;
    return this;
  }


  public DownloadDialogBuilder setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
    return this;
  }
}
