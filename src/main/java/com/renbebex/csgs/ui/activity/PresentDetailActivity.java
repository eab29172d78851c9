/*
 * Shows a present's detail page in a WebView, keeps the header title in step with the loaded
 * detail, and handles the pay and share actions. loadContentFromIntent reads the present id from
 * the intent, loads its URL and starts observing the detail LiveData from ActivitiesViewModel.
 * handleShareAction later reads that same LiveData value. Sharing splits into a cover-image path
 * (download, decode, share) and a poster path (fetch a QR code string, build a file through
 * ShareHelper, share the file), and progress is shown only around the poster path. Rx
 * subscriptions are handed to the view model, and the progress helper is dismissed and cleared in
 * onDestroy.
 */
package com.renbebex.csgs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.utils.Utils;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ActivityDetailBean;
import com.renbebex.csgs.ui.viewmodels.ActivitiesViewModel;

import app.core.net.BaseObserver;
import app.core.net.api.ApiService;
import app.common.ui.CommonDialogs;
import app.common.ui.DialogCallback;
import app.common.ui.ImageLoader;
import app.common.ui.ShareHelper;
import app.common.ui.ShareUtils;
import app.base.common.progress.ProgressHelper;
import app.process.AppLog;
import lib.architecture.common.ui.header.HeaderClickListener;
import lib.architecture.common.ui.header.HeaderHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutionException;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class PresentDetailActivity extends WebActivity {
    /**
     * Static launcher; start stores the id under the same "key_present_id" extra that
     * loadContentFromIntent reads back.
     */
    public static final Launcher Companion = new Launcher();
    /**
     * Built in the constructor from store and factory providers for this activity, but the view
     * model itself is created only when getViewModel first calls getValue.
     */
    public final Lazy viewModel;
    /**
     * Created in the constructor and set to null in onDestroy, which is why every use checks for
     * null first.
     */
    public ProgressHelper progressHelper;
    /**
     * Set in loadContentFromIntent and used for the detail request and payPresent; it is null when
     * the intent carries no id.
     */
    public String presentId;
    public HeaderHelper headHelper;

    /**
     * Cache from view id to view for findCachedView, created on first use.
     */
    public HashMap viewCache;

    public static final class Launcher {
        public final void start(Context context, String presentId) {
            Intent intent = new Intent(context, PresentDetailActivity.class);
            intent.putExtra("key_present_id", presentId);
            context.startActivity(intent);
        }
    }

    public PresentDetailActivity() {
        super(R.layout.activity_present_detail);
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ActivitiesViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
        progressHelper = new ProgressHelper(this);
    }

    /**
     * Looks a view up once and reuses it. A null lookup result is stored too, but a stored null
     * reads the same as a missing entry, so the lookup is repeated on later calls for that id.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public boolean shouldUpdateTitle() {
        return false;
    }

    /**
     * Downloads the cover on an IO thread, decodes it to a Bitmap and shares the activity on the
     * main thread. Any failure still leads to a share, with a null bitmap.
     */
    public final void shareCoverImage(final String imageId, final String shareTitle, final String shareUrl, final String activityId) {
        Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public final void subscribe(SingleEmitter<Bitmap> emitter) throws InterruptedException, ExecutionException {
                // Exceptions thrown here, and the error RxJava 3 raises when decodeFile returns
                // null, reach onError and so the share without a cover.
                String coverUrl = ApiService.client.getFilePreviewUrl(imageId);
                File coverFile = ImageLoader.downloadFile(PresentDetailActivity.this, coverUrl);
                emitter.onSuccess(BitmapFactory.decodeFile(coverFile.getAbsolutePath()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Bitmap>(){
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is handed to the view model to hold rather than kept by this
                // activity.
                PresentDetailActivity.this.getViewModel().addDisposable(disposable);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                ShareUtils.INSTANCE.shareActivity(PresentDetailActivity.this, shareTitle, shareUrl, activityId, bitmap);
            }

            @Override
            public void onError(Throwable e) {
                // Share without a cover when the image cannot be loaded
                ShareUtils.INSTANCE.shareActivity(PresentDetailActivity.this, shareTitle, shareUrl, activityId, null);

            }
        });
    }

    /**
     * Builds the poster file from the QR code string and the poster image, then shares it. Both
     * outcomes first dismiss the progress that handleShareAction showed.
     */
    public final void shareQrCodeFile(final String qrCode, final String posterImageId) {
        ShareHelper.INSTANCE.loadQrCodeFile(this, posterImageId, qrCode, new SingleObserver<File>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                PresentDetailActivity.this.getViewModel().addDisposable(disposable);
            }

            @Override
            public void onSuccess(File file) {
                PresentDetailActivity.this.dismissProgress();
                ShareUtils.INSTANCE.sharePoster(PresentDetailActivity.this, file);
            }

            @Override
            public void onError(Throwable e) {
                PresentDetailActivity.this.dismissProgress();
                PresentDetailActivity.this.showToast(R.string.error_get_qr_code);
            }
        });

    }

    /**
     * First step of the poster share: asks the view model for a QR code for the activity, with 2
     * as the first argument. On success the returned string goes on to shareQrCodeFile; on failure
     * the progress is dismissed and an error toast is shown.
     */
    public final void requestPosterQrCode(String activityId, final String posterImageId) {
        getViewModel().loadQrCode(2, activityId, new BaseObserver<String>() {

            @Override
            public void onFailed(BaseBean<String> bean) {
                PresentDetailActivity.this.dismissProgress();
                PresentDetailActivity.this.showToast(R.string.error_get_qr_code);
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                PresentDetailActivity.this.shareQrCodeFile(bean.getData(), posterImageId);
            }
        });
    }

    /**
     * Starts the detail request and observes the result for this activity's lifecycle. Each
     * emitted detail sets the header title to the detail name, or to a fixed fallback title when
     * the detail or its name is null. Nothing is observed if getActivityDetail returns null.
     */
    public final void observeActivityDetail() {
        getViewModel().loadActivityDetail(this.presentId);
        LiveData<ActivityDetailBean> activityDetail = getViewModel().getActivityDetail();
        if (activityDetail != null) {
            activityDetail.observe(this, new Observer<ActivityDetailBean>() {
                @Override
                public final void onChanged(ActivityDetailBean activityDetailBean) {
                    // headHelper stays null until attachHeadHelper runs, so emissions before that
                    // leave the title unchanged.
                    HeaderHelper helper = PresentDetailActivity.this.headHelper;
                    if (helper != null) {
                        String name;
                        if (activityDetailBean == null || (name = activityDetailBean.getName()) == null) {
                            name = "\u6d3b\u52a8\u8be6\u60c5";
                        }
                        helper.setTitle(name);
                    }
                }
            });
        }
    }

    public final ActivitiesViewModel getViewModel() {
        return (ActivitiesViewModel) viewModel.getValue();
    }

    public final void dismissProgress() {
        ProgressHelper progressHelper = this.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    /**
     * Reads the current detail value synchronously, so nothing happens until the detail has
     * loaded. Type 1 shares the activity link with its cover image, using the share copy text or
     * the name when that text is empty. Type 2 shows progress and starts the QR poster chain,
     * which dismisses the progress itself. Any other type is ignored.
     */
    public final void handleShareAction(int shareType) {
        LiveData<ActivityDetailBean> activityDetail = getViewModel().getActivityDetail();
        if (activityDetail != null) {
            ActivityDetailBean value = activityDetail.getValue();
            if (value != null) {
                if (shareType == 1) {
                    String shareCopyWriter = !TextUtils.isEmpty(value.getShareCopyWriter()) ? value.getShareCopyWriter() : value.getName();
                    String activityUrl = ApiService.client.getActivityUrl(value.getId());
                    shareCoverImage(value.getShareImageId(), shareCopyWriter, activityUrl, value.getId());
                } else if (shareType == 2) {
                    showProgress();
                    requestPosterQrCode(value.getId(), value.getSharePosterImageId());
                }
            }
        }
    }

    /**
     * Asks the view model about this present. On success the returned string is used as the id for
     * the exchange screen. On failure, codes 10001 and 10002 show the lack-coin dialog with the
     * server message. Any other code, including null, only shows the message as a toast.
     */
    public final void payPresent() {
        getViewModel().fetchActivityInfo(this.presentId, new BaseObserver<String>() {
            @Override
            public void onFailed(BaseBean<String> bean) {
                Integer code = bean.getCode();
                if (code == null || code.intValue() != 10002) {
                    Integer code2 = bean.getCode();
                    if (code2 == null || code2.intValue() != 10001) {
                        PresentDetailActivity.this.showToast(bean.getMessage());
                        return;
                    }
                }
                PresentDetailActivity.this.showHotArticleDialog(bean.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                PresentDetailActivity.this.openExchangeActivity(bean.getData());
            }

        });
    }

    /**
     * Shows the share dialog titled with the earn-coin text. The onShow callback runs the link
     * share (type 1) and onCancel runs the poster share (type 2).
     */
    public final void showShareDialog() {
        ShareHelper shareHelper = ShareHelper.INSTANCE;
        String title = getString(R.string.share_earn_coin);
        shareHelper.showDialog(this, title, new DialogCallback() {
            @Override
            public void onShow() {
                PresentDetailActivity.this.handleShareAction(1);
            }

            @Override
            public void onCancel() {
                PresentDetailActivity.this.handleShareAction(2);
            }

            @Override
            public void onDismiss() {
                DialogCallback.DefaultImpls.onDismiss(this);
            }

        });
    }

    /**
     * Shows the lack-coin dialog with the given message. Its onShow callback opens
     * HotArticleActivity, and the other two callbacks keep their default behavior.
     */
    public final void showHotArticleDialog(String message) {
        CommonDialogs.INSTANCE.showLackCoin(this, message, new DialogCallback() {

            @Override
            public void onShow() {
                PresentDetailActivity.this.startActivity(new Intent(PresentDetailActivity.this, HotArticleActivity.class));
            }

            @Override
            public void onCancel() {
                DialogCallback.DefaultImpls.onCancel(this);
            }

            @Override
            public void onDismiss() {
                DialogCallback.DefaultImpls.onDismiss(this);
            }
        });
    }

    public final void showProgress() {
        ProgressHelper progressHelper = this.progressHelper;
        if (progressHelper != null) {
            progressHelper.show();
        }
    }

    public final void openExchangeActivity(String presentId) {
        Intent intent = new Intent(this, ActivityExchangeActivity.class);
        // Uses the same "key_present_id" extra name as this activity's own launcher.
        intent.putExtra("key_present_id", presentId);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Relaunch the app when no other activity is left behind this one
        LinkedList<Activity> list = Utils.getActivityStack();
        // With fewer than two activities on the stack, the app's launch intent is started before
        // the normal back handling closes this screen.
        if (list.isEmpty() || list.size() < 2) {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any visible progress and drops the helper, so later show and dismiss calls
        // become no-ops.
        ProgressHelper progressHelper = this.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
        this.progressHelper = null;
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        this.headHelper = headHelper;
        headHelper.setMode(2);
        headHelper.setRightIcon(R.drawable.ic_share_black);
        headHelper.setClickListener(1, new HeaderClickListener() {

            @Override
            public void onClick() {
                PresentDetailActivity.this.showShareDialog();
            }
        });
    }

    @Override
    public void loadContentFromIntent() {
        Intent intent = getIntent();
        presentId = intent != null ? intent.getStringExtra("key_present_id") : null;
        String activityUrl = ApiService.client.getActivityUrl(presentId);
        AppLog.log("PresentDetailActivity#onCreate: " + activityUrl);
        WebView webView = getWebView();
        if (webView != null) {
            webView.loadUrl(activityUrl);
        }
        observeActivityDetail();
    }

    @Override
    public void initWebView() {
        setWebView((WebView) findViewById(R.id.wv_content));
        findCachedView(R.id.mbtn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PresentDetailActivity.this.payPresent();
            }
        });
    }


}
