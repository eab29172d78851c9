/*
 * Shows the outcome of a client push from the "key_push_result" extra. An empty or missing value
 * selects the success layout and title. Any other text selects the failure layout, shows that text
 * as the reason and uses the failure title. Each layout sits in a ViewStub that onCreate inflates
 * and gives the shared click handler, while attachHeadHelper reads the extra again to choose the
 * title.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.databinding.ActivityPushClientResultBinding;
import com.renbebex.csgs.databinding.VsPushClientFailedBinding;
import com.renbebex.csgs.databinding.VsPushClientSucceedBinding;

import app.core.presenter.ClickHandler;
import lib.architecture.common.ui.header.HeaderHelper;

import java.util.Objects;

public final class PushClientResultActivity extends BaseActivity  {

    /**
     * Both buttons finish this screen, and the failure button first starts PushClientActivity. A
     * null view or any other id does nothing.
     */
    public final ClickHandler clickListener = new ClickHandler() {

        @Override
        public void onClick(View view) {
            Integer viewId;
            if (view != null) {
                viewId = view.getId();
            } else {
                viewId = null;
            }
            if (viewId != null) {
                if (viewId.intValue() != R.id.mbtn_accomplish) {
                    if (viewId.intValue() != R.id.mbtn_failed) {
                        return;
                    }
                    PushClientResultActivity.this.startActivity(new Intent(PushClientResultActivity.this, PushClientActivity.class));
                }
                PushClientResultActivity.this.finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPushClientResultBinding activityPushClientResultBinding = DataBindingUtil.setContentView(this, R.layout.activity_push_client_result);
        initToolbar();
        Intent intent = getIntent();
        String result = intent != null ? intent.getStringExtra("key_push_result") : null;
        View stubView = null;
        // An empty result means the push succeeded; otherwise it holds the failure reason
        if (TextUtils.isEmpty(result)) {
            ViewStubProxy succeedStubProxy = activityPushClientResultBinding.succeedStub;
            // getViewStub returns null once the stub has been inflated. In that case stubView
            // stays null and requireNonNull throws.
            ViewStub succeedStub = succeedStubProxy.getViewStub();
            if (succeedStub != null) {
                stubView = succeedStub.inflate();
            }
            Objects.requireNonNull(stubView);
            // getBinding returns the stub layout's data binding. If it returns null, no listener
            // is set and the success buttons do nothing.
            VsPushClientSucceedBinding vsPushClientSucceedBinding = DataBindingUtil.getBinding(stubView);
            if (vsPushClientSucceedBinding != null) {
                vsPushClientSucceedBinding.setListener(clickListener);
                return;
            }
            return;
        }
        ViewStubProxy failedStubProxy = activityPushClientResultBinding.failedStub;
        ViewStub failedStub = failedStubProxy.getViewStub();
        if (failedStub != null) {
            stubView = failedStub.inflate();
        }
        Objects.requireNonNull(stubView);
        // Same pattern as the success branch; the failure binding also receives the raw result
        // text as its reason.
        VsPushClientFailedBinding vsPushClientFailedBinding = DataBindingUtil.getBinding(stubView);
        if (vsPushClientFailedBinding != null) {
            vsPushClientFailedBinding.setListener(clickListener);
            vsPushClientFailedBinding.setReason(result);
        }
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        // Reads the extra itself rather than relying on state from onCreate, so the title follows
        // the same rule: empty means success.
        Intent intent = getIntent();
        String result = null;
        if (intent != null) {
            result = intent.getStringExtra("key_push_result");
        }
        String title;
        if (TextUtils.isEmpty(result)) {
            title = getString(R.string.title_push_client_succeed);
            headHelper.setTitle(title);
            return;
        }
        title = getString(R.string.title_push_client_falied);
        headHelper.setTitle(title);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }
}
