/*
 * Opens a fixed page under the configured API base URL in a web view and lets that page read the
 * stored user token. initWebView sets the web view that configWebSettings and
 * loadContentFromIntent later read, and both skip their work while it is null; configWebSettings
 * registers the activity as the JavaScript object app, through which the page calls getAppToken.
 */
package com.renbebex.csgs.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.renbebex.csgs.R;

import app.process.AppLog;
import lib.architecture.common.ui.header.HeaderHelper;
import app.core.ApiConfig;

public final class MyBackendActivity extends WebActivity {
    @Override
    public boolean shouldUpdateTitle() {
        return false;
    }

    /**
     * Called from the page's JavaScript through the "app" interface.
     */
    @JavascriptInterface
    public final String getAppToken() {
        SharedPreferences sp = getSharedPreferences("pres_user", Context.MODE_PRIVATE);
        String token = sp.getString("key_user_token", "");
        // Falls back to an empty string so the page always gets a string, never null.
        return token != null ? token : "";
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        headHelper.setMode(1);
        String title = getString(R.string.title_my_backend);
        headHelper.setTitle(title);
    }

    @Override
    public void loadContentFromIntent() {
        String baseUrl = ApiConfig.getBaseUrl();
        // The path is appended with no separator, so the base URL must end with a slash.
        String url = baseUrl + "zzb-mobile/cross-trade-broker.html";
        AppLog.log("MyBackendActivity#onCreate: " + url);

        WebView webView = getWebView();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initWebView() {
        WebView webView = (WebView) findViewById(R.id.web_content);
        setWebView(webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void configWebSettings() {
        super.configWebSettings();
        WebView webView = getWebView();
        if (webView != null) {
            // Only methods marked @JavascriptInterface, here getAppToken, are reachable from page
            // scripts through app.
            webView.addJavascriptInterface(this, "app");
        }
    }
}
