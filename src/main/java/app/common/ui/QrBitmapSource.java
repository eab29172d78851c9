/*
 * Decodes the drawable resource posterId and draws the QR code downloaded from qrUrl on it at a
 * fixed place. It then emits the result as a Bitmap without writing a file.
 * ShareHelper.loadPosterBitmap runs it on the io scheduler.
 */
package app.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.File;
import java.util.concurrent.ExecutionException;

public final class QrBitmapSource implements SingleOnSubscribe<Bitmap> {
    public final Context context;
    public final int posterId;
    public final String qrUrl;

    public QrBitmapSource(Context context, int posterId, String qrUrl) {
        this.context = context;
        this.posterId = posterId;
        this.qrUrl = qrUrl;
    }

    @Override
    public final void subscribe(SingleEmitter<Bitmap> emitter) throws InterruptedException, ExecutionException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled false the resource keeps its stored pixel size whatever the screen
        // density, so the fixed 190-pixel code at (280, 818) lands at the same spot on the poster.
        options.inScaled = false;
        Bitmap poster = BitmapFactory.decodeResource(context.getResources(), posterId, options)
                .copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(poster);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        File qrCodeFile = ImageLoader.downloadFile(context, qrUrl);
        Bitmap originCodeBitmap = BitmapFactory.decodeFile(qrCodeFile.getPath());
        Bitmap qrCode = Bitmap.createScaledBitmap(originCodeBitmap, 190, 190, true);
        canvas.drawBitmap(qrCode, 280f, 818f, paint);
        originCodeBitmap.recycle();
        qrCode.recycle();

        emitter.onSuccess(poster);
    }
}
