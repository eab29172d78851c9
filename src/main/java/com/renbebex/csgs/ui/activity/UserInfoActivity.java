/*
 * Shows the signed-in user's portrait, name, phone and company, and lets the user open screens to
 * change them. The LiveData observed in bindUserData fills the views, and it is reloaded on
 * create, on every resume and after a successful upload. A portrait change runs as a chain:
 * request camera and storage permissions, open the image picker (request code 1), crop the chosen
 * file (request code 203), then resolve and compress the cropped image on an IO thread. After that
 * it uploads the image through UserViewModel on the main thread and reloads the user. The
 * imagePath field carries the file path between these steps, and the loading dialog stays up from
 * the crop result until the upload finishes or fails.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.UserBean;
import com.renbebex.csgs.databinding.ActivityUserInfoBinding;
import com.renbebex.csgs.ui.viewmodels.UserViewModel;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.core.presenter.ClickHandler;
import lib.architecture.common.ui.header.HeaderHelper;
import app.core.ApiConfig;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;
import app.base.common.progress.ProgressHelper;
import app.common.ui.ActivityStartersKt;
import app.common.ui.BitmapUtils;
import app.common.ui.FileUtils;
import app.common.ui.ImageLoader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class UserInfoActivity extends BaseActivity {

    /**
     * Holds the cropped image's path, then the compressed copy's path once compressHeaderImage has
     * run; uploadHeaderImage reads whatever it holds last.
     */
    public String imagePath;
    /**
     * Chooses an action by the clicked view's id; a null view or any other id does nothing.
     */
    public final ClickHandler clickListener = new ClickHandler() {
        @Override
        public void onClick(View v) {
            Integer id = v != null ? v.getId() : null;
            if (id != null && id == R.id.tv_title_portrait) {
                requestPermissions();
            } else if (id != null && id == R.id.tv_title_name) {
                ActivityStartersKt.startActivity$default(UserInfoActivity.this, ChangeNameActivity.class, null, 2, null);
            } else if (id != null && id == R.id.tv_title_phone) {
                ActivityStartersKt.startActivity(UserInfoActivity.this, BindPhoneActivity.class, new Function1<Intent, Unit>() {
                    @Override
                    public Unit invoke(Intent intent) {
                        // The phone is read from the LiveData's current value, so the extra is
                        // null when no user has loaded yet.
                        LiveData<UserBean> userData = getUserViewModel().getUserData();
                        UserBean value = userData != null ? userData.getValue() : null;
                        intent.putExtra("key_phone", value != null ? value.getPhone() : null);
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    };
    /**
     * The ViewModel is created on first getValue from this activity's store and default factory,
     * so it outlives configuration changes and lives as long as the activity's store.
     */
    public final Lazy userViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(UserViewModel.class),
            new Function0<ViewModelStore>() {
                @Override
                public final ViewModelStore invoke() {
                    return getViewModelStore();
                }
            },
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public final ViewModelProvider.Factory invoke() {
                    return getDefaultViewModelProviderFactory();
                }
            }
    );
    /**
     * Made null in onDestroy, which is why every show and dismiss first checks for null.
     */
    public ProgressHelper loadingDialog = new ProgressHelper(this);

    /**
     * Receives PermissionX's all-granted flag, so denying either permission shows the toast and
     * stops. The picker allows one image, offers camera capture saved through the FileProvider
     * authority "<package>.provider", and returns to onActivityResult with request code 1.
     */
    public final void startImagePicker(boolean isGranted) {
        if (!isGranted) {
            showToast("需要存储权限以及拍照权限才能继续");
            return;
        }
        // Configure the image picker (with camera capture) and open it with request code 1
        SelectionCreator buider = Matisse.from(this).choose(MimeType.ofImage(), false);
        buider.countable(true);
        buider.capture(true);
        buider.captureStrategy(new CaptureStrategy(true, getPackageName() + ".provider", null));
        buider.maxSelectable(1);
        buider.spanCount(4);
        buider.restrictOrientation(1);
        buider.thumbnailScale(0.85f);
        buider.imageEngine(new GlideEngine());
        buider.showSingleMediaType(true);
        buider.originalEnable(true);
        buider.maxOriginalSize(10);
        buider.autoHideToolbarOnSingleTap(true);
        buider.forResult(1);
    }

    public final void requestPermissions() {
        // Both camera and storage are requested together, and the picker opens only when both are
        // granted.
        PermissionBuilder builder = PermissionX.init(this).permissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        builder.setDialogTintColor(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.colorPrimary));
        // The reason dialog also appears before the system prompt; the callback ignores
        // beforeRequest, so the same text shows in both cases.
        builder.explainReasonBeforeRequest();
        builder.onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
            @Override
            public final void onExplainReason(ExplainScope scope, List<String> permissions, boolean beforeRequest) {
                scope.showRequestReasonDialog(permissions, "修改头像需要获取存储权限以及拍照权限", getString(R.string.dialog_positive), getString(R.string.dialog_negative));
            }
        });
        // Handles permissions the user has permanently denied by offering a dialog that leads to
        // the system settings.
        builder.onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public final void onForwardToSettings(ForwardScope scope, List<String> permissions) {
                scope.showForwardToSettingsDialog(permissions, "修改头像需要获取存储权限以及拍照权限", getString(R.string.dialog_positive), getString(R.string.dialog_negative));
            }
        });
        builder.request(new RequestCallback() {
            @Override
            public final void onResult(boolean all, List<String> granted, List<String> denied) {
                startImagePicker(all);
            }
        });
    }

    /**
     * Posts loadUser to the main looper, so the reload always runs on the main thread, whatever
     * thread the caller is on.
     */
    public final void refreshUser() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                getUserViewModel().loadUser();
            }
        });
    }

    public final UserViewModel getUserViewModel() {
        return (UserViewModel) userViewModel.getValue();
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The observer is bound to this activity's lifecycle and assumes a non-null UserBean. An empty
     * header image id leaves the portrait unchanged, while name, phone and company are set on
     * every change.
     */
    public final void bindUserData(final ActivityUserInfoBinding binding) {
        UserViewModel userViewModel = getUserViewModel();
        LiveData<UserBean> userData = userViewModel.getUserData();
        if (userData != null) {
            userData.observe(this, new Observer<UserBean>() {
                @Override
                public final void onChanged(UserBean userBean) {
                    if (!TextUtils.isEmpty(userBean.getHeaderImgId())) {
                        ImageLoader.loadImage(UserInfoActivity.this, ApiService.client.getFilePreviewUrl(userBean.getHeaderImgId()), R.drawable.ic_default_portrait, binding.ivPortrait);
                    }

                    TextView textView = binding.tvName;
                    textView.setText(userBean.getName());

                    textView = binding.tvPhone;
                    textView.setText(userBean.getPhone());

                    textView = binding.tvCompany;
                    textView.setText(userBean.getCompanyName());

                }
            });
        }
        // First load; onResume also calls loadUser, so a fresh start loads the user twice.
        userViewModel.loadUser();

    }

    /**
     * Shows the loading dialog, then works out the cropped file's path and compresses it on an IO
     * thread. The upload starts on the main thread in onNext. An error only dismisses the dialog,
     * and the subscription is handed to the ViewModel through addDisposable.
     */
    public final void handleCropResult(final Intent data) {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public final void subscribe(ObservableEmitter<Uri> emitter) {
                CropImageView.CropResult result = CropImage.getActivityResult(data);

                Uri resultUri = result.getUri();
                // The path must be set before compressHeaderImage, which decodes this path and
                // then overwrites it with the compressed file's path.
                imagePath = FileUtils.getPathFromUri(UserInfoActivity.this, resultUri);
                compressHeaderImage();
                emitter.onNext(resultUri);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<Uri>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getUserViewModel().addDisposable(d);
                    }

                    @Override
                    public void onNext(Uri uri) {
                        // The upload callbacks dismiss the loading dialog on both success and
                        // failure.
                        uploadHeaderImage();

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Makes the cache directory if it does not exist, decodes the image at imagePath, and writes a
     * compressed PNG into the cache. The file name is the current time in milliseconds followed by
     * "header.png", so each run gets a new name. The method then points imagePath at that file.
     */
    public final void compressHeaderImage() {
        String cachePath = FileUtils.getCacheDir(this, "");
        File cacheDir = new File(cachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        Bitmap bitmap = BitmapUtils.decodeFile(imagePath);
        String fileName = System.currentTimeMillis() + "header.png";
        BitmapUtils.compressToSize(bitmap, cachePath, fileName, 300, true);
        imagePath = cachePath + File.separator + fileName;
    }

    public final void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Opens the cropper with guidelines shown; its result comes back to onActivityResult with
     * request code 203.
     */
    public final void startCrop(Uri uri) {
        CropImage.ActivityBuilder builder = CropImage.activity(uri);
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.start(this);
    }


    /**
     * Uploads the file at imagePath. On failure the server message is shown as a toast; on success
     * the user is reloaded. The dialog is closed in either case.
     */
    public final void uploadHeaderImage() {
        UserViewModel userViewModel = getUserViewModel();
        //noinspection ConstantConditions
        userViewModel.uploadAvatar(new File(imagePath), new BaseObserver<String>() {
            @Override
            public void onFailed(BaseBean<String> bean) {
                showToast(bean.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                refreshUser();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // image picker result
            case 1:
                // This runs on every picker return, including a cancelled one with null data.
                ApiConfig.setRuleAccepted(true);
                if (data != null) {
                    List<String> images = Matisse.obtainPathResult(data);
                    // Nothing is done when no path comes back, so no crop starts.
                    if (images == null || images.isEmpty()) {
                        //没有返回的图片路径
                    } else {
                        // Only the first path is used, which matches maxSelectable(1).
                        String path = images.get(0);
                        Uri uri = Uri.fromFile(new File(path));
                        startCrop(uri);
                    }

                }
                break;
            // crop result
            case 203:
                // A crop that returns null data is ignored, and the loading dialog is never shown
                // for it.
                if (data != null) {
                    handleCropResult(data);
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUserInfoBinding userBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        initToolbar();
        // The listener must be set on the binding for the portrait, name and phone clicks to reach
        // clickListener.
        userBinding.setListener(clickListener);
        bindUserData(userBinding);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog so the window does not outlive the activity, then drops the reference
        // that later null checks rely on.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onResume() {
        // Reloads the user each time the screen comes back to the foreground, for example after
        // the name or phone screens close.
        super.onResume();
        UserViewModel userViewModel = getUserViewModel();
        userViewModel.loadUser();
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_user_info);
        headHelper.setTitle(title);
    }

}
