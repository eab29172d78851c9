/*
 * Settings screen with four actions: edit user info, clear the image cache, open About, and log
 * out. Its layout is inflated through data binding, and one click handler picks the action from
 * the clicked view's id. The cache clear runs as an RxJava Completable whose subscription is
 * registered with the shared UserRepository, and onDestroy disposes the repository's
 * subscriptions. Logging out is confirmed in a dialog and then handed to UserRepository.logout,
 * whose observer reports the outcome.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.databinding.ActivitySettingsBinding;

import app.core.presenter.ClickHandler;
import lib.architecture.common.ui.header.HeaderHelper;
import app.core.net.BaseObserver;
import app.repository.UserRepository;
import app.common.ui.ActivityStartersKt;
import app.common.ui.CommonDialogs;
import app.common.ui.DialogCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SettingsActivity extends BaseActivity {
    /**
     * Bound to the layout through the binding's listener variable; ids that match no branch are
     * ignored.
     */
    public final ClickHandler clickListener = new ClickHandler() {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.tv_change_info) {
                ActivityStartersKt.startActivity$default(SettingsActivity.this, UserInfoActivity.class, null, 2, null);
            } else if (id == R.id.tv_clear_cache) {
                clearCache();
            } else if (id == R.id.tv_about) {
                ActivityStartersKt.startActivity$default(SettingsActivity.this, AboutActivity.class, null, 2, null);
            } else if (id == R.id.tv_quit) {
                showQuitDialog();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here by data binding instead of through the superclass constructor, so
        // the binding object can receive the listener.
        ActivitySettingsBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_settings);
        initToolbar();
        // The click handler has to be set on the binding, or the four settings rows do nothing
        // when tapped.
        binding.setListener(clickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes what was registered through addDisposable, such as a pending cache clear, so
        // its completion cannot reach this finished activity.
        UserRepository.Companion.getInstance().dispose();
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        headHelper.setTitle(getString(R.string.title_settings));
    }

    public final void clearCache() {
        // Glide requires its disk cache to be cleared off the main thread, so the emitter runs on
        // the io scheduler.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                Glide.get(SettingsActivity.this).clearDiskCache();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        // The memory cache may only be cleared on the main thread.
                        Glide.get(SettingsActivity.this).clearMemory();
                        showToast("清除成功");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets onDestroy cancel a clear that is still
                        // running.
                        if (d != null) {
                            UserRepository.Companion.getInstance().addDisposable(d);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * The two nulls before the callback fall back to the default button texts. The logout starts
     * from onShow. Both outcomes show the re-login toast, and only success opens the login screen.
     */
    public final void showQuitDialog() {
        CommonDialogs.INSTANCE.showConfirmDialog(this, "您确定要退出吗？", null, null,
                new DialogCallback() {
                    @Override
                    public void onShow() {
                        DialogCallback.DefaultImpls.onShow(this);
                        // The outcome arrives through BaseObserver: failure only shows a toast,
                        // while success also leaves the screen for login.
                        UserRepository.Companion.getInstance().logout(new BaseObserver<Boolean>() {
                            @Override
                            public void onFailed(BaseBean<Boolean> bean) {
                                showToast("请重新登录");
                            }

                            @Override
                            public void onSuccess(BaseBean<Boolean> bean) {
                                BaseObserver.Companion.navigateToLogin("请重新登录");
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and dismiss keep the interface's default behaviour, so closing
                        // the dialog does not log out.
                        DialogCallback.DefaultImpls.onCancel(this);
                    }

                    @Override
                    public void onDismiss() {
                        DialogCallback.DefaultImpls.onDismiss(this);
                    }
                });
    }
}
