/*
 * Shows a short toast with the application context. Unlike ShowToastRunnable, it leaves
 * ToastUtil.toast alone, so earlier toasts are not cancelled.
 */
package co.norrorel.driverclient.utils;

import android.widget.Toast;

import co.norrorel.driverclient.App;

final class ToastRunnable implements Runnable {
    final String message;

    ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
