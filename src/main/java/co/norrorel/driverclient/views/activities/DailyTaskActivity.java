package co.norrorel.driverclient.views.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import co.norrorel.driverclient.App;
import co.norrorel.driverclient.R;
import co.norrorel.driverclient.data.DriverSession;
import co.norrorel.driverclient.request.NameValuePair;
import co.norrorel.driverclient.request.UrlUtils;
import co.norrorel.driverclient.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DailyTaskActivity extends BaseActivity {

    WebView webView;
    String url = "";
    String title = "";
    TextView titleView;
    TextView actionButton;
    View closeButton;

    /**
     * A null context falls back to the application instance. That context is not an Activity, so
     * FLAG_ACTIVITY_NEW_TASK is added, which Android requires when an activity is started from a
     * non-Activity context.
     */
    public static void start(String url, String title, Context from) {
        if (from == null) {
            from = App.getInstance();
        }
        Intent intent = new Intent(from, DailyTaskActivity.class);
        // These extra keys must match the ones read back in onCreate.
        intent.putExtra("extra.web.page.title", title);
        intent.putExtra("extra.web.page.url", url);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * Replaces url with the result of UrlUtils.buildUrlWithParams, adding token, driverId,
     * cityCode and driverType from DriverSession. It must run after url is read from the Intent
     * and before loadUrl.
     */
    private void buildRequestUrl() {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("token", DriverSession.getSavedToken()));
        params.add(new NameValuePair("driverId", DriverSession.getDriverId()));
        params.add(new NameValuePair("cityCode", DriverSession.getCityCode()));
        params.add(new NameValuePair("driverType", String.valueOf(DriverSession.getDriverType())));
        url = UrlUtils.buildUrlWithParams(url, params);
    }

    @Override
    public void onBackPressed() {
        // Pages reached inside the WebView are popped one at a time, and the activity handles back
        // itself only when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task);
        titleView = (TextView) findViewById(R.id.tv_title);
        actionButton = (TextView) findViewById(R.id.tv_action);
        webView = (WebView) findViewById(R.id.web_view);
        closeButton = findViewById(R.id.ib_back);
        url = getIntent().getStringExtra("extra.web.page.url");
        title = getIntent().getStringExtra("extra.web.page.title");

        // Both helpers catch their own exceptions, so this catch covers only the settings calls.
        // If one of those throws, the later settings in the block are skipped.
        try {
            disableWebViewAccessibility();
            resetAccessibilityState();
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception ignored) {
        }
        webView.setWebViewClient(new DailyTaskWebClient(this));
        closeButton.setOnClickListener(new DailyTaskBackListener(this));

        // A null or empty value fails this test, and so does any other scheme such as file: or
        // javascript:. In those cases the activity finishes without loading anything.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            buildRequestUrl();
            webView.loadUrl(url);
            titleView.setText(title);
        } else {
            finish();
        }

        // This line also runs on the finish() path, because finish() only requests closing and
        // onCreate carries on.
        actionButton.setOnClickListener(new DailyTaskRecordListener(this));
    }

    @Override
    protected void onDestroy() {
        try {
            // The WebView is stopped and removed from its parent before destroy(). Any exception
            // is logged, and super.onDestroy still runs afterwards.
            if (webView != null) {
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        super.onDestroy();
    }

    /**
     * API 17 上通过反射关闭 WebView 内部的无障碍注入
     */
    protected void disableWebViewAccessibility() {
        try {
            // Walks a chain of members: the public getWebViewProvider gives the provider, and its
            // private getAccessibilityInjector gives the injector. The injector's
            // mAccessibilityManager field holds an object whose mIsEnabled field is set to false.
            // If any member is absent, the reflection throws before the write and nothing is
            // changed.
            if (android.os.Build.VERSION.SDK_INT == 17) {
                Object provider = WebView.class.getMethod("getWebViewProvider").invoke(webView);
                Method m = provider.getClass().getDeclaredMethod("getAccessibilityInjector");
                m.setAccessible(true);
                Object injector = m.invoke(provider);
                m.setAccessible(false);

                Field field = injector.getClass().getDeclaredField("mAccessibilityManager");
                field.setAccessible(true);
                Object accessibilityManager = field.get(injector);
                field.setAccessible(false);

                Field isEnabledField = accessibilityManager.getClass().getDeclaredField("mIsEnabled");
                isEnabledField.setAccessible(true);
                isEnabledField.set(accessibilityManager, false);
                isEnabledField.setAccessible(false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * API 17 上通过反射把系统无障碍服务的状态置为 0
     */
    private void resetAccessibilityState() {
        // Every version other than 17 returns here without touching the manager.
        if (Build.VERSION.SDK_INT != 17) {
            return;
        }

        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
            // The hidden setState(int) is invoked with 0, and only when the manager reports itself
            // enabled.
            if (accessibilityManager.isEnabled()) {
                Method setState = accessibilityManager.getClass().getDeclaredMethod("setState", int.class);
                setState.setAccessible(true);
                setState.invoke(accessibilityManager, 0x0000);
            }
        } catch (Exception ignored) {
        }
    }
}
