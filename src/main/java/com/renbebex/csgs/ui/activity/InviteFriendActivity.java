/*
 * Shows the invite-a-friend page. onCreate loads a GIF from the app assets into imv_share and
 * makes that image and the two share text views open the same share dialog. When ApiConfig holds a
 * RuleBean, two reward counts from it are formatted into the description and rule texts. In the
 * dialog callback, onShow shares the invite to a session and onCancel shares it to the timeline;
 * onDismiss does only the default behaviour.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.RuleBean;

import java.util.HashMap;

import app.core.ApiConfig;
import app.common.ui.DialogCallback;
import app.common.ui.ImageLoader;
import app.common.ui.ShareHelper;
import app.common.ui.ShareUtils;
import lib.architecture.common.ui.header.HeaderHelper;

public final class InviteFriendActivity extends BaseActivity {
    public HashMap viewCache;

    public InviteFriendActivity() {
        super(R.layout.activity_invite_friend);
    }

    // Looks a view up by id once and caches it
    public View findCachedView(int id) {
        // The view cache is created lazily and keyed by view id, so each id is found with
        // findViewById at most once while the lookup succeeds.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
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
        ImageLoader.loadImageFromActivity(this, "file:///android_asset/img_invite_friend_share.gif", (ImageView) findCachedView(R.id.imv_share));
        findCachedView(R.id.imv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showShareDialog();
            }
        });
        ((TextView) findCachedView(R.id.tv_share_wechat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showShareDialog();
            }
        });
        ((TextView) findCachedView(R.id.tv_share_moment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showShareDialog();
            }
        });
        RuleBean rule = ApiConfig.getRule();
        // With no rule loaded, both texts keep the content from the layout.
        if (rule != null) {
            int recommendFreebrokerGoldCoinNum = rule.getRecommendFreebrokerGoldCoinNum();
            int loginFirstRewardRecommendGold = rule.getLoginFirstRewardRecommendGold();
            TextView shareDescView = (TextView) findCachedView(R.id.tv_share_desc2);
            // The description gets the sum of both rewards: for example, 10 and 5 coins format
            // invite_friend_share2 with 15.
            shareDescView.setText(getString(R.string.invite_friend_share2, new Object[]{Integer.valueOf(recommendFreebrokerGoldCoinNum + loginFirstRewardRecommendGold)}));
            TextView ruleView = (TextView) findCachedView(R.id.tv_rule);
            // The rule text gets the two counts separately, so with 10 and 5 invite_friend_rule is
            // formatted with 10 then 5.
            ruleView.setText(getString(R.string.invite_friend_rule, new Object[]{Integer.valueOf(recommendFreebrokerGoldCoinNum), Integer.valueOf(loginFirstRewardRecommendGold)}));
        }
    }

    public final void showShareDialog() {
        ShareHelper.showDialog(this, "邀请好友", new DialogCallback() {
            @Override
            public void onShow() {
                // Each callback runs the interface's default implementation first and then adds
                // its own action.
                DialogCallback.DefaultImpls.onShow(this);
                // Showing the dialog triggers the invite share to a session, with this activity as
                // the context.
                ShareUtils.INSTANCE.shareInviteSession(InviteFriendActivity.this);
            }

            @Override
            public void onCancel() {
                DialogCallback.DefaultImpls.onCancel(this);
                // Cancelling the dialog shares the invite to the timeline instead of dropping the
                // action.
                ShareUtils.INSTANCE.shareInviteTimeline(InviteFriendActivity.this);
            }

            @Override
            public void onDismiss() {
                DialogCallback.DefaultImpls.onDismiss(this);
            }
        });
    }

    @Override
    public void attachHeadHelper(HeaderHelper headerHelper) {
        super.attachHeadHelper(headerHelper);
        String title = getString(R.string.title_invite_friend);
        headerHelper.setTitle(title);
    }
}
