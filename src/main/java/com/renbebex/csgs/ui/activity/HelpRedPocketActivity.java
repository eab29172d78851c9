/*
 * Shows one help red pocket campaign and drives its single action button. onCreate wires the
 * record list and the button. It then either loads the detail for the id from the intent, or first
 * loads the current red pocket to learn its id; both paths end in the detail LiveData, which
 * bindDetail renders. onAction reads the latest detail from that same LiveData: with status 1 it
 * opens RedPocketSucceedActivity, otherwise it requests a share id and passes it to
 * shareRedEnvelope, which loads the cover bitmap before sharing. activityId is the state shared
 * between loading and the action.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.HelpRedEnvelope;
import com.renbebex.csgs.data.bean.HelpRedPocketBean;
import com.renbebex.csgs.data.bean.HelpRedPocketDetailBean;
import com.renbebex.csgs.ui.adapter.HelpRedPocketAdapter;
import com.renbebex.csgs.ui.viewmodels.ActivitiesViewModel;

import app.common.ui.ImageLoader;
import app.common.ui.ShareHelper;
import app.common.ui.ShareUtils;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import lib.architecture.common.ui.header.HeaderHelper;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * The user's help red pocket (opened from home and from push notifications with "key_activity_id"):
 * progress, rule and the friends who helped. Until it succeeds the button asks friends for help
 * through a mini-program share; then it opens the claimed red pocket.
 */
public final class HelpRedPocketActivity extends BaseActivity {
    /**
     * Created on the first getViewModel call, from the store and the factory that the two provider
     * lambdas return for this activity.
     */
    public final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ActivitiesViewModel.class),
            new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    public final HelpRedPocketAdapter adapter = new HelpRedPocketAdapter();
    /**
     * Null or empty until known. The lookup observer fills it when the intent carried no id, and
     * onAction does nothing while it is empty.
     */
    public String activityId;

    public HelpRedPocketActivity() {
        super(R.layout.activity_help_red_pocket);
    }

    public final ActivitiesViewModel getViewModel() {
        return (ActivitiesViewModel) viewModel.getValue();
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        headHelper.setTitle(getString(R.string.title_help_red_pocket));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.rv_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.mbtn_action).setOnClickListener(v -> onAction());
        // getStringExtra gives null when the extra is absent, which sends control into the lookup
        // branch below.
        activityId = getIntent() != null ? getIntent().getStringExtra("key_activity_id") : null;
        // Observed before any load starts, so the first detail posted by either branch reaches
        // bindDetail.
        getViewModel().getHelpRedPocketDetail().observe(this, this::bindDetail);
        if (TextUtils.isEmpty(activityId)) {
            // Without an id the current red pocket is looked up first.
            getViewModel().getHelpRedPocket().observe(this, (HelpRedPocketBean bean) -> {
                // A null bean, or one without an id, leaves activityId empty and requests no
                // detail, so the screen stays unbound and the button does nothing.
                if (bean != null && !TextUtils.isEmpty(bean.getId())) {
                    activityId = bean.getId();
                    getViewModel().loadHelpRedPocketDetail(activityId);
                }
            });
            getViewModel().loadHelpRedPocket();
        } else {
            getViewModel().loadHelpRedPocketDetail(activityId);
        }
    }

    /**
     * Runs for every detail emission, reloads included; a null emission leaves the views as they
     * were.
     */
    public final void bindDetail(HelpRedPocketDetailBean detail) {
        if (detail == null) {
            return;
        }
        HelpRedEnvelope envelope = detail.getHelpRedEnvelope();
        // Without an envelope, the cover, name and rule keep their previous content, while time,
        // progress, button and list are still updated.
        if (envelope != null) {
            ImageLoader.loadImageWithDefault(this, ApiService.client.getFilePreviewUrl(envelope.getImageId()), (ImageView) findViewById(R.id.imv_cover));
            ((TextView) findViewById(R.id.tv_name)).setText(envelope.getName());
            ((TextView) findViewById(R.id.tv_rule)).setText(envelope.getRuleDesc());
        }
        ((TextView) findViewById(R.id.tv_time)).setText("活动时间：" + detail.getStartTime() + " ~ " + detail.getEndTime());
        ((TextView) findViewById(R.id.tv_progress)).setText(String.format(Locale.CHINA, "已助力 %.2f 元 / 共 %.2f 元", detail.getCurrenyMoney(), detail.getTotalMoney()));
        ((Button) findViewById(R.id.mbtn_action)).setText(isSucceeded(detail) ? R.string.help_red_pocket_receive : R.string.help_red_pocket_invite);
        // Replaces the whole record list with the detail's list on each bind.
        adapter.setList(detail.getRecordList());
    }

    /**
     * Only status 1 counts as succeeded; a null status, or any other value such as 0 or 2, leads
     * to the invite path.
     */
    public static boolean isSucceeded(HelpRedPocketDetailBean detail) {
        return detail.getStatus() != null && detail.getStatus() == 1;
    }

    public final void onAction() {
        // Reads the value the LiveData already holds instead of making a request, so a tap before
        // the first detail arrives is ignored.
        HelpRedPocketDetailBean detail = getViewModel().getHelpRedPocketDetail().getValue();
        if (detail == null || TextUtils.isEmpty(activityId)) {
            return;
        }
        if (isSucceeded(detail)) {
            Intent intent = new Intent(this, RedPocketSucceedActivity.class);
            intent.putExtra("key_red_pocket_succeed", detail.getHelpRedEnvelope());
            intent.putExtra("key_verify_code", detail.getExchangeCode());
            // isSucceeded has already shown that the status is non-null and equal to 1, so
            // intValue here never meets a null.
            intent.putExtra("key_verify_code_status", detail.getStatus().intValue());
            startActivity(intent);
            return;
        }
        // The new share record's id goes into the mini-program path that friends open.
        getViewModel().fetchActivityStatus(activityId, new BaseObserver<String>() {
            @Override
            public void onSuccess(BaseBean<String> bean) {
                // detail is the value read at tap time, so the envelope shared is the one bound
                // then, even if a reload arrives in between.
                shareRedEnvelope(bean.getData(), detail.getHelpRedEnvelope());
            }

            @Override
            public void onFailed(BaseBean<String> bean) {
                // Only a toast is shown; no share is attempted without a share id.
                showToast(bean.getMessage());
            }
        });
    }

    public final void shareRedEnvelope(final String shareId, final HelpRedEnvelope envelope) {
        // A null envelope still leads to a share, with a null copy writer and a preview URL built
        // from a null image id.
        final String copyWriter = envelope != null ? envelope.getRedEnvelopeShareCopyWriter() : null;
        String coverUrl = ApiService.client.getFilePreviewUrl(envelope != null ? envelope.getXcxImageId() : null);
        ShareHelper.INSTANCE.loadCoverBitmap(this, coverUrl, new SingleObserver<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {
                getViewModel().addDisposable(d);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // onError below shares with the same shareId and copy writer, so the share goes
                // out whether or not the cover loads.
                ShareUtils.INSTANCE.shareRedEnvelope(HelpRedPocketActivity.this, shareId, copyWriter, bitmap);
            }

            @Override
            public void onError(Throwable e) {
                // Shares with the default cover when the image cannot be loaded.
                ShareUtils.INSTANCE.shareRedEnvelope(HelpRedPocketActivity.this, shareId, copyWriter, null);
            }
        });
    }
}
