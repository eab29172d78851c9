package app.common.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.core.net.BaseObserver;
import app.core.net.api.ApiService;
import app.core.ui.dialog.ProgressDialog;
import app.process.ApkInstaller;
import app.process.AppLog;
import app.process.StorageDirs;
import app.repository.ContractRepository;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.FileEntity;
import com.renbebex.csgs.data.bean.VersionBean;

import java.io.File;

public final class UpdateHelper {
    public h.j.a.c downloadTask;
    public ProgressDialog progressDialog;
    public File apkFile;
    public boolean downloading;
    public UpdateListener listener;
    public AppCompatActivity activity;

    public void updateProgress(String statusMessage, long progress, long length) {
        float progress1 = ((float) progress) / ((float) length);

        if (progressDialog != null) {
            progressDialog.setProgress(statusMessage, progress1);
        }
    }

    public UpdateHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void checkUpdate() {
        if (downloading) {
            return;
        }
        downloading = true;

        ContractRepository.Companion.getInstance().loadVersion(new BaseObserver<VersionBean>() {
            @Override
            public void onFailed(BaseBean<VersionBean> bean) {
                downloading = false;
                if (getListener() != null) {
                    getListener().onUpdateAborted();
                }
            }

            @Override
            public void onSuccess(BaseBean<VersionBean> bean) {
                handleVersion(bean.getData());
            }
        });
    }

    public void handleVersion(VersionBean result) {
        if (result == null) {
            downloading = false;
            if (listener != null) {
                listener.onUpdateAborted();
            }
            return;
        }

        final String url = ApiService.Companion.getFileUrl(result.getFileId());

        AppLog.log("UpdateHelper#checkUpdateBean: " + url);
        if (TextUtils.isEmpty(url)) {
            downloading = false;
            if (listener != null) {
                listener.onUpdateAborted();
            }
            return;
        }

        showUpdateDialog(result, url);
    }

    public void startDownload(String downlaodUrl, FileEntity file) {
        if (TextUtils.isEmpty(downlaodUrl)) {
            return;
        }

        createProgressDialog();
        createDownloadTask(downlaodUrl);

        restoreDownloadStatus(file);

        startTask(file);
    }

    public UpdateListener getListener() {
        return listener;
    }

    public void createProgressDialog() {
        progressDialog = new ProgressDialog(activity);
    }

    public k.r restoreDownloadStatus(FileEntity file) {
        if (downloadTask != null) {
            // 已完成的任务，显示弹框
            if (h.j.a.h_2.b(downloadTask) == h.j.a.h_2.a.COMPLETED) {
                if (progressDialog != null) {
                    progressDialog.show();
                    progressDialog.setCompleted();
                }
            }

            // 获取当前任务信息，可能为空
            h.j.a.i.d.c info = h.j.a.h_2.a(downloadTask);

            if (info != null) {
                if (progressDialog != null) {
                    progressDialog.show();
                }
                // 设置进度
                String fileSize = file != null ? file.getFileSize() : null;
                long totalSize = fileSize != null ? Long.parseLong(fileSize) : 0;
                String totalString = h.j.a.i.c.m(totalSize, true);
                long current = info.k();
                String statusMessage = h.j.a.i.c.m(current, true) + "/" + totalString;
                AppLog.log("UpdateHelper#initStatus: " + info.toString());

                updateProgress(statusMessage, current, totalSize);
                return k.r.a;
            }
        }
        return null;
    }

    public void createDownloadTask(String downlaodUrl) {
        File parentFile = StorageDirs.getDownloadDir();
        File file = new File(parentFile, "new_version.apk");
        h.j.a.c.a builder = new h.j.a.c.a(
                downlaodUrl, file);

        builder.b(30);
        builder.c(false);
        downloadTask = builder.a();
    }

