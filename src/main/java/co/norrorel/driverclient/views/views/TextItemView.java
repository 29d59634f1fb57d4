/*
 * A list item that shows one city name. The constructor inflates the layout and finds the
 * TextView. setData stores the CityInfo, readable again through getData, and displays its city
 * name.
 */
package co.norrorel.driverclient.views.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.models.CityInfo;

public class TextItemView extends FrameLayout {

    CityInfo data;
    TextView titleView;

    public TextItemView(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.item_chooser_text, this);
        titleView = (TextView) findViewById(R.id.tv_txt);
    }

    public CityInfo getData() {
        return data;
    }

    /**
     * Data must be non-null, since the city name is read at once. The text shows the name exactly
     * as getCityName returns it.
     */
    public void setData(CityInfo data) {
        this.data = data;
        titleView.setText(data.getCityName());
    }
}
