/*
 * Screen that loads one exchange record by the id passed in the key_present_id extra and shows how
 * to claim it. The view model's exchangeActivity call returns the record to a BaseObserver. On
 * success, bindExchangeDetail picks the on-site or WeChat layout from the activity's receive
 * method, updateStateView labels the status, and the exchange code is written. Views are looked up
 * once and then reused through findViewCached. The view model is created lazily from this
 * activity's ViewModelStore and default factory.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.common.ui.ImageLoader;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;
import lib.architecture.common.ui.header.HeaderHelper;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.Activity;
import com.renbebex.csgs.data.bean.ActivityExchange;
import com.renbebex.csgs.ui.viewmodels.ActivitiesViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class ActivityExchangeActivity extends BaseActivity {

    public ActivityExchangeActivity() {
        super(R.layout.activity_present_exchange);
    }

    /**
     * The view model is built on the first getValue call and is scoped to this activity's
     * ViewModelStore, so it outlives configuration changes.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ActivitiesViewModel.class),
            new StoreProvider(this),
            new DefaultFactoryProvider(this));

    public final ActivitiesViewModel getViewModel() {
        return (ActivitiesViewModel) viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With no intent nothing is loaded and the screen stays empty. A missing extra still
        // passes a null id on.
        if (intent != null) {
            String id = intent.getStringExtra("key_present_id");
            loadExchange(id);
        }
    }

    public final void loadExchange(String id) {
        getViewModel().exchangeActivity(id, new BaseObserver<ActivityExchange>() {
            @Override
            public void onFailed(BaseBean<ActivityExchange> bean) {
                // A failure shows the server's message as a toast and leaves the views untouched.
                showToast(bean.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<ActivityExchange> bean) {
                ActivityExchange exchange = bean.getData();
                if (exchange != null) {
                    applyExchange(ActivityExchangeActivity.this, exchange);
                    // A missing status becomes -1, which updateStateView shows as the unknown
                    // label.
                    Integer num = exchange.getStatus();
                    applyStatus(ActivityExchangeActivity.this, num != null ? num : -1);
                    // The code is written after the detail binding, which has already made this
                    // view visible in both layouts.
                    TextView tvCode = (TextView) findViewCached(R.id.tv_exchange_code);
                    if (tvCode != null) {
                        tvCode.setText("兑换码：" + exchange.getExchangeCode());
                    }
                }
            }
        });
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_present_exchange);
        headHelper.setTitle(title);
    }

    public final void bindExchangeDetail(ActivityExchange exchange) {
        Integer type = null;
        Activity activity = exchange.getActivity();
        if (activity != null) {
            type = activity.getReceiveMethod();
        }
        // Any receive method other than 1, including none, shows the on-site pickup views. A value
        // of 1 shows the WeChat contact and QR code instead.
        if(type ==null ||type!=1){
            //现场领取
            ///tv_get_location  tv_get_date
            TextView tv_get_location = (TextView) findViewCached(R.id.tv_get_location);
            tv_get_location.setVisibility(View.VISIBLE);
            TextView tv_get_date = (TextView) findViewCached(R.id.tv_get_date);
            tv_get_date.setVisibility(View.VISIBLE);
            TextView tv_wx_exchange_code = (TextView) findViewCached(R.id.tv_exchange_code);
            tv_wx_exchange_code.setVisibility(View.VISIBLE);
            TextView tv_state = (TextView) findViewCached(R.id.tv_state);
            tv_state.setVisibility(View.VISIBLE);
            // Without an activity, these views are shown but keep their layout text.
            if (activity != null) {
                TextView tvLoc = (TextView) findViewCached(R.id.tv_get_location);
                String location = "领取地址：" + activity.getReceiveAddress();
                tvLoc.setText(location);
                TextView tvDate = (TextView) findViewCached(R.id.tv_get_date);
                String date = "领取时间：" + activity.getReceiveTime();
                tvDate.setText(date);
            }
        }else{
            TextView tv_wechat = (TextView) findViewCached(R.id.tv_wechat);
            tv_wechat.setVisibility(View.VISIBLE);
            ImageView imv_qr_code = (ImageView) findViewCached(R.id.imv_qr_code);
            imv_qr_code.setVisibility(View.VISIBLE);
            TextView tv_wx_qr_code_hint = (TextView) findViewCached(R.id.tv_wx_qr_code_hint);
            tv_wx_qr_code_hint.setVisibility(View.VISIBLE);
            TextView tv_wx_exchange_code = (TextView) findViewCached(R.id.tv_exchange_code);
            tv_wx_exchange_code.setVisibility(View.VISIBLE);
            TextView tv_state = (TextView) findViewCached(R.id.tv_state);
            tv_state.setVisibility(View.VISIBLE);
            if (activity != null) {
                TextView tvWechat = (TextView) findViewCached(R.id.tv_wechat);
                String wechat = "客服微信号：" + activity.getWxCode();
                tvWechat.setText(wechat);
                // The QR image id is turned into a file preview URL and loaded with the loader's
                // default image.
                ImageLoader.loadImageWithDefault(this, ApiService.client.getFilePreviewUrl(activity.getWxQrCodeImageId()),imv_qr_code);
            }
        }

    }

    public final void updateStateView(int state) {
        TextView tvState = (TextView) findViewCached(R.id.tv_state);
        if (tvState != null) {
            String stateText;
            // Status 0 means the code can still be used and marks the view as selected. Status 1
            // (used), 2 (expired) and any other value show their texts unselected.
            switch (state) {
                case 0:
                    stateText = getString(R.string.exchange_available);

                    tvState.setText(stateText);
                    tvState.setSelected(true);
                    // Returns early so the shared lines below do not clear the selected state.
                    return;
                case 1:
                    stateText = getString(R.string.exchange_used);
                    break;
                case 2:
                    stateText = getString(R.string.exchange_expired);

                    break;
                default:
                    stateText = "未知";
                    break;

            }
            tvState.setText(stateText);
            tvState.setSelected(false);
        }
    }

    /**
     * Caches each looked-up view by id so repeated calls skip findViewById. An id that resolved to
     * null is searched again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Created on first use by findViewCached.
     */
    public HashMap viewCache;

    /**
     * Static wrappers through which the observer callback reaches the instance methods.
     */
    public static final void applyExchange(ActivityExchangeActivity activity, ActivityExchange exchange) {
        activity.bindExchangeDetail(exchange);
    }

    public static final void applyStatus(ActivityExchangeActivity activity, int status) {
        activity.updateStateView(status);
    }
}
