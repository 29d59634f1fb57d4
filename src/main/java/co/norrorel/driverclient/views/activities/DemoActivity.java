/*
 * Demo screen that loads a bundled HTML asset into a WebView with JavaScript enabled. It exposes a
 * DemoActivityHolder to the page's scripts under the name adb, and the floating button gets a
 * NearbyUploadClickListener.
 */
package co.norrorel.driverclient.views.activities;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.amap.api.services.core.LatLonPoint;

import co.norrorel.driverclient.R;

public class DemoActivity extends BaseActivity {

    public static LatLonPoint randomPoint() {
        // Math.random() lies in [0, 1), so each coordinate is offset by less than 0.00001. For
        // example, the latitude falls in [31.125698, 31.125708).
        return new LatLonPoint(31.125698 + Math.random() * 0.00001, 104.394729 + Math.random() * 0.00001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        assert fab != null;
        fab.setOnClickListener(new NearbyUploadClickListener(this));

        WebView contentView = (WebView) findViewById(R.id.web_view);
        contentView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        contentView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the holder's JavaScript-exposed methods through the global adb
        // object.
        contentView.addJavascriptInterface(new DemoActivityHolder(this), "adb");
        try {
            contentView.loadUrl("file:///android_asset/html.html");
        } catch (Exception e) {
            showError("token错误");
            finish();
        }
    }

}
