/*
 * Shows a property project's detail page in a WebView, built from the extras that launch puts on
 * the intent. loadContentFromIntent copies those extras into the private fields and loads a mobile
 * page keyed by project id and current user id. attachHeadHelper uses the same fields for the
 * header title and the share dialog. configWebSettings routes in-page links to new WebActivity
 * screens and ties toolbar opacity to the scroll offset through scrollThreshold. A button opens
 * PushClientActivity.
 */
package com.renbebex.csgs.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.google.android.material.button.MaterialButton
import com.renbebex.csgs.R
import com.renbebex.csgs.ui.view.ScrollWebView
import com.renbebex.csgs.ui.viewmodels.ArticleViewModel
import app.common.ui.ShareHelper
import app.common.ui.ActivityStartersKt
import app.core.ApiConfig
import app.core.net.api.ApiService
import app.process.AppLog
import app.process.NavBarUtils
import app.process.ScreenUtils
import app.repository.UserRepository
import app.core.presenter.ClickHandler
import lib.architecture.common.ui.header.HeaderHelper

class ProjectWebDetailActivity : WebActivity(R.layout.activity_proect_web_detail) {
    private val articleModel by viewModels<ArticleViewModel>()

    override fun attachHeadHelper(headHelper: HeaderHelper) {
        // The name is read from the intent here as well, so the title does not depend on
        // loadContentFromIntent having already filled the field.
        projectName = intent?.getStringExtra("key_project_name") ?: ""
        headHelper.setMode(2)
        headHelper.setTitle(projectName ?: "")
        headHelper.setRightIcon(R.drawable.ic_share_black)
        headHelper.setClickListener(1) {
            // Address, price and unit come from the fields, so they are empty unless
            // loadContentFromIntent has run. Price and unit are joined without a space, e.g.
            // "Title Addr 12000" followed directly by the unit.
            val content = "${titleView?.text ?: ""} ${projectAddress ?: ""} ${avePrice ?: ""}${aveUnit.orEmpty()}"
            ShareHelper.showShareDialog(
                this@ProjectWebDetailActivity, articleModel, projectId, projectName ?: "",
                content, ApiService.client.getFilePreviewUrl(coverId), 2, 1
            )
        }
    }

    private lateinit var flToolbar: FrameLayout

    override fun loadContentFromIntent() {
        intent?.apply {
            projectId = getStringExtra("key_project_id")
            projectName = getStringExtra("key_project_name")
            projectAddress = getStringExtra("key_project_address")
            avePrice = getStringExtra("key_project_ave_price")
            aveUnit = getStringExtra("key_project_ave_unit")
            coverId = getStringExtra("key_project_cover_id")
        }
        // Kotlin string templates write a null projectId as the text "null", so the query always
        // has both parameters.
        val url = ApiConfig.baseUrl + "zzb-mobile/properties-details.html?projectId=$projectId" + "&userId=${
            UserRepository.getInstance().getUserId()
        }"
        AppLog.debug("ProjectWebDetailActivity#onCreate: $url")
        webView?.loadUrl(url)
    }

    override fun initWebView() {
        webView = findViewById(R.id.web_content)
        flToolbar = findViewById(R.id.id_fl_toolbar)!!
        // mutate gives this toolbar its own drawable state, so setting alpha to 0 does not change
        // other views sharing the same background. The toolbar starts fully transparent, and the
        // scroll listener raises its alpha.
        flToolbar.background?.mutate()?.alpha = 0
        titleView?.setTextColor(Color.argb(0, 22, 22, 22))
        // pushClientClickListener is a property initialized at construction, so it already exists
        // here even though it is declared further down.
        findViewById<MaterialButton>(R.id.mbtn_push_client)!!.setOnClickListener(pushClientClickListener::onClick)
    }

    //推客
    private val pushClientClickListener = object : ClickHandler {
        override fun onClick(view: View?) {
            // Only the push-client button id is handled, and any other view is ignored.
            when (view?.id) {
                R.id.mbtn_push_client -> {
                    ActivityStartersKt.startActivity(this@ProjectWebDetailActivity, PushClientActivity::class.java, null)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun configWebSettings() {
        super.configWebSettings()
        // Throws ClassCastException if the layout's web_content view is not a ScrollWebView.
        val scrollWebView = webView as ScrollWebView
        scrollWebView.webViewClient = object : WebViewClient() {
            // Every link followed inside the page opens in a new WebActivity
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val link: String? = request?.url?.toString()
                AppLog.debug("ProjectWebDetailActivity#shouldOverrideUrlLoading: $link")
                ActivityStartersKt.startActivity(this@ProjectWebDetailActivity, WebActivity::class.java) {
                    it.putExtra("key_web_url", link)
                }
                // Returning true means the current page stays loaded and the WebView does not
                // navigate.
                return true
            }
        }
        val screenWidth = ScreenUtils.getScreenWidth()
        val navBarHeight = NavBarUtils.getNavBarHeight()

        // Integer math. For example, a 1080 px width and a 126 px nav bar give 1080*9/16 = 607,
        // then 607 - 126 = 481. A missing toolbar counts as 0 height below.
        val coverHeight = screenWidth * 9 / 16 - navBarHeight
        scrollThreshold = coverHeight - (toolbar?.height ?: 0)

        // The toolbar fades in while the page scrolls over the cover
        scrollWebView.setOnScrollChangeListener(object : ScrollWebView.ScrollChangeListener {
            override fun onScrollChange(view: View?, l: Int, t: Int, oldl: Int, oldt: Int) {
                // With a threshold of 481, a scroll of t = 240 gives 240*255/481 = 127, about half
                // opacity. Any offset past 481 clamps to fully opaque 255.
                val alpha = if (t > scrollThreshold) 255 else t * 255 / scrollThreshold
                flToolbar.background?.mutate()?.alpha = alpha
                titleView?.setTextColor(Color.argb(alpha, 22, 22, 22))
            }
        })
    }

    override fun shouldUpdateTitle() = false

    companion object {
        /**
         * The extra keys must match the ones read in loadContentFromIntent and attachHeadHelper.
         * Every value may be null.
         */
        fun launch(
            context: Context,
            projectId: String?,
            projectName: String?,
            projectAddress: String?,
            avePrice: String?,
            aveUnit: String?,
            coverId: String?
        ) {
            val intent = Intent(context, ProjectWebDetailActivity::class.java).apply {
                putExtra("key_project_id", projectId)
                putExtra("key_project_name", projectName)
                putExtra("key_project_address", projectAddress)
                putExtra("key_project_ave_price", avePrice)
                putExtra("key_project_ave_unit", aveUnit)
                putExtra("key_project_cover_id", coverId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Filled from the intent extras, and read by the header, share dialog and URL builder.
     */
    private var projectId: String? = null
    private var projectName: String? = null
    private var projectAddress: String? = null
    private var avePrice: String? = null
    private var aveUnit: String? = null
    private var coverId: String? = null
    /**
     * Pixel scroll offset at which the toolbar becomes opaque, set in configWebSettings.
     */
    private var scrollThreshold: Int = 0
}
