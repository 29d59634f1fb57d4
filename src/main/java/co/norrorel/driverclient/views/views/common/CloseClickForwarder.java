/*
 * Forwards clicks to the owning TitleBarView's close listener, read at click time, and ignores the
 * click while that listener is null.
 */
package co.norrorel.driverclient.views.views.common;

import android.view.View;

class CloseClickForwarder implements View.OnClickListener {
    final TitleBarView owner;

    CloseClickForwarder(TitleBarView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.closeListener != null) {
            owner.closeListener.onClick(v);
        }
    }
}
