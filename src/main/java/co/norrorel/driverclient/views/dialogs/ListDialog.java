/*
 * Plain dialog subclass that gives the order list dialog its own type.
 */
package co.norrorel.driverclient.views.dialogs;

import android.app.Dialog;
import android.content.Context;

public class ListDialog extends Dialog {

  public ListDialog(Context context) {
    super(context);
  }
}
