/*
 * Shows a short plain toast through the shared ToastUtil.toast field. It cancels the stored toast
 * first and stores the new one, so quick repeated calls replace the shown message.
 */
package co.norrorel.driverclient.utils;

import android.widget.Toast;

import co.norrorel.driverclient.App;

final class ShowToastRunnable implements Runnable {
    final String message;

    ShowToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        if (ToastUtil.toast != null) {
            ToastUtil.toast.cancel();
        }
        ToastUtil.toast = Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT);
        ToastUtil.toast.show();
    }
}
