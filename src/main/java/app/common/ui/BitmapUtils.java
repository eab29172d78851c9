package app.common.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.renbebex.architecture.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Re-encodes as JPEG, starting at quality 100 and dropping by 10 until the output is at most
     * maxSizeKb KB or the quality reaches 0. Returns the decoded result and optionally writes the
     * same bytes to folder/fileName.
     */
    public static Bitmap compressToSize(Bitmap bitmap, String folder, String fileName, int maxSizeKb, boolean save) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        while (true) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            // Integer division drops the remainder, so 1023 bytes count as 0 KB and 2047 bytes as
            // 1 KB.
            int length = os.toByteArray().length / 1024;
            if (length > maxSizeKb && quality > 0) {
                // Clearing the buffer makes each pass measure only the latest encoding.
                os.reset();
                quality -= 10;
            } else {
                break;
            }

        }
        ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
        Bitmap ret = BitmapFactory.decodeStream(is, null, null);
        if (save) {
            // Write failures are swallowed, and the compressed bitmap is still returned.
            try (FileOutputStream fos = new FileOutputStream(new File(folder, fileName))) {
                fos.write(os.toByteArray());
                is.close();
                fos.flush();
            } catch (Exception e) {
            }
        }
        try {
            os.flush();
            os.close();
        } catch (IOException e) {
        }
        return ret;
    }

    /**
     * If the default decode returns null, a second decode forces ARGB_8888. Returns null if both
     * fail or an exception is thrown.
     */
    public static Bitmap decodeFile(String path) {
        Bitmap b = null;
        try {
            b = BitmapFactory.decodeFile(path);
            if (b == null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                b = BitmapFactory.decodeFile(path, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }


    /**
     * Writes at quality 100 to folder/fileName, truncating any existing file. Errors are swallowed,
     * so the caller cannot tell whether the write worked.
     */
    public static void saveBitmap(Bitmap bmp, String folder, String fileName, Bitmap.CompressFormat format) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = new File(folder, fileName);
        try {
            if (file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bmp.compress(format, 100, bos);
            bos.flush();

        } catch (Exception e) {

        } finally {
            // Closing bos also closes fos, so the later close of fos is harmless.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }
    }

    public static void savePng(Bitmap bmp, String folder, String fileName) {
        saveBitmap(bmp, folder, fileName, Bitmap.CompressFormat.PNG);
    }

    /**
     * Draws the drawable resource into a new bitmap, so bitmap and XML drawables both work. A
     * drawable without an intrinsic size is drawn at 150x150, the share thumbnail size.
     */
    public static Bitmap getBitmap(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), resId);
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 150;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 150;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * JPEG bytes of the bitmap (WeChat thumbData), recycling the bitmap afterwards when asked.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        if (needRecycle) {
            bitmap.recycle();
        }
        return os.toByteArray();
    }
}
