/*
 * Acts on the option picked in the photo preview dialog. It always dismisses the dialog first,
 * then either uploads the compressed shot or runs the presenter's status action; any other value
 * only closes the dialog.
 */
package co.norrorel.driverclient.modules.shipping;

import android.app.Dialog;

import co.norrorel.driverclient.views.views.PhotoFrame;
import co.norrorel.driverclient.views.views.PhotoFrameSelectListener;

class PhotoFrameActionListener implements PhotoFrameSelectListener {
    final ShippingOrderActivity activity;
    final Dialog dialog;

    PhotoFrameActionListener(ShippingOrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSelected(@PhotoFrame.WHICH int which) {
        // The dialog is dismissed before the presenter is called, so the preview is gone whatever
        // the presenter does next.
        dialog.dismiss();
        // 0 and 2 are PhotoFrame.WHICH values
        if (which == 0) {
            ((ShippingPresenter) activity.presenter).uploadCompressedShot();
        } else if (which == 2) {
            ((ShippingPresenter) activity.presenter).onStatusAction();
        }
    }
}
