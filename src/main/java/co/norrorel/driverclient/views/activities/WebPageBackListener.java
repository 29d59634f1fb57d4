/*
 * Click listener that closes its WebPageActivity by calling finish when the bound view is tapped.
 */
package co.norrorel.driverclient.views.activities;

import android.view.View;

class WebPageBackListener implements View.OnClickListener {
    final WebPageActivity activity;

    WebPageBackListener(WebPageActivity webPageActivity) {
        this.activity = webPageActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
