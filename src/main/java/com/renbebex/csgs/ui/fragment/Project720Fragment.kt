/*
 * Shows a project's 720 page in an embedded web view and loads it only once its tab is visible.
 * urlLoaded makes sure the load happens once per view, whether setUserVisibleHint or setupViews
 * gets there first. Arguments supply the address and the project details, which the full-screen
 * button passes on to WebActivity. A spinner follows page start, finish and errors. The web view
 * is paused and resumed with the fragment and torn down in onDestroy.
 */
package com.renbebex.csgs.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import com.renbebex.architecture.ui.page.BaseFragment
import com.renbebex.csgs.R
import com.renbebex.csgs.ui.activity.WebActivity
import com.renbebex.csgs.ui.view.HouseWebView

/**
 * 720方式展示房子
 */
class Project720Fragment : BaseFragment() {

    /**
     * Read from "isMini" and only passed on to the full-screen activity.
     */
    private var miniMode = 0
    private var webView: HouseWebView? = null

    private var url720: String? = null
    /**
     * Reset for each new view; set by whichever path loads the page first, so the page is never
     * loaded twice in one view.
     */
    private var urlLoaded: Boolean = false
    private lateinit var progressBar: ProgressBar
    private lateinit var doFullscreenButton: ImageView
    private var projectId: String? = null
    private var projectName: String? = null
    private var coverUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // bindViews runs during inflation, so the fields exist before onViewCreated and any later
        // visibility call.
        return inflater.inflate(R.layout.fragment_project_720, parent, false).apply {
            bindViews(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Blanking the page stops its content before destroy, and detaching it first keeps the
        // hierarchy from holding a destroyed view.
        if (null != webView) {
            webView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView!!.clearHistory()
            if (webView!!.parent is ViewGroup)
                (webView!!.parent as ViewGroup).removeView(webView)
            webView!!.destroy()
            webView = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes the page along with the fragment, so a paused fragment does not keep
        // the page running.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun bindViews(view: View) {
        // A new view brings a new web view: the old one is released, and the url loads again.
        webView?.destroy()
        urlLoaded = false
        webView = view.findViewById(R.id.contentWebView)
        // The layout must contain these ids; otherwise the !! throws during inflation.
        progressBar = view.findViewById(R.id.progress_bar_circle)!!
        doFullscreenButton = view.findViewById(R.id.do_fullscreen)!!

        // Passing true also deletes cached files on disk, so each new view fetches the page fresh.
        webView!!.clearCache(true)
    }

    /**
     * Arguments are read again for each view; settings are applied only when an address is
     * present.
     */
    private fun setupViews(view: View) {
        webView?.setBackgroundColor(Color.rgb(248, 248, 248))

        arguments?.let {
            miniMode = it.getInt("isMini")
            projectId = it.getString("key_project_id")
            projectName = it.getString("key_project_name")
            url720 = it.getString("key_project_720_url")
            coverUrl = it.getString("key_project_cover_url")
            if (!TextUtils.isEmpty(url720)) {
                setupWebView()
            }
        }
        // The first tab is told it is visible before its view exists, so it loads here instead.
        if (userVisibleHint && null != webView && !urlLoaded && !TextUtils.isEmpty(url720)) {
            webView!!.loadUrl(url720!!)
            urlLoaded = true
        }

        // Opens WebActivity with the address under "key_web_url", which it loads without a scheme
        // check; the other extras go along unchanged.
        doFullscreenButton.setOnClickListener {
            if (TextUtils.isEmpty(url720)) return@setOnClickListener
            val intent = Intent(requireContext(), WebActivity::class.java)
            intent.putExtra("key_web_url", url720)
            intent.putExtra("key_project_name", projectName)
            intent.putExtra("key_project_id", projectId)
            intent.putExtra("key_project_cover_url", coverUrl)
            intent.putExtra("isMini", miniMode)
            startActivity(intent)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The pager may call this before onCreateView; webView is still null then, so nothing
        // loads and setupViews loads the page later.
        if (isVisibleToUser && null != webView && !urlLoaded) {
            webView!!.loadUrl(url720!!)
            urlLoaded = true
        }
    }

    /**
     * Close to WebActivity's settings, but the app cache is disabled and mixed content is blocked
     * only from Lollipop on.
     */
    private fun setupWebView() {
        if (null != webView) {
            webView!!.setVerticalScrollBarEnabled(false)

            var webSettings: WebSettings = webView!!.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.allowContentAccess = true
            webSettings.setAppCacheEnabled(false)

            webSettings.builtInZoomControls = false
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webSettings.domStorageEnabled = true
            webSettings.allowFileAccess = true
            webSettings.setSupportZoom(true)
            webSettings.defaultFontSize = 16

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            // super.shouldOverrideUrlLoading returns false, so links open inside this view. The
            // spinner shows when a page starts and hides when it finishes or fails. Both error
            // overloads hide it because older and newer platforms call different ones.
            webView!!.setWebViewClient(object : WebViewClient() {
                override fun onLoadResource(view: WebView?, url: String?) {
                    super.onLoadResource(view, url)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    progressBar.visibility = View.GONE
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    progressBar.visibility = View.VISIBLE
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    progressBar.visibility = View.GONE
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    progressBar.visibility = View.GONE
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return super.shouldOverrideUrlLoading(view, request)
                }
            })
        }

    }
}
