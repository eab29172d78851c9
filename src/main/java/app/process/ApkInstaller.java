package app.process;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.renbebex.architecture.utils.Utils;

import java.io.File;

/**
 * This app's version, installing a downloaded APK, and other apps on the device.
 */
public final class ApkInstaller {

    private ApkInstaller() {
    }

    private static PackageInfo selfInfo() {
        Context app = Utils.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return selfInfo().versionCode;
    }

    public static String getVersionName() {
        return selfInfo().versionName;
    }

    public static void install(File apk) {
        Context app = Utils.getApp();
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".utilcode.provider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(intent);
    }

    public static boolean isAvailable(String pkg) {
        try {
            Utils.getApp().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String pkg) {
        Context app = Utils.getApp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        }
    }
}
