/*
 * Project detail screen used for sharing. The base class inflates activity_brand_spread, and
 * onCreate reads a ProjectBean from the "key_project" extra, fills the header views from it and
 * attaches an ArticleFragment for that project's id into fl_container. The FAQ icon opens a dialog
 * about earning coins by sharing, and tapping the cover area opens the project's web detail page
 * through ProjectClickListener. View lookups go through getCachedView, which memoizes findViewById
 * per id. project must be set before bindProject and addArticleFragment run, which is why onCreate
 * reads the extra first.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ProjectBean;
import com.renbebex.csgs.ui.fragment.ArticleFragment;

import lib.architecture.common.ui.header.HeaderHelper;
import app.core.net.api.ApiService;
import app.common.ui.CommonDialogs;
import app.common.ui.ImageLoader;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * 品牌传播 界面：展示楼盘信息及其文章列表
 * </p>
 */
public final class BrandSpreadActivity extends BaseActivity {

    /**
     * Null when the launching Intent has no "key_project" extra; bindProject then fills nothing
     * and the fragment receives a null project id.
     */
    public ProjectBean project;
    /**
     * Either the fragment this activity added itself or the one the fragment manager restored into
     * fl_container.
     */
    public ArticleFragment articleFragment;

    public BrandSpreadActivity() {
        super(R.layout.activity_brand_spread);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        project = intent != null ? (ProjectBean) intent.getParcelableExtra("key_project") : null;

        View faqView = this.getCachedView(R.id.imv_faq);

        faqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Fixed Chinese text explaining that sharing projects and articles earns coins,
                // what counts as an effective share, and the per-share and daily caps.
                CommonDialogs.INSTANCE.showCommonFaq(BrandSpreadActivity.this, "" +
                        "1. 您可通过分享楼盘、文章赚取金币；\n" +
                        "2. 有效分享一篇文章/楼盘赚取6金币；\n" +
                        "3. 有效分享：分享出去的文章/楼盘有人阅读；\n" +
                        "4. 每日最多可通过该方式赚取60金币。");
            }
        });
        // Fills the header views first, then attaches the article list for the same project; a
        // recreated screen keeps the list the framework restored.
        this.bindProject();
        // Adding again after recreation would stack a second ArticleFragment on top of the
        // restored one in the same container.
        if (savedInstanceState == null) this.addArticleFragment();
        else this.articleFragment = (ArticleFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        Intrinsics.checkNotNullParameter(headHelper, "headHelper");
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_project_detail);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_project_detail)");
        headHelper.setTitle(title);
    }

    /**
     * Created on first lookup and kept for the activity's lifetime; nothing here clears it.
     */
    public HashMap viewCache;

    /**
     * A hit returns the stored View; a miss calls findViewById and stores the result. A null
     * result is stored too, but because it reads back as absent, the next call for that id
     * searches again.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View v = (View) viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    /**
     * Puts the project id under "key_project_id", or null without a project, records the fragment
     * in articleFragment and commits an add into fl_container; commit is asynchronous, so the
     * fragment attaches after this returns.
     */
    public final void addArticleFragment() {
        ArticleFragment fragment = new ArticleFragment();
        Bundle arguments = new Bundle();
        ProjectBean project = this.project;
        String id = null;
        if (project != null) {
            id = project.getId();
        }
        arguments.putString("key_project_id", id);
        fragment.setArguments(arguments);
        this.articleFragment = fragment;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, fragment);
        transaction.commit();
    }

    /**
     * Does nothing when `project` is null. An empty average price falls back to the placeholder
     * string. tv_three and tv_deal_hint are shown or hidden together,
     * depending on whether the deal-money message is empty.
     */
    public final void bindProject() {
        ProjectBean project = this.project;
        if (project != null) {
            // The cover comes from the API's preview URL for the cover id, with ic_default_project
            // as the fallback resource.
            ImageLoader.loadImageWithResource(this, ApiService.client.getFilePreviewUrl(project.getProjectCoverId()), R.drawable.ic_default_project, (ShapeableImageView) getCachedView(R.id.simv_cover));
            TextView projectTv = (TextView) getCachedView(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(projectTv, "tv_title");
            projectTv.setText(project.getProjectName());
            projectTv = (TextView) getCachedView(R.id.tv_price);
            Intrinsics.checkNotNullExpressionValue(projectTv, "tv_price");
            String priceText;
            if (TextUtils.isEmpty(project.getAveragePriceStr())) {
                priceText = getString(R.string.empty_project_price);
            } else {
                priceText = project.getAveragePriceStr();
            }
            projectTv.setText(priceText);
            projectTv = (TextView) getCachedView(R.id.tv_address);
            Intrinsics.checkNotNullExpressionValue(projectTv, "tv_address");
            projectTv.setText(project.getProjectAddress());
            View coverView = getCachedView(R.id.view_cover);
            // The new listener captures this bean, so tapping the cover opens the detail page for
            // the same project shown here.
            coverView.setOnClickListener(new ProjectClickListener(project, this));
            if (TextUtils.isEmpty(project.getProjectDealMoneyMsg())) {
                projectTv = (TextView) getCachedView(R.id.tv_three);
                Intrinsics.checkNotNullExpressionValue(projectTv, "tv_three");
                projectTv.setVisibility(View.GONE);
                projectTv = (TextView) getCachedView(R.id.tv_deal_hint);
                Intrinsics.checkNotNullExpressionValue(projectTv, "tv_deal_hint");
                projectTv.setVisibility(View.GONE);
            } else {
                projectTv = (TextView) getCachedView(R.id.tv_three);
                Intrinsics.checkNotNullExpressionValue(projectTv, "tv_three");
                projectTv.setVisibility(View.VISIBLE);
                projectTv = (TextView) getCachedView(R.id.tv_three);
                Intrinsics.checkNotNullExpressionValue(projectTv, "tv_three");
                projectTv.setText(project.getProjectDealMoneyMsg());
                projectTv = (TextView) getCachedView(R.id.tv_deal_hint);
                Intrinsics.checkNotNullExpressionValue(projectTv, "tv_deal_hint");
                projectTv.setVisibility(View.VISIBLE);
            }
        }

    }
}
