/*
 * Shows a centred toast with a custom layout holding the message. It replaces whatever toast is
 * stored in ToastUtil.toast, so only the latest one stays on screen.
 */
package co.norrorel.driverclient.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;

final class CustomToastCancelRunnable implements Runnable {
    final CharSequence message;
    final int duration;

    CustomToastCancelRunnable(CharSequence message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Cancels the previous toast before the new one is built.
        if (ToastUtil.toast != null) {
            ToastUtil.toast.cancel();
        }
        // The new toast is stored in the shared static field, so the next call of this runnable or
        // ShowToastRunnable can cancel it.
        ToastUtil.toast = new Toast(App.getInstance());
        LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the toast owns the view through setView.
        View root = inflater.inflate(R.layout.view_custom_toast, null);
        TextView textView = (TextView) root.findViewById(R.id.toastTextView);
        textView.setText(message);
        ToastUtil.toast.setView(root);
        ToastUtil.toast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtil.toast.setDuration(duration);
        ToastUtil.toast.show();
    }
}
