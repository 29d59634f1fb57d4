/*
 * Shows the route screen by inflating activity_route; it extends AppCompatActivity directly, so it
 * has no presenter or view bindings.
 */
package co.norrorel.driverclient.views.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.norrorel.driverclient.R;

public class RouteActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
    }
}
