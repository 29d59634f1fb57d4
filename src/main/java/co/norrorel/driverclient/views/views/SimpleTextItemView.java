/*
 * Frame layout that shows the location detail text of one LocationDetail and keeps that object for
 * getData.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.LocationDetail;

public class SimpleTextItemView extends FrameLayout {

    TextView textView;

    LocationDetail data;

    public SimpleTextItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.item_simple_text, this);
        textView = (TextView) findViewById(R.id.simple_text);
    }

    public LocationDetail getData() {
        return data;
    }

    /**
     * data must not be null; the object is stored as given and its detail text replaces the shown
     * text.
     */
    public void setData(LocationDetail data) {
        this.data = data;
        textView.setText(data.getLocationDetail());
    }
}
