/*
 * Shows one contract's text in a WebView. The contract id and title come from the launching
 * Intent, and the view model fetches the contract detail. On success the text is stored in content
 * and a bundled HTML page is loaded. When that page finishes loading, the WebViewClient installed
 * in configWebSettings passes the stored text to the page's setProjectDetail script, so content is
 * the only state the fetch callback and the page-load callback share.
 */
package com.renbebex.csgs.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelLazy;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MyContractDetailBean;
import com.renbebex.csgs.ui.viewmodels.MainActivityViewModel;

import lib.architecture.common.ui.header.HeaderHelper;
import app.process.AppLog;
import app.core.net.BaseObserver;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MyContractDetailActivity extends WebActivity {

    /**
     * Resolved lazily by ViewModelLazy on the first getValue, using the store and factory
     * providers built in the constructor, and then cached for later calls.
     */
    public final Lazy viewModel$delegate;

    public final MainActivityViewModel getViewModel() {
        return (MainActivityViewModel)viewModel$delegate.getValue();
    }

    /**
     * Null until a fetch returns non-empty text; onPageFinished reads it, so it must be set before
     * the page is loaded.
     */
    public String content;


    public MyContractDetailActivity() {
        super(R.layout.activity_my_contract_detail);
        viewModel$delegate = new ViewModelLazy<MainActivityViewModel>(Reflection.getOrCreateKotlinClass(MainActivityViewModel.class),
                new MyContractDetailViewModelStoreProvider(this),
                new MyContractDetailFactoryProvider(this));
    }

    @Override
    public boolean shouldUpdateTitle() {
        return false;
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        Intrinsics.checkNotNullParameter(headHelper, "headHelper");
        Intent intent = getIntent();
        String title = null;
        if (intent != null) {
            title = intent.getStringExtra("key_contract_title");
        }

        headHelper.setMode(1);
        String shownTitle;
        // A missing title extra becomes an empty string, so setTitle never gets null.
        if (title == null) {
            shownTitle = "";
        } else {
            shownTitle = title;
        }

        headHelper.setTitle(shownTitle);
    }

    @Override
    public void loadContentFromIntent() {
        Intent intent = getIntent();
        String contractId = null;
        if (intent != null) {
            // Stays null when the extra is absent and is passed on unchanged to
            // loadContractDetail.
            contractId = intent.getStringExtra("key_contract_id");
        }

        this.getViewModel().loadContractDetail(contractId, new BaseObserver<MyContractDetailBean>() {
            @Override
            public void onSuccess(BaseBean<MyContractDetailBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                MyContractDetailBean data = bean.getData();
                String txt = null;
                if (data != null) {
                    txt = data.getContent();
                }
                // Null or empty text leaves content as it was and skips loading the page, so the
                // WebView shows nothing new.
                if (!TextUtils.isEmpty(txt)) {
                    // Assigned before loadUrl, so the onPageFinished that this load triggers reads
                    // the new text.
                    MyContractDetailActivity.this.content = txt;
                    WebView webView = MyContractDetailActivity.this.getWebView();
                    if (webView != null) {
                        webView.loadUrl("file:///android_asset/html/contract_rich_text.html");
                    }
                }
            }

            @Override
            public void onFailed(BaseBean<MyContractDetailBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                // On failure only the server message is shown; the page is not loaded.
                MyContractDetailActivity.this.showToast(bean.getMessage());
            }
        });
    }

    @Override
    public void initWebView() {
        // getWebView can still return null elsewhere, which is why callers check it before use.
        this.setWebView(((WebView)this.findViewById(com.renbebex.csgs.R.id.contract_detail_container)));
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public void configWebSettings() {
        // The base settings are applied first, then the client is set on the same WebView.
        super.configWebSettings();
        WebView webView = this.getWebView();
        if (webView != null) {
            webView.setWebViewClient((new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    AppLog.log("MyContractDetailActivity#onPageFinished: ");
                    // Running the script only after the page finishes ensures setProjectDetail is
                    // defined when it is called.
                    if (view != null) {
                        // the content goes in as an escaped JS string literal
                        view.loadUrl("javascript:setProjectDetail("
                                + JSONObject.quote(MyContractDetailActivity.this.content) + ")");
                    }

                }
            }));
        }

    }
}
