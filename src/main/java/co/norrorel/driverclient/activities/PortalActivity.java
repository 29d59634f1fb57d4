/*
 * Splash screen: shows the portal layout full screen, then opens MainActivity after
 * AppConfig.splashDelay milliseconds and finishes itself.
 */
package co.norrorel.driverclient.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import co.norrorel.driverclient.common.AppConfig;

public class PortalActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.norrorel.driverclient.R.layout.activity_portal);
        setFullScreen(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(PortalActivity.this, MainActivity.class));
                finish();
            }
        }, AppConfig.splashDelay);
    }

    /**
     * Back is swallowed, so the splash cannot be left before the delayed switch runs.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
