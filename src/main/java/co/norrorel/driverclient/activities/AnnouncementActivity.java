/*
 * Shows the announcement layout and lets the back button close the screen through a
 * BackClickListener2 bound to this activity.
 */
package co.norrorel.driverclient.activities;

import android.os.Bundle;

import co.norrorel.driverclient.R;

public class AnnouncementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);

        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener2(this));
    }
}
