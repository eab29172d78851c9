/*
 * Shows a successful red-envelope result from an envelope, verify code and status passed as Intent
 * extras. onCreate reads the extras and hands them to bindRedPocket, which loads the top image and
 * QR code and fills the account, code and status views. Views are looked up through a lazily
 * created id-to-view map, so repeated lookups of one id reuse the first result.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.Config;
import com.renbebex.csgs.data.bean.HelpRedEnvelope;

import lib.architecture.common.ui.header.HeaderHelper;
import app.core.net.api.ApiService;
import app.common.ui.ImageLoader;

import java.util.HashMap;

public final class RedPocketSucceedActivity extends BaseActivity {
    /**
     * Created on first use in findCachedViewById and keyed by view id.
     */
    public HashMap<Integer, View> viewCache;

    public RedPocketSucceedActivity() {
        super(R.layout.activity_red_pocket_succeed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no Intent nothing is bound, so the layout keeps its defaults.
        if (intent != null) {
            // A missing status extra becomes -1, which falls to the switch default and hides the
            // status view.
            bindRedPocket(
                    (HelpRedEnvelope) intent.getParcelableExtra("key_red_pocket_succeed"),
                    intent.getStringExtra("key_verify_code"),
                    intent.getIntExtra("key_verify_code_status", -1)
            );
        }
    }

    /**
     * A null envelope leaves every view unbound, so the verify code and the status are not shown
     * either.
     */
    public final void bindRedPocket(HelpRedEnvelope envelope, String verifyCode, int status) {
        if (envelope != null) {
            ApiService.ApiClient apiService = ApiService.client;
            ImageLoader.loadImageWithDefault(this, apiService.getFilePreviewUrl(envelope.getSuccessImageId()),
                    (ImageView) findCachedViewById(R.id.imv_top));
            Config config = envelope.getConfig();
            // A null config passes a null image id to getFilePreviewUrl rather than skipping the
            // QR image.
            ImageLoader.loadImageWithDefault(this,
                    apiService.getFilePreviewUrl(config != null ? config.getAccountImageId() : null),
                    (ImageView) findCachedViewById(R.id.imv_qr_code));
            // A missing config or account shows only the label, because an empty string is
            // appended instead of "null".
            Config wechatConfig = envelope.getConfig();
            ((TextView) findCachedViewById(R.id.tv_wechat)).setText(
                    "微信号：" + (wechatConfig != null && wechatConfig.getWxAccount() != null ? wechatConfig.getWxAccount() : ""));
            ((TextView) findCachedViewById(R.id.tv_code)).setText("验证码：" + verifyCode);
            TextView tvState = (TextView) findCachedViewById(R.id.tv_state);
            // Only 2 and 3 are shown; the selected state lets the layout style used codes apart
            // from valid ones. For example, status 3 gives selected=true and "已使用".
            switch (status) {
                case 2:
                    tvState.setSelected(false);
                    tvState.setText("有效码");
                    break;
                case 3:
                    tvState.setSelected(true);
                    tvState.setText("已使用");
                    break;
                default:
                    // GONE rather than INVISIBLE, so the status view takes no space when the
                    // status is unknown.
                    tvState.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        headHelper.setTitle(getString(R.string.title_red_pocket_succeed));
    }

    /**
     * The first call for an id stores the findViewById result, and later calls return the stored
     * view without searching the hierarchy again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
