/*
 * Shows a fixed list of FAQ entries built in code in a RecyclerView, with no network load. The
 * layout is given to the base class in the constructor. onCreate first creates the adapter and
 * attaches it to the list, then fills it. Tapping a row starts FAQDetailActivity with the tapped
 * FAQBean under the "key_faq" extra. findCachedView looks each view up by id once and keeps it in
 * a map.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.FAQBean;
import com.renbebex.csgs.ui.adapter.FAQAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import lib.architecture.common.ui.header.HeaderHelper;

public final class FAQActivity extends BaseActivity {
    public FAQAdapter adapter;
    public HashMap viewCache;

    public FAQActivity() {
        super(R.layout.activity_faq);
    }

    // Looks a view up by id once and caches it
    public View findCachedView(int id) {
        // The map is created on first use, so an activity that never looks up a view allocates
        // nothing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A lookup that finds nothing stores null, and the next call treats that null as a miss
        // and searches the view tree again.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter field is only assigned in setupAdapter and loadFaqList writes to it, so this
        // order is required.
        setupAdapter();
        loadFaqList();
    }

    public final void loadFaqList() {
        // Five FAQBean entries are built here, and setList replaces whatever the adapter held with
        // them.
        List list = CollectionsKt.listOf(new FAQBean[]{new FAQBean("为什么推送客户赚取的佣金没办法支付活动礼品？", "推送客户赚取的佣金在保护期内到访或者成交才可使用提现。"), new FAQBean("为什么客户到访后没有赚取佣金？", "推荐保护期为72小时。\n说明：1、保护期内他人无法推送此客户。\n2、超过保护期后，该客户可被其他用户推荐。如客户被其他用户推荐，该客户归推荐人所有。\n3、客户推荐保护期到期后，建议您尽快重新推荐该客户。"), new FAQBean("为什么申请提现后会过期？", "提现申请通过后，需要在有效期范围内前往指定地点领取，不然会过期哦~"), new FAQBean("为什么分享文章后我的金币数量没有增加？", "1、需要有效分享才可赚取金币，当有人点击阅读了您分享的文章，才算有效分享；\n2、每日通过文章分享赚取的佣金是有数量限制的，超出后即无分享收益。推荐您将文章发给更多好友，提高文章有效阅读量可赚取阅读收益哦~"), new FAQBean("为什么好友阅读后我的金币数量没有增加？", "同一篇文章每个ID阅读多次只算一次有效阅读量。")});
        this.adapter.setList(list);
    }

    public final void setupAdapter() {
        FAQAdapter faqAdapter = new FAQAdapter();
        faqAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(FAQActivity.this, FAQDetailActivity.class);
                // The item at the tapped position is passed under "key_faq", the same key
                // FAQDetailActivity reads back with getParcelableExtra.
                intent.putExtra("key_faq", adapter.getItem(position));
                startActivity(intent);
            }
        });
        this.adapter = faqAdapter;
        // rv_content comes from the activity_faq layout given to the base class constructor, which
        // must already be inflated by the time super.onCreate returns.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void attachHeadHelper(HeaderHelper headerHelper) {
        super.attachHeadHelper(headerHelper);
        String title = getString(R.string.title_faq);
        headerHelper.setTitle(title);
    }
}
