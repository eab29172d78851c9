/*
 * Shows three alert dialogs about HVR: one offers to download it through a browser chooser, one
 * offers to open it by package name and has a never-remind checkbox, and one reports that the
 * Android version is too low. The never-remind choice is a boolean in a private SharedPreferences
 * file. saveNeverRemind writes it and isNeverRemind reads it back, using the same file and key.
 * Dialog callbacks reach these instance methods through the static startDownload and
 * setNeverRemind bridges, which receive INSTANCE.
 */
package app.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renbebex.csgs.R;

import app.process.ApkInstaller;

/**
 * HVR 相关提示对话框（下载、打开、系统版本过低）及"不再提醒"设置
 */
public final class HvrHelper {
    /**
     * Name of the private preferences file; saveNeverRemind and isNeverRemind must both use it
     * with neverRemindKey to see the same value.
     */
    public static final String prefsName = "PRES_HVR";

    public static final String neverRemindKey = "key_to_hvr";

    public static final String pkgKey = "key_hvr_pkg";

    public static final String downloadUrlKey = "key_hvr_download_url";

    public static final String versionKey = "key_hvr_version";

    /**
     * Shared instance passed by the dialog listeners to startDownload and setNeverRemind; it holds
     * no instance fields, so calls act only on the given context and its preferences.
     */
    public static final HvrHelper INSTANCE = new HvrHelper();

    /**
     * Android api level 对应的 version name
     *
     * @param apiLevel api level
     * @return version name, 如 api 22 返回 "5.1", 其他返回 "5.0"
     */
    public static final String androidVersionName(int apiLevel) {
        String ver;
        // API levels 22 to 28 map to their release names, so 26 gives "8.0". Level 21 and every
        // unlisted level, such as 19 or 30, fall into the default and yield "5.0".
        switch (apiLevel) {
            case 22:
                ver = "5.1";
                break;
            case 23:
                ver = "6.0";
                break;
            case 24:
                ver = "7.0";
                break;
            case 25:
                ver = "7.1";
                break;
            case 26:
                ver = "8.0";
                break;
            case 27:
                ver = "8.1";
                break;
            case 28:
                ver = "9.0";
                break;
            case 21:
            default:
                ver = "5.0";
                break;
        }
        return ver;
    }

    /**
     * The positive button hands the URL to openBrowser through startDownload; the negative button
     * only dismisses.
     */
    public static final void showDownloadDialog(final Context context, final String hvrDownloadUrl) {
        new AlertDialog.Builder(context).setTitle(R.string.title_hint).setMessage(R.string.download_hvr_hint).setPositiveButton(R.string.download_immediately, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                HvrHelper.startDownload(HvrHelper.INSTANCE, context, hvrDownloadUrl);
            }
        }).setNegativeButton(R.string.dialog_negative, null).show();
    }

    public static final void showOpenHvrDialog(final Context context, final String hvrPkgName) {
        // The custom view is inflated before the dialog is built so the checkbox listener can be
        // attached. That listener saves on every toggle, independent of which button is pressed,
        // so a checked box is kept even after cancelling.
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_open_hvr, null);
        ((CheckBox) dialogView.findViewById(R.id.ck_never_remind)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HvrHelper.setNeverRemind(HvrHelper.INSTANCE, context, isChecked);
            }
        });
        new AlertDialog.Builder(context).setView(dialogView).setTitle(R.string.title_hint).setMessage(R.string.click_to_hvr).setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                ApkInstaller.launchApp(hvrPkgName);
            }
        }).setNegativeButton(R.string.dialog_negative, null).show();
    }

    public static final void showVersionTooLowDialog(Context context, String androidVersion) {
        // androidVersion is formatted into the message, for example the result of
        // androidVersionName.
        new AlertDialog.Builder(context).setTitle(R.string.title_hint).setMessage(context.getString(R.string.hvr_android_version_low, androidVersion)).setPositiveButton(R.string.dialog_positive, null).show();
    }

    public static final void startDownload(HvrHelper hvrHelper, Context context, String url) {
        hvrHelper.openBrowser(context, url);
    }

    public static final void setNeverRemind(HvrHelper hvrHelper, Context context, boolean neverRemind) {
        hvrHelper.saveNeverRemind(context, neverRemind);
    }

    public final boolean isNeverRemind(Context context) {
        // A missing key defaults to false, so the open dialog shows until the user opts out.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(neverRemindKey, false);
    }

    /**
     * Wraps the URL in an ACTION_VIEW intent and opens a chooser only when some activity resolves
     * it. Otherwise, for example with no browser installed, it shows a toast and starts nothing.
     */
    public final void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.hint_select_browser)));
            return;
        }
        // The application context keeps the toast from holding the activity.
        Toast.makeText(context.getApplicationContext(), context.getString(R.string.hint_download_browser), Toast.LENGTH_SHORT).show();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so an
     * isNeverRemind call right after already sees the new value.
     */
    public final void saveNeverRemind(Context context, boolean neverRemind) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(neverRemindKey, neverRemind).apply();
    }
}
