/*
 * Finds a writable cache directory for a named subfolder, checks storage state and write
 * permission, and maps a file or content Uri to a filesystem path. getCacheDir tries the external
 * cache first and uses the internal cache when external storage is unmounted or unusable. If the
 * subfolder still cannot be created, it switches to a fixed sdcard path or the files directory.
 */
package app.common.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;

public class FileUtils {

    /**
     * Returns the path of a cache subfolder named sdkTag, creating it when needed, in the internal
     * cache directory when no external one is available.
     */
    public static String getCacheDir(Context context,@NonNull String sdkTag) {
        int sdkVersion = Build.VERSION.SDK_INT;
        boolean sdAvailable = isExternalStorageMounted();
        File rootCache = null;
        // Both branches read the external cache directory. Only the second catches an
        // ArrayIndexOutOfBoundsException, which leaves rootCache null so that the internal cache
        // is used.
        if (sdkVersion  < Build.VERSION_CODES.KITKAT && !hasStoragePermission(context)) { // 小于4.4且无存储权限
            rootCache = context.getExternalCacheDir();
        } else {
            try {
                rootCache = context.getExternalCacheDir();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        // 如果缓存目录创建失败，尝试改变目录
        if (!sdAvailable || rootCache == null || (!rootCache.exists() && !rootCache.mkdirs())) {
            rootCache = context.getCacheDir();
        }
        if (rootCache != null) {
            File cacheFile = new File(rootCache.getPath() + File.separator + sdkTag);
            // A plain file that already uses the subfolder name is deleted so the directory can be
            // created in its place.
            if (cacheFile.exists() && cacheFile.isFile()) {
                cacheFile.delete();
            }
            if (!cacheFile.exists()) {
                // If mkdir fails, the path switches to a fallback made with mkdirs. On API 23+
                // with write permission this is the fixed sdcard cache path, otherwise the app
                // files directory. The fallback path is returned even if creating it failed, and
                // the failure is only logged.
                if (!cacheFile.mkdir()) {
                    boolean result = false;
                    if (sdkVersion  >= Build.VERSION_CODES.M && hasStoragePermission(context)) {
                        cacheFile = new File("/sdcard/cache/" + sdkTag);
                        if (!cacheFile.exists()) {
                            result = cacheFile.mkdirs();
                        }
                    } else {
                        File filesDir = context.getFilesDir();
                        cacheFile = new File(filesDir, sdkTag);
                        if (!cacheFile.exists()) {
                            result = cacheFile.mkdirs();
                        }
                    }
                    Log.e("FileUtil", "change path = " + cacheFile.getPath() + ", result = " + result);
                }
            }
            return cacheFile.getPath();
        }
        // An empty string is returned only when the context's internal cache directory is also
        // null.
        return "";
    }

    /**
     * 判断是否具有读写SDCARD的权限
     */
    public static boolean hasStoragePermission(Context context) {
        int result = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断外部存储是否已挂载
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 从URI获取路径
     *
     * @param context 上下文对象
     * @param uri
     * @return 路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated like a file Uri, and its path part is returned directly.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content Uris are queried for the media DATA column. The result is null when the
            // cursor is null, has no rows or lacks that column, and for any other scheme.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }
}
