/*
 * Shows an article in the web view inherited from WebActivity and, for type-2 visits, shows a
 * button that opens a share dialog. start() packs the article's URL, title, id, first cover id and
 * type into extras. loadContentFromIntent reads them back, loads the page, and stores the title,
 * ids and type in fields. The button's click handler later reads those fields, together with the
 * view model, to build the share dialog.
 */
package com.renbebex.csgs.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.process.AppLog
import app.core.net.api.ApiService
import app.common.ui.ShareHelper
import com.google.android.material.button.MaterialButton
import com.renbebex.csgs.R
import com.renbebex.csgs.data.bean.ArticleInfoBean
import com.renbebex.csgs.ui.viewmodels.ArticleViewModel

class ArticleDetailActivity : WebActivity(R.layout.activity_article_detail) {

    /**
     * These four fields are filled from extras in loadContentFromIntent and read only by the share
     * button's click handler. They stay null when the page comes from the intent's query data.
     */
    private var webTitle: String? = null
    private var articleId: String? = null
    private var articleCoverId: String? = null
    private var articleType: Int? = null

    private val viewModel: ArticleViewModel by viewModels()

    override fun loadContentFromIntent() {
        intent?.run {
            // The page to load is the query without its first five characters
            val html = data?.query?.takeIf { it.length > 5 }?.substring(5)
            AppLog.log("WebActivity#onCreate: Html: $html")
            if (!html.isNullOrEmpty()) {
                webView?.loadUrl(html)
                // Returning here skips the extras, so the fields stay null and the button keeps
                // its layout visibility with no click listener.
                return
            }
            val url = getStringExtra("key_web_url")
            AppLog.log("WebActivity#onCreate: Url: $url")
            if (!url.isNullOrEmpty()) {
                webView?.loadUrl(url)
            }
            // Defaults to 1, which hides the button, when the intent lacks this extra.
            val type = getIntExtra("key_web_type", 1)
            webTitle = intent?.getStringExtra("key_web_title")
            articleId = getStringExtra("key_article_id")
            articleCoverId = getStringExtra("key_article_cover_id")
            // Defaults to 2 when the intent lacks this extra.
            articleType = getIntExtra("key_article_type", 2)
            setupCompleteButton(type)
        }
    }

    private fun setupCompleteButton(type: Int) {
        val context = this
        val completeButton = findViewById<MaterialButton>(R.id.mbtn_complete_when_visit)!!
        // Only type 2 shows the button; any other value, including the default 1, hides it.
        completeButton.visibility = when (type) {
            2 -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        val completeButton2 = findViewById<MaterialButton>(R.id.mbtn_complete_when_visit)!!


        // A null title or id is sent as an empty string. The title is passed twice, and the cover
        // URL is built from articleCoverId even when it is null.
        completeButton2.setOnClickListener {
            val title = webTitle ?: ""
            ShareHelper.showShareDialog(
                context,
                viewModel,
                articleId ?: "",
                title,
                title,
                ApiService.client.getFilePreviewUrl(articleCoverId),
                1,
                articleType,
            )
        }
    }

    companion object {
        /**
         * Opens an article row's page; webType 2 shows the share button.
         */
        @JvmStatic
        fun start(context: Context, article: ArticleInfoBean, webType: Int) {
            context.startActivity(Intent(context, ArticleDetailActivity::class.java).apply {
                putExtra("key_web_url", ApiService.client.getArticleUrl(article.id))
                putExtra("key_web_title", article.articleTitle)
                putExtra("key_web_type", webType)
                putExtra("key_article_id", article.id)
                // Only the first cover id is kept, and a null or empty list leaves this extra
                // null.
                putExtra("key_article_cover_id", article.articleCoverIdList?.firstOrNull())
                putExtra("key_article_type", article.articleType)
            })
        }
    }
}

