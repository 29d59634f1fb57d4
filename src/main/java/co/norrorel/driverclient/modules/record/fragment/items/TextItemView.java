/*
 * Single text row: the constructor inflates a layout holding one TextView, and setData stores the
 * string and shows it.
 */
package co.norrorel.driverclient.modules.record.fragment.items;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;

public class TextItemView extends FrameLayout {
    String text;

    TextView textView;

    public TextItemView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_text, this);
        textView = (TextView) findViewById(R.id.text);
        // Marking the TextView clickable lets it handle touches itself rather than leaving them to
        // its parent.
        textView.setClickable(true);
    }

    public void setData(String text) {
        this.text = text;

        textView.setText(text);
    }
}
