/*
 * Demo screen that hands its toolbar to a(...) and its floating button to FabClickListener, and
 * offers a static mock location helper.
 */
package co.norrorel.driverclient.activities;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;

import com.amap.api.services.core.LatLonPoint;

import co.norrorel.driverclient.R;

public class DemoActivity extends BaseActivity {

    /**
     * Each call returns a new point offset from the fixed coordinates by a random value in [0,
     * 0.00001) on latitude and on longitude, so successive mock fixes differ slightly.
     */
    public static LatLonPoint mockLocation() {
        LatLonPoint location = new LatLonPoint(31.125698, 104.394729);

        location.setLatitude(location.getLatitude() + Math.random() * 0.00001);
        location.setLongitude(location.getLongitude() + Math.random() * 0.00001);

        return location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));
    }

}
