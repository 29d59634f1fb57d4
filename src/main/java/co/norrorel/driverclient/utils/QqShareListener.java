/*
 * Passed to Tencent.shareToQQ by ShareHelper. Cancel, error and completion are all ignored.
 */
package co.norrorel.driverclient.utils;

public class QqShareListener implements com.tencent.tauth.IUiListener {
    @Override
    public void onCancel() {

    }

    @Override
    public void onError(com.tencent.tauth.UiError error) {

    }

    @Override
    public void onComplete(Object o) {

    }
}
