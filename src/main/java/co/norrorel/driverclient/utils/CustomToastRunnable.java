/*
 * Shows a centred toast using the custom toast layout and the given duration. Unlike
 * CustomToastCancelRunnable, it keeps no reference, so earlier toasts are not cancelled.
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

final class CustomToastRunnable implements Runnable {
    final CharSequence message;
    final int duration;

    CustomToastRunnable(CharSequence message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Uses the application instance as context, so the runnable needs no activity.
        Toast toast = new Toast(App.getInstance());
        LayoutInflater inflater = (LayoutInflater) App.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.view_custom_toast, null);
        // The layout must contain a TextView with id toastTextView, or the cast or setText fails.
        TextView textView = (TextView) root.findViewById(R.id.toastTextView);
        textView.setText(message);
        toast.setView(root);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }
}
