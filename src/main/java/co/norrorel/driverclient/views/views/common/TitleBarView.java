/*
 * Title bar that inflates a title text and a close button and routes their clicks to replaceable
 * listeners. Each of the two views gets a forwarder holding this bar, which reads actionListener
 * or closeListener at click time. The listeners can therefore be set or swapped after
 * construction, and a click before either is set does nothing. The listener fields are
 * package-private so those forwarders can reach them.
 */
package co.norrorel.driverclient.views.views.common;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import co.norrorel.driverclient.R;

public class TitleBarView extends FrameLayout {
    View.OnClickListener actionListener;
    View.OnClickListener closeListener;
    public TextView titleView;
    public ImageButton closeButton;

    public TitleBarView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_title_bar, this);
        titleView = (TextView) findViewById(R.id.title);
        closeButton = (ImageButton) findViewById(R.id.close);
        titleView.setOnClickListener(new ActionClickForwarder(this));
        closeButton.setOnClickListener(new CloseClickForwarder(this));
    }

    public void setActionListener(View.OnClickListener listener) {
        this.actionListener = listener;
    }

    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }
}
