/*
 * Shows one FAQ entry passed in by FAQActivity. It reads the FAQBean from the "key_faq" extra and
 * puts its title and answer into two text views. If the extra is missing, both views are set to
 * null text and show empty. findCachedView memoizes view lookups by id in a lazily created map.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.FAQBean;

import java.util.HashMap;

import lib.architecture.common.ui.header.HeaderHelper;

public final class FAQDetailActivity extends BaseActivity {
    public HashMap viewCache;

    public FAQDetailActivity() {
        super(R.layout.activity_faq_detail);
    }

    // Looks a view up by id once and caches it
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A missing id caches null, so it is looked up again on every later call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = super.getIntent();
        // Only when an intent exists are the views filled; otherwise they keep the text set in the
        // layout.
        if (intent != null) {
            FAQBean faqBean = intent.getParcelableExtra("key_faq");
            TextView titleView = (TextView) findCachedView(R.id.tv_title);
            // A null bean yields setText(null), which leaves the view empty rather than failing.
            titleView.setText(faqBean != null ? faqBean.getTitle() : null);
            TextView answerView = (TextView) findCachedView(R.id.tv_ans);
            answerView.setText(faqBean != null ? faqBean.getAns() : null);
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void attachHeadHelper(HeaderHelper headerHelper) {
        super.attachHeadHelper(headerHelper);
        String title = getString(R.string.title_faq_detail);
        headerHelper.setTitle(title);
    }
}
