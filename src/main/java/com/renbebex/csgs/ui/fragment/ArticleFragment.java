/*
 * Supplies BaseListFragment with an article adapter and with a loadData that asks ArticleViewModel
 * for the current page. readArguments runs in onCreate and stores the project id. setKeyword
 * stores a keyword and restarts from page 1, and both values go into every request made by
 * loadData. Item taps and child clicks read the tapped bean from the adapter by position.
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
import com.renbebex.csgs.data.bean.ArticleInfoBean;
import com.renbebex.csgs.ui.activity.ArticleDetailActivity;
import com.renbebex.csgs.ui.adapter.ArticleAdapter;
import com.renbebex.csgs.ui.viewmodels.ArticleViewModel;

import app.common.ui.ArticleUtilsKt;
import app.common.ui.ShareHelper;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * 文章列表: paged article/page rows, filtered by the project in "key_project_id"
 * (BrandSpreadActivity) and by the keyword given to setKeyword (AllArticleSearchActivity). A tap
 * opens the article's page, tv_share the share dialog.
 */
public class ArticleFragment extends BaseListFragment<ArticleInfoBean> {
    public String projectId;
    public String keyword;
    /**
     * Created on the first getArticleViewModel call and kept in this fragment's own store, so it
     * is not shared with the activity or with sibling fragments. The null factory argument makes
     * the lazy use the fragment's default factory.
     */
    public final Lazy articleViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ArticleViewModel.class), new Function0<ViewModelStore>() {
        public final ViewModelStore invoke() {
            return ArticleFragment.this.getViewModelStore();
        }
    }, null);

    public final ArticleViewModel getArticleViewModel() {
        return (ArticleViewModel) articleViewModelLazy.getValue();
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, projectId stays null and is passed as null in every request.
            projectId = arguments.getString("key_project_id");
        }
    }

    /**
     * Filters the list by article title and reloads it from page 1.
     */
    public final void setKeyword(String keyword) {
        // The keyword is stored as given, null or empty included, and it stays in effect for every
        // later page and refresh.
        this.keyword = keyword;
        loadPage(1);
    }

    @Override
    public BaseQuickAdapter<ArticleInfoBean, BaseViewHolder> createAdapter() {
        ArticleAdapter articleAdapter = new ArticleAdapter();
        articleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the tapped bean and the fixed value 1 to ArticleDetailActivity.start.
                ArticleDetailActivity.start(requireContext(), articleAdapter.getItem(position), 1);
            }
        });
        articleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItem reads the bean at the clicked position in the adapter's current list.
                ArticleInfoBean item = articleAdapter.getItem(position);
                ShareHelper.showShareDialog(ArticleFragment.this, getArticleViewModel(), item.getId(), item.getArticleTitle(), item.getArticleTitle(), ArticleUtilsKt.getArticleInfoCoverUrl(item), 1, item.getArticleType());
            }
        });
        return articleAdapter;
    }

    @Override
    public void loadData() {
        // getPage is the page that loadPage set just before this call, and createDataCallback
        // captures that same page for the reply.
        ArticleViewModel.fetchArticlesWithDefaults(getArticleViewModel(), projectId, keyword, getPage(), 0, createDataCallback(), 8, null);
    }
}
