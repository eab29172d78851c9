/*
 * Runs the in-app update flow for one activity. checkUpdate asks the repository for the latest
 * version, handleVersion turns its file id into a download URL, and showUpdateDialog asks the
 * user. On confirmation, startDownload fetches the APK with OkDownload while a ProgressDialog
 * shows progress. A completed download is installed, first going through the unknown-sources
 * settings screen if the app may not yet install packages, and onActivityResult retries the
 * install on return. The downloading flag is a busy guard shared by every step: it is set when a
 * check starts and cleared on each path that ends the flow, while the optional UpdateListener
 * hears confirmation and the paths that stop without installing.
 */
package app.common.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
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

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.liulishuo.okdownload.kotlin.DownloadTaskExtensionKt;
import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.FileEntity;
import com.renbebex.csgs.data.bean.VersionBean;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class UpdateHelper {
    /**
     * Built fresh by createDownloadTask on every startDownload and always aimed at the same file,
     * so progress saved by an earlier partial download can be found again by
     * restoreDownloadStatus.
     */
    public DownloadTask downloadTask;
    /**
     * Created in startDownload before the task exists and null until then, which is why every use
     * checks it first.
     */
    public ProgressDialog progressDialog;
    /**
     * Set only when a download ends COMPLETED, and kept so onActivityResult can retry the install
     * after the permission screen.
     */
    public File apkFile;
    /**
     * Busy guard for the whole check, dialog and download flow; while true, checkUpdate returns at
     * once, until a failure, a cancel or the task's end clears it.
     */
    public boolean downloading;
    public UpdateListener listener;
    public AppCompatActivity activity;

    /**
     * Divides as floats, so 512 of 2048 bytes gives 0.25; with length 0, as when the file size is
     * unknown, the result is NaN or Infinity rather than an exception.
     */
    public void updateProgress(String statusMessage, long progress, long length) {
        float fraction = ((float) progress) / ((float) length);

        if (progressDialog != null) {
            progressDialog.setProgress(statusMessage, fraction);
        }
    }

    public UpdateHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Repeated calls make at most one request, and the flag stays set through the dialog and the
     * download that follow.
     */
    public void checkUpdate() {
        if (downloading) {
            return;
        }
        downloading = true;

        ContractRepository.Companion.getInstance().loadVersion(new BaseObserver<VersionBean>() {
            @Override
            public void onFailed(BaseBean<VersionBean> bean) {
                // The guard is cleared before notifying, so the listener may call checkUpdate
                // again from its callback.
                downloading = false;
                if (getListener() != null) {
                    getListener().onUpdateAborted();
                }
            }

            @Override
            public void onSuccess(BaseBean<VersionBean> bean) {
                // getData may be null, which handleVersion treats as an abort.
                handleVersion(bean.getData());
            }
        });
    }

    /**
     * Either ends the flow on a null version or an empty URL, clearing the guard and reporting an
     * abort, or hands the version and URL to the dialog; it never starts a download itself.
     */
    public void handleVersion(VersionBean result) {
        if (result == null) {
            downloading = false;
            if (listener != null) {
                listener.onUpdateAborted();
            }
            return;
        }

        final String url = ApiService.client.getFileDownloadUrl(result.getFileId());

        AppLog.log("UpdateHelper#checkUpdateBean: " + url);
        // The URL is derived from the file id, so an empty result is handled the same way as a
        // missing version.
        if (TextUtils.isEmpty(url)) {
            downloading = false;
            if (listener != null) {
                listener.onUpdateAborted();
            }
            return;
        }

        showUpdateDialog(result, url);
    }

    /**
     * Order matters: the dialog must exist before restoreDownloadStatus and the task callbacks
     * show it, and the task must exist before its saved status can be queried. An empty URL
     * returns without touching any state.
     */
    public void startDownload(String downloadUrl, FileEntity file) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        createProgressDialog();
        createDownloadTask(downloadUrl);

        // Shows any progress already saved for this URL and file before the task resumes; the
        // return value is not used here.
        restoreDownloadStatus(file);

        startTask(file);
    }

    public UpdateListener getListener() {
        return listener;
    }

    public void createProgressDialog() {
        progressDialog = new ProgressDialog(activity);
    }

    /**
     * Returns Unit.INSTANCE when breakpoint info exists and its progress was shown, otherwise
     * null, and does nothing without a task. A COMPLETED task shows the dialog in its finished
     * state and can then also reach the breakpoint branch, which sets the progress as well.
     */
    public Unit restoreDownloadStatus(FileEntity file) {
        if (downloadTask != null) {
            // 已完成的任务，显示弹框
            if (StatusUtil.getStatus(downloadTask) == StatusUtil.Status.COMPLETED) {
                if (progressDialog != null) {
                    progressDialog.show();
                    progressDialog.setCompleted();
                }
            }

            // 获取当前任务信息，可能为空
            BreakpointInfo info = StatusUtil.getCurrentInfo(downloadTask);

            if (info != null) {
                if (progressDialog != null) {
                    progressDialog.show();
                }
                // 设置进度
                String fileSize = file != null ? file.getFileSize() : null;
                // The size arrives as a string: null or a missing entity gives 0, and a
                // non-numeric value throws NumberFormatException.
                long totalSize = fileSize != null ? Long.parseLong(fileSize) : 0;
                String totalString = Util.humanReadableBytes(totalSize, true);
                // Bytes already downloaded; for example, 3000000 of a 10000000-byte file gives a
                // fraction of 0.3.
                long current = info.getTotalOffset();
                String statusMessage = Util.humanReadableBytes(current, true) + "/" + totalString;
                AppLog.log("UpdateHelper#initStatus: " + info.toString());

                updateProgress(statusMessage, current, totalSize);
                return Unit.INSTANCE;
            }
        }
        return null;
    }

    public void createDownloadTask(String downloadUrl) {
        File parentFile = StorageDirs.getDownloadDir();
        // Each update writes new_version.apk in the same download directory, replacing the
        // previous APK file.
        File file = new File(parentFile, "new_version.apk");
        DownloadTask.Builder builder = new DownloadTask.Builder(
                downloadUrl, file);

        // Progress callbacks arrive at most every 30 ms, which limits dialog redraws.
        builder.setMinIntervalMillisCallbackProcess(30);
        // With pass-if-completed off, a file that is already fully present is downloaded again
        // instead of the task ending at once as completed.
        builder.setPassIfAlreadyCompleted(false);
        downloadTask = builder.build();
    }

    /**
     * On Android O and later the app needs permission to install unknown apps. Without it, a
     * dialog offers to open the settings page, and the install is retried from onActivityResult. A
     * null file, such as before any download has finished, does nothing.
     */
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

    /**
     * The host activity must forward its results here. resultCode is not checked, because
     * installApk tests the permission again and shows the prompt again if it is still missing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // back from the settings page opened by openInstallPermissionSettings
        if (requestCode == 1) {
            installApk(apkFile);
        }
    }

    /**
     * Disposes through the same shared repository instance that checkUpdate loads from.
     */
    public void cancelCheck() {
        ContractRepository.Companion.getInstance().dispose();
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Forced mode is passed only when forceUpdate is exactly 1; any other value, such as 0 or 2,
     * passes false.
     */
    public void showUpdateDialog(final VersionBean result, final String url) {
        CommonDialogs.INSTANCE.showUpdate(activity,
                result.getRemark(), result.getVersionName(), new DialogCallback() {
                    @Override
                    public void onShow() {
                        // Runs the interface's default body first, then reports confirmation
                        // before the download begins.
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
                        // Declining ends the flow, so the guard is cleared and an abort is
                        // reported.
                        downloading = false;
                        if (getListener() != null) {
                            getListener().onUpdateAborted();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // Dismissal alone neither clears the guard nor reports anything; only the
                        // show and cancel callbacks move the flow on.
                        DialogCallback.DefaultImpls.onDismiss(this);
                    }
                }, result.getForceUpdate() == 1);
    }

    /**
     * Registers OkDownload callbacks in the order task start, info ready, progress with speed and
     * task end; the null slots are callbacks this flow does not use. The total size and its text
     * are computed once here and reused by every callback.
     */
    public void startTask(FileEntity file) {
        if (downloadTask != null) {
            // The tag marks the task as running, and the end callback clears it back to null.
            downloadTask.setTag("mark-task-started");
        }

        String fileSize = file != null ? file.getFileSize() : null;
        long totalSize = fileSize != null ? Long.parseLong(fileSize) : 0;
        String totalString = Util.humanReadableBytes(totalSize, true);

        if (downloadTask != null) {
            DownloadTaskExtensionKt.enqueue4WithSpeed(downloadTask, new Function1<DownloadTask, Unit>() {
                @Override
                public Unit invoke(DownloadTask downloadTask) {
                    AppLog.log("MainActivity#taskStart: " + downloadTask);
                    // Showing the dialog here matters for a fresh download, where
                    // restoreDownloadStatus found nothing to show.
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    return Unit.INSTANCE;
                }

            }, null, null,
                    new Function4<DownloadTask, BreakpointInfo, Boolean, Listener4SpeedAssistExtend.Listener4SpeedModel, Unit>() {
                        @Override
                        public Unit invoke(DownloadTask task, BreakpointInfo info, Boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                            AppLog.log("UpdateHelper#onInfoReadyWithSpeed:");

                            // The starting offset is nonzero when resuming from a breakpoint.
                            long current = info.getTotalOffset();
                            String statusMessage = Util.humanReadableBytes(current, true) + "/" + totalString;
                            updateProgress(statusMessage, current, totalSize);
                            return Unit.INSTANCE;
                        }
                    }, null,
                    new Function3<DownloadTask, Long, SpeedCalculator, Unit>() {
                        @Override
                        public Unit invoke(DownloadTask task, Long progress, SpeedCalculator speed) {
                            long current = progress.longValue();
                            String statusMessage = Util.humanReadableBytes(current, true) + "/" + totalString;

                            // The message takes the form current/total(speed).
                            statusMessage += "(" + speed.speed() + ")";
                            updateProgress(statusMessage, current, totalSize);
                            return Unit.INSTANCE;
                        }
                    }, null,
                    new Function4<DownloadTask, EndCause, Exception, SpeedCalculator, Unit>() {
                        @Override
                        public Unit invoke(DownloadTask task, EndCause downloadCause, Exception exception, SpeedCalculator taskSpeed) {
                            AppLog.log("UpdateHelper#startTask: finish");
                            // Every end cause, whether success or failure, clears the tag and the
                            // guard and closes the dialog before branching.
                            task.setTag(null);
                            downloading = false;
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (downloadCause == EndCause.COMPLETED) {
                                // Stored so that a later onActivityResult can retry installApk
                                // with the same file.
                                apkFile = task.getFile();
                                AppLog.log("UpdateHelper#startTask1: " + apkFile);
                                installApk(apkFile);
                            } else if (getListener() != null) {
                                // A failed download lets the caller move on instead of waiting.
                                getListener().onUpdateAborted();
                            }
                            // The exception is only logged; a non-completed end was already
                            // reported above when a listener is set.
                            if (exception != null) {
                                AppLog.log("UpdateHelper#startTask2: " + exception.getMessage());
                            }
                            return Unit.INSTANCE;
                        }
                    });
        }

    }

    /**
     * Below Android O this does nothing, and installApk never asks there. The package: URI opens
     * this app's own entry, and request code 1 must match the check in onActivityResult.
     */
    public void openInstallPermissionSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri selfPackageUri = Uri.parse("package:" + activity.getPackageName());
            final Intent intent = new Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, selfPackageUri);

            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * onUpdateConfirmed fires when the update dialog triggers a download. onUpdateAborted fires on
     * a failed check, a missing version or URL, a declined dialog, or a download that ends other
     * than COMPLETED.
     */
    public interface UpdateListener {
        void onUpdateConfirmed();
        void onUpdateAborted();
    }
}
