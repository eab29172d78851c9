/*
 * Lists hot articles and projects on top of BaseListFragment. readArguments sets the page type,
 * createAdapter wires row taps and the share button, and loadData asks ArticleViewModel for the
 * current page, whose rows come back through the base class's data callback. The page type only
 * reaches ArticleDetailActivity. The view model is created lazily in this fragment's own store, so
 * it lives as long as the fragment.
 */
package com.renbebex.csgs.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.data.bean.HotArticleBean;
import com.renbebex.csgs.data.bean.ProjectBean;
import com.renbebex.csgs.ui.activity.ArticleDetailActivity;
import com.renbebex.csgs.ui.activity.ProjectWebDetailActivity;
import com.renbebex.csgs.ui.adapter.HotArticleAdapter;
import com.renbebex.csgs.ui.viewmodels.ArticleViewModel;

import app.common.ui.ArticleUtilsKt;
import app.common.ui.ShareHelper;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * 热门文章: paged hot-article/page rows. Type 1 rows are articles, the others projects; a tap opens
 * the page, tv_share the share dialog. key_page_type 1 is the hot article screen, 2 the coin page,
 * whose article pages show the share button (key_web_type 2).
 */
public class HotArticleFragment extends BaseListFragment<HotArticleBean> {
    /**
     * Stays 1 when there are no arguments or no key_page_type in them; the value is passed on
     * unchanged to ArticleDetailActivity.
     */
    public int pageType = 1;
    /**
     * Uses this fragment's ViewModelStore, not the activity's, so each instance gets its own
     * ArticleViewModel, built on the first getArticleViewModel call.
     */
    public final Lazy articleViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ArticleViewModel.class), new Function0<ViewModelStore>() {
        public final ViewModelStore invoke() {
            return HotArticleFragment.this.getViewModelStore();
        }
    }, null);

    public final ArticleViewModel getArticleViewModel() {
        return (ArticleViewModel) articleViewModelLazy.getValue();
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt("key_page_type", 1);
        }
    }

    @Override
    public BaseQuickAdapter<HotArticleBean, BaseViewHolder> createAdapter() {
        HotArticleAdapter hotArticleAdapter = new HotArticleAdapter();
        hotArticleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HotArticleBean item = hotArticleAdapter.getItem(position);
                ProjectBean project = item.getBuildProject();
                // A type 1 row without article info, or any other row without a project, does
                // nothing when tapped.
                if (item.getType() == 1 && item.getArticleInfo() != null) {
                    ArticleDetailActivity.start(requireContext(), item.getArticleInfo(), pageType);
                } else if (item.getType() != 1 && project != null) {
                    // The project screen gets its id, name, address, price, price unit and cover
                    // id as separate arguments, read from the row's project.
                    ProjectWebDetailActivity.Companion.launch(requireContext(), project.getId(), project.getProjectName(), project.getProjectAddress(), project.getAveragePrice(), project.getAveragePriceUnit(), project.getProjectCoverId());
                }
            }
        });
        hotArticleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HotArticleBean item = hotArticleAdapter.getItem(position);
                boolean article = item.getType() == 1;
                // The share dialog always gets an article type: the article's own for a type 1 row
                // that has article info, and 1 otherwise. The argument before it is 1 for article
                // rows and 2 for every other row.
                Integer articleType = article && item.getArticleInfo() != null ? item.getArticleInfo().getArticleType() : 1;
                // Id, title, content and cover URL are read from the whole row by the
                // ArticleUtilsKt helpers, for both articles and projects.
                ShareHelper.showShareDialog(HotArticleFragment.this, getArticleViewModel(), ArticleUtilsKt.getArticleId(item), ArticleUtilsKt.getArticleTitle(item), ArticleUtilsKt.getArticleContent(item), ArticleUtilsKt.getArticleCoverUrl(item), article ? 1 : 2, articleType);
            }
        });
        return hotArticleAdapter;
    }

    @Override
    public void loadData() {
        // Asks for the page the base class is on; the rows go back through createDataCallback.
        ArticleViewModel.loadHotArticlesWithDefaults(getArticleViewModel(), getPage(), 0, createDataCallback(), 2, null);
    }
}
