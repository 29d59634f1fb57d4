/*
 * Shows a web page in a WebView. start packs the URL and title into an Intent under fixed extra
 * keys and launches this activity. onCreate reads them back, applies API 17 accessibility
 * workarounds and WebView settings, and finishes at once for a URL that is empty or not
 * http/https. Accepted URLs get the driver's session values appended as query parameters before
 * loading. Back presses walk the WebView history first, and onDestroy stops and destroys the
 * WebView.
 */
package co.norrorel.driverclient.views.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.request.NameValuePair;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class WebPageActivity extends BaseActivity {
    /**
     * Accepts a null context and then uses the App instance; the extra keys written here must
     * match those read in onCreate.
     */
    public static void start(String url, String title, Context context) {
        if (context == null) {
            context = App.getInstance();
        }

        Intent intent = new Intent(context, co.norrorel.driverclient.views.activities.WebPageActivity.class);
        intent.putExtra("extra.web.page.title", title);
        intent.putExtra("extra.web.page.url", url);

        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK; from an Activity the new screen joins that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    TextView titleView;
    WebView webView;
    View backButton;

    /**
     * Overwritten from the intent in onCreate, where getStringExtra gives null if the extra is
     * missing; the emptiness check there covers that case.
     */
    String url = "";
    String title = "";

    /**
     * Builds the query from four session values, turning the driver type into a string with + "",
     * and replaces url with UrlUtils' result. onCreate calls it only after the scheme check has
     * passed.
     */
    private void appendUrlParams() {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("token", DriverSession.getSavedToken()));
        params.add(new NameValuePair("driverId", DriverSession.getDriverId()));
        params.add(new NameValuePair("cityCode", DriverSession.getCityCode()));
        params.add(new NameValuePair("driverType", DriverSession.getDriverType() + ""));

        url = UrlUtils.buildUrlWithParams(url, params);
    }

    // On API 17, switches the system accessibility manager off via reflection.
    private void disableAccessibilityManager() {
        try {
            if (Build.VERSION.SDK_INT == 17) {
                try {
                    AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);

                    // setState runs only when the manager reports itself enabled; on every other
                    // API level this method does nothing.
                    if (accessibilityManager.isEnabled()) {
                        Method setState = accessibilityManager.getClass().getDeclaredMethod("setState", int.class);
                        setState.setAccessible(true);
                        setState.invoke(accessibilityManager, 0);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // On API 17, marks the WebView accessibility injector's manager as disabled via reflection.
    protected void disableAccessibilityInjector() {
        try {
            if (Build.VERSION.SDK_INT == 17) {
                // Reaches the WebView's provider, then its accessibility injector, then that
                // injector's manager, and sets the manager's mIsEnabled to false. Each hidden
                // member made accessible is switched back after use. A missing member throws
                // before the final set, and the catch below discards the exception.
                Method getWebViewProvider = WebView.class.getMethod("getWebViewProvider");

                Object mProvider = getWebViewProvider.invoke(webView);
                Method getAccessibilityInjector = mProvider.getClass().getDeclaredMethod("getAccessibilityInjector");
                getAccessibilityInjector.setAccessible(true);


                Object mAccessibilityInjector = getAccessibilityInjector.invoke(mProvider);
                getAccessibilityInjector.setAccessible(false);


                Field mAccessibilityManager = mAccessibilityInjector.getClass().getDeclaredField("mAccessibilityManager");
                mAccessibilityManager.setAccessible(true);


                Object object = mAccessibilityManager.get(mAccessibilityInjector);
                mAccessibilityManager.setAccessible(false);


                Field mIsEnabled = object.getClass().getDeclaredField("mIsEnabled");
                mIsEnabled.setAccessible(true);
                mIsEnabled.set(object, false);
                mIsEnabled.setAccessible(false);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // History inside the WebView is used up first; only when there is no page to go back to
        // does the activity close.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);

        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webview);
        backButton = findViewById(R.id.img_back);

        url = getIntent().getStringExtra("extra.web.page.url");
        title = getIntent().getStringExtra("extra.web.page.title");

        // Both workarounds act only on API 17 and run before settings are applied. Any exception
        // here skips the remaining settings calls but does not stop onCreate.
        try {
            disableAccessibilityInjector();
            disableAccessibilityManager();

            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // JavaScript is enabled and may open windows itself; LOAD_DEFAULT serves cached
            // content while it is still valid.
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception e) {
        }

        // The client and back listener are installed before the URL check, so they are in place
        // even when the activity finishes right away.
        webView.setWebViewClient(new WebPageClient(this));
        backButton.setOnClickListener(new WebPageBackListener(this));

        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            finish();
            return;
        }

        // Session parameters are added only after validation; the title is set after loadUrl and
        // may be null if no title was passed.
        appendUrlParams();
        webView.loadUrl(url);
        titleView.setText(title);
    }

    @Override
    protected void onDestroy() {
        try {
            // The null check covers a layout that produced no WebView. stopLoading runs before
            // destroy, and errors are logged so that super.onDestroy still runs.
            if (webView != null) {
                webView.stopLoading();
                webView.destroy();
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }

        super.onDestroy();
    }
}
