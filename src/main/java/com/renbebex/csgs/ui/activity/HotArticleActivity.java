/*
 * Shows the hot article list by plugging a HotArticleFragment into the generic BaseListActivity.
 * The fragment gets its arguments from PageTypeInitializer, which stores page type 1 in its
 * Bundle. Launcher.start opens the screen from any Context, and the header shows the hot-article
 * title.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.HotArticleBean;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.fragment.HotArticleFragment;

import app.common.ui.FragmentExtKt;
import lib.architecture.common.ui.header.HeaderHelper;

public final class HotArticleActivity extends BaseListActivity<HotArticleBean> {
    public static final Launcher Companion = new Launcher();

    public static final class Launcher {
        public Launcher() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, HotArticleActivity.class));
        }
    }

    @Override
    public BaseListFragment<HotArticleBean> createFragment() {
        HotArticleFragment fragment = new HotArticleFragment();
        // withArguments applies PageTypeInitializer to the fragment's Bundle, so the fragment
        // receives key_page_type set to 1.
        FragmentExtKt.withArguments(fragment, PageTypeInitializer.INSTANCE);
        return fragment;
    }

    @Override
    public void attachHeadHelper(HeaderHelper headerHelper) {
        super.attachHeadHelper(headerHelper);
        String title = getString(R.string.title_hot_article);
        headerHelper.setTitle(title);
    }
}
