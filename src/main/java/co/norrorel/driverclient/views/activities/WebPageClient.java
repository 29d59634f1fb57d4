/*
 * WebViewClient for WebPageActivity. It sets the activity's titleView to each loaded page's title
 * and keeps every link in the same WebView by loading it there and returning true.
 */
package co.norrorel.driverclient.views.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebPageActivity activity;

    WebPageClient(WebPageActivity webPageActivity) {
        this.activity = webPageActivity;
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
