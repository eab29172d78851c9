/*
 * Shows a web page in a WebView that fills the activity; subclasses may supply another layout
 * through the second constructor. onCreate finds the view, configures it and then loads an
 * address. The address comes first from the launching intent's data uri query and otherwise from
 * the "key_web_url" extra. The header title starts from "key_web_title" and is then replaced by
 * each page's own title unless a subclass turns that off. Back presses step through the page
 * history before the activity closes.
 */
package com.renbebex.csgs.ui.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.ContentView
import androidx.annotation.LayoutRes
import lib.architecture.common.ui.header.HeaderHelper
import app.process.AppLog
import com.renbebex.architecture.ui.page.BaseActivity
import com.renbebex.csgs.R

open class WebActivity : BaseActivity {
    /**
     * Stays null when the layout has no R.id.web_content; every method checks for null, so such a
     * layout loads nothing.
     */
    var webView: WebView? = null

    constructor() : super(R.layout.activity_web)

    @ContentView
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Subclasses return false to keep the title taken from the intent; the chrome client checks
     * this for every title it receives.
     */
    open fun shouldUpdateTitle(): Boolean {
        return true
    }

    override fun onBackPressed() {
        if (null != webView && webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Order matters: the view must be found before settings are applied, and settings must be in
     * place before the first load so JavaScript and the user agent suffix apply to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWebView()
        configWebSettings()
        loadContentFromIntent()
    }

    /**
     * An empty or missing title extra leaves whatever title the header already shows.
     */
    override fun attachHeadHelper(headHelper: HeaderHelper) {
        super.attachHeadHelper(headHelper)
        val intent = intent
        val title: String? = intent?.getStringExtra("key_web_title")
        if (!TextUtils.isEmpty(title)) {
            headHelper.setTitle(title!!)
        }
    }

    /**
     * The data uri wins: a non-empty query result means the extra is ignored even when that result
     * is not http or https, and then nothing loads. Example: a query of five characters followed
     * by an https address yields that address; a query of five characters or fewer yields null and
     * falls through to the extra.
     */
    open fun loadContentFromIntent() {
        val intent = intent
        if (null != intent) {
            // The query of the data uri carries the page address after a five character prefix
            val html: String? = intent.data?.query?.takeIf { it.length > 5 }?.substring(5)
            AppLog.log("WebActivity#onCreate: Html: $html")
            if (!TextUtils.isEmpty(html)) {
                // isWebUrl admits only http and https, compared ignoring case, so any other scheme
                // in the query is dropped.
                if (null != webView && isWebUrl(html!!)) webView!!.loadUrl(html)
                return
            }

            val url: String? = intent.getStringExtra("key_web_url")
            AppLog.log("WebActivity#onCreate: Url: $url")
            if (!TextUtils.isEmpty(url)) {
                // The extra is loaded without the scheme check.
                if (null != webView) webView!!.loadUrl(url!!)
                return
            }
        }
    }

    /**
     * A string without a scheme parses to a null scheme, and equals returns false for null, so it
     * is rejected.
     */
    private fun isWebUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        return "http".equals(scheme, true) || "https".equals(scheme, true)
    }

    open fun initWebView() {
        this.webView = findViewById<WebView>(R.id.web_content)
    }

    @SuppressLint("SetJavaScriptEnabled")
    open fun configWebSettings() {
        if (null == webView) return
        // Passing true also removes cached files on disk, so each launch fetches pages fresh.
        webView!!.clearCache(true)
        webView!!.isVerticalScrollBarEnabled = false
        val webSettings = webView!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowContentAccess = true
        webSettings.setMediaPlaybackRequiresUserGesture(false)
        // An https page cannot pull in plain http resources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.builtInZoomControls = false
        webSettings.useWideViewPort = true
        // Wide viewport together with overview mode zooms out until the page width fits the
        // screen.
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.allowFileAccess = true
        webSettings.setSupportZoom(true)
        webSettings.defaultFontSize = 16

        // Appends a fixed suffix to the platform's default agent so servers can recognise requests
        // from this app.
        webSettings.userAgentString =
            String.format("%s/mfzzb-app", webSettings.userAgentString)
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (shouldUpdateTitle()) {
                    // titleView may be null, and then the title is simply not shown.
                    val titleView = titleView
                    titleView?.text = title
                }
            }
        }
    }
}
