/*
 * WebViewClient for DailyTaskActivity. After each page load it copies the page title into the
 * activity's titleView, and it loads every link in the same WebView, returning true to mark the
 * navigation handled.
 */
package co.norrorel.driverclient.views.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DailyTaskWebClient extends WebViewClient {
    final DailyTaskActivity activity;

    DailyTaskWebClient(DailyTaskActivity dailyTaskActivity) {
        this.activity = dailyTaskActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.activity.titleView.setText(view.getTitle());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
