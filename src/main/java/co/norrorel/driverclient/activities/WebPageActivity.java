package co.norrorel.driverclient.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.utils.StringUtils;

/**
 * 浏览器
 */
public class WebPageActivity extends android.support.v7.a.q {

    WebView webView;

    TextView titleView;

    String pageUrl = "";
    String pageTitle = "";

    public static void start(String url, String title, Context context) {
        if (context == null) {
            context = App.getContext();
        }
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("extra.web.page.title", title);
        intent.putExtra("extra.web.page.url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(co.norrorel.driverclient.R.layout.activity_web_page);
        titleView = (TextView) findViewById(R.id.title_view);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent i = getIntent();
        pageUrl = i.getStringExtra("extra.web.page.url");
        pageTitle = i.getStringExtra("extra.web.page.title");
        if (StringUtils.isEmpty(pageUrl)
                || !(pageUrl.startsWith("http://") || pageUrl.startsWith("https://"))) {
            finish();
        } else {
            webView.loadUrl(pageUrl);
            // The title is set only for an accepted URL, and a missing title extra leaves the
            // title view empty.
            titleView.setText(pageTitle);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any page still loading before teardown. Exceptions are ignored so that
        // super.onDestroy always runs.
        try {
            if (webView != null) {
                webView.stopLoading();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
