/*
 * Builds a share poster file and emits it. The background is the downloaded cover when coverUrl is
 * non-empty and its download succeeds, else the built-in share image. The QR code downloaded from
 * qrUrl is drawn on the background, and the result is saved as a PNG in the app cache folder.
 * ShareHelper.loadQrCodeFile runs this on the io scheduler and delivers the file on the main
 * thread.
 */
package app.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import app.core.net.api.ApiService;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.File;
import java.util.concurrent.ExecutionException;

public final class PosterFileSource implements SingleOnSubscribe<File> {
    public final String coverUrl;
    public final Context context;
    public final String qrUrl;

    public PosterFileSource(
            String coverUrl,
            Context context,
            String qrUrl
    ) {
        this.coverUrl = coverUrl;
        this.context = context;
        this.qrUrl = qrUrl;
    }

    @Override
    public final void subscribe(SingleEmitter<File> emitter) throws InterruptedException, ExecutionException {

        // Only a downloaded cover counts as a custom poster; otherwise the default image is used
        boolean isUrlPoster = false;
        Bitmap poster;
        if (!TextUtils.isEmpty(coverUrl)) {
            // The API client turns the cover value into a preview URL before the download.
            String tempUrl = ApiService.client.getFilePreviewUrl(coverUrl);
            File posterFile = null;
            try {
                posterFile = ImageLoader.downloadFile(context, tempUrl);
            } catch (ExecutionException e) {
                // A failed cover download falls back to the built-in poster below.
            }
            if (posterFile != null) {
                // Copied to a mutable ARGB_8888 bitmap because a Canvas can only draw on a mutable
                // bitmap.
                poster = BitmapFactory.decodeFile(posterFile.getPath()).copy(Bitmap.Config.ARGB_8888, true);
                isUrlPoster = true;
            } else {
                poster = ShareHelper.INSTANCE.loadDefaultBitmap(context);
            }
        } else {
            poster = ShareHelper.INSTANCE.loadDefaultBitmap(context);
        }

        Canvas canvas = new Canvas(poster);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Unlike the cover download, an ExecutionException here is not caught, so it reaches the
        // observer as an error.
        File qrCodeFile = ImageLoader.downloadFile(context, qrUrl);
        Bitmap originCodeBitmap = BitmapFactory.decodeFile(qrCodeFile.getPath());
        Bitmap qrCode;
        float dx;
        float dy;
        // Pixel placement depends on the background: a cover gets a 300x300 code at (1147, 2395),
        // the default image gets a 190x190 code at (280, 818).
        if (isUrlPoster) {
            qrCode = Bitmap.createScaledBitmap(originCodeBitmap, 300, 300, true);
            dx = 1147f;
            dy = 2395f;
        } else {
            qrCode = Bitmap.createScaledBitmap(originCodeBitmap, 190, 190, true);
            dx = 280f;
            dy = 818f;
        }
        canvas.drawBitmap(qrCode, dx, dy, paint);
        originCodeBitmap.recycle();
        qrCode.recycle();

        String picName = System.currentTimeMillis() + ".png";
        String picFolder = context.getCacheDir().getPath();
        BitmapUtils.savePng(poster, picFolder, picName);
        poster.recycle();

        emitter.onSuccess(new File(picFolder + File.separator + picName));
    }
}