    public void installApk(final File apkFile) {
        if (apkFile == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.hint_install_permission)
                    .setNegativeButton(R.string.dialog_negative, NoOpClickListener.instance)
                    .setPositiveButton(R.string.positive_install,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    openInstallPermissionSettings();
                                }
                            }).show();
        } else {
            ApkInstaller.install(apkFile);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // back from the settings page opened by openInstallPermissionSettings
        if (requestCode == 1) {
            installApk(apkFile);
        }
    }

    public void cancelCheck() {
        ContractRepository.Companion.getInstance().cancel();
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void showUpdateDialog(final VersionBean result, final String url) {
        CommonDialogs.INSTANCE.showUpdate(activity,
                result.getRemark(), result.getVersionName(), new DialogCallback() {
                    @Override
                    public void onShow() {
                        DialogCallback.DefaultImpls.onShow(this);
                        if (getListener() != null) {
                            getListener().onUpdateConfirmed();
                        }

                        // start download
                        startDownload(url, result.getFileEntity());
                    }

                    @Override
                    public void onCancel() {
                        DialogCallback.DefaultImpls.onCancel(this);
                        downloading = false;
                        if (getListener() != null) {
                            getListener().onUpdateAborted();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        DialogCallback.DefaultImpls.onDismiss(this);
                    }
                }, result.getForceUpdate() == 1);
    }

    public void startTask(FileEntity file) {
        if (downloadTask != null) {
            downloadTask.I("mark-task-started");
        }

        String fileSize = file != null ? file.getFileSize() : null;
        long totalSize = fileSize != null ? Long.parseLong(fileSize) : 0;
        String totalString = h.j.a.i.c.m(totalSize, true);

        if (downloadTask != null) {
            h.j.a.c task = downloadTask;

            h.j.a.j.a.b(task, new k.y.c.l_2<h.j.a.c, k.r>() {
                @Override
                public k.r invoke(h.j.a.c downloadTask) {
                    AppLog.log("MainActivity#taskStart: " + downloadTask);
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    return k.r.a;
                }

            }, null, null,
                    new k.y.c.r<h.j.a.c, h.j.a.i.d.c, Boolean, h.j.a.i.l.c.b.b_2, k.r>() {
                        @Override
                        public k.r invoke(h.j.a.c task, h.j.a.i.d.c info, Boolean flag, h.j.a.i.l.c.b.b_2 taskRange) {
                            AppLog.log("UpdateHelper#onInfoReadyWithSpeed:");

                            long current = info.k();
                            String statusMessage = h.j.a.i.c.m(current, true) + "/" + totalString;
                            updateProgress(statusMessage, current, totalSize);
                            return k.r.a;
                        }
                    }, null,
                    new k.y.c.q<h.j.a.c, Long, h.j.a.g_2, k.r>() {
                        @Override
                        public k.r o(h.j.a.c task, Long progress, h.j.a.g_2 speed) {
                            long current = progress.longValue();
                            h.j.a.g_2 taskSpeed = speed;
                            String statusMessage = h.j.a.i.c.m(current, true) + "/" + totalString;

                            statusMessage += "(" + taskSpeed.h() + ")";
                            updateProgress(statusMessage, current, totalSize);
                            return k.r.a;
                        }
                    }, null,
                    new k.y.c.r<h.j.a.c, h.j.a.i.e.a, Exception, h.j.a.g_2, k.r>() {
                        @Override
                        public k.r invoke(h.j.a.c task, h.j.a.i.e.a downloadCause, Exception exception, h.j.a.g_2 taskSpeed) {
                            AppLog.log("UpdateHelper#startTask: finish");
                            task.I(null);
                            downloading = false;
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (downloadCause == h.j.a.i.e.a.COMPLETED) {
                                apkFile = task.k();
                                AppLog.log("UpdateHelper#startTask1: " + apkFile);
                                installApk(apkFile);
                            }
                            if (exception != null) {
                                AppLog.log("UpdateHelper#startTask2: " + exception.getMessage());
                            }
                            return k.r.a;
                        }
                    }, 86, null);
        }

    }

    public void openInstallPermissionSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri selfPackageUri = Uri.parse("package:" + activity.getPackageName());
            final Intent intent = new Intent(
                    "android.settings.MANAGE_UNKNOWN_APP_SOURCES", selfPackageUri);

            activity.startActivityForResult(intent, 1);
        }
    }

    public interface UpdateListener {
        void onUpdateConfirmed();
        void onUpdateAborted();
    }
}
