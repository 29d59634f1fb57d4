/*
 * Plain dialog subclass that gives the update download dialog its own type.
 */
package co.norrorel.driverclient.views.dialogs;

import android.app.Dialog;
import android.content.Context;

public class DownloadDialog extends Dialog {

  public DownloadDialog(Context context) {
    super(context);
  }
}
