package app.process;

import com.renbebex.architecture.utils.Utils;

import java.io.File;

/**
 * Where the app keeps downloaded files.
 */
public final class StorageDirs {

    private StorageDirs() {
    }

    public static File getDownloadDir() {
        File dir = Utils.getApp().getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(Utils.getApp().getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }
}
