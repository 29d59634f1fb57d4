package co.norrorel.driverclient.activities;

import android.os.Bundle;

import co.norrorel.driverclient.R;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }
}
