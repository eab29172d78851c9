/*
 * List screen that hosts an ArticleFragment through BaseListActivity. It gives the header a title
 * and a search icon that opens AllArticleSearchActivity.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;

import lib.architecture.common.ui.header.HeaderClickListener;
import lib.architecture.common.ui.header.HeaderHelper;

import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ArticleInfoBean;
import com.renbebex.csgs.ui.fragment.ArticleFragment;
import com.renbebex.csgs.ui.fragment.BaseListFragment;

public final class AllArticleActivity extends BaseListActivity<ArticleInfoBean> {
    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {

        // The base attachHeadHelper is not called here, so this method alone sets up the header.
        headHelper.setMode(2);
        String title = getString(R.string.title_hot_article);
        headHelper.setTitle(title);
        headHelper.setRightIcon(R.drawable.ic_menu_search);
        // Each tap starts a new search screen.
        headHelper.setClickListener(1, new HeaderClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(AllArticleActivity.this, AllArticleSearchActivity.class));
            }
        });
    }



    @Override
    public BaseListFragment<ArticleInfoBean> createFragment() {
        return new ArticleFragment();
    }
}
