/*
 * A Dialog subclass that passes a theme resource ID to Dialog's constructor, so callers choose its
 * style.
 */
package co.norrorel.driverclient.models;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义的主题对话框
 */
public class ThemedDialog extends Dialog {

  public ThemedDialog(Context context, int themeResId) {
    super(context, themeResId);
  }
}
