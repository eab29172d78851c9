// Stand-in for Matisse (com.zhihu.matisse.Matisse): the picker is the system's, opened by
// SelectionCreator.forResult; obtainPathResult reads the chosen images back as file paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    static Context appContext;
    /** Where the camera, if offered by the last forResult, writes its photo. */
    static File captureFile;

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    /**
     * The paths of the images in a picker result: picked content is copied into the cache
     * directory, a file uri gives its own path, and a result without a uri gives the camera photo.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(paths, clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addPath(paths, data.getData());
        } else if (captureFile != null && captureFile.length() > 0) {
            paths.add(captureFile.getPath());
        }
        return paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        // Picked content is copied into the cache, so the paths name copies, and an item that
        // cannot be read is dropped; Matisse itself returns the media's own paths from its result
        // extra.
        File dir = new File(appContext.getCacheDir(), "matisse");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + paths.size() + ".img");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            paths.add(file.getPath());
        } catch (IOException | RuntimeException e) {
            file.delete();
        }
    }
}
