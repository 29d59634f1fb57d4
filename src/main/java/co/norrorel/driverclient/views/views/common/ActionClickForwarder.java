/*
 * Forwards clicks to the owning TitleBarView's action listener, read at click time, and ignores
 * the click while that listener is null.
 */
package co.norrorel.driverclient.views.views.common;

import android.view.View;

class ActionClickForwarder implements View.OnClickListener {
    final TitleBarView owner;

    ActionClickForwarder(TitleBarView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.actionListener != null) {
            owner.actionListener.onClick(v);
        }
    }
}
