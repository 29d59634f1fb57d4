/*
 * Feedback screen that, after the base activity's creation, only inflates its layout, with no
 * fields or handlers of its own.
 */
package co.norrorel.driverclient.modules.feedback;

import android.os.Bundle;

import co.norrorel.driverclient.R;
import co.norrorel.driverclient.views.activities.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);
    }
}
