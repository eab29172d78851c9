/*
 * Downloads the image at url through ImageLoader and emits it decoded as a Bitmap;
 * ShareHelper.loadCoverBitmap runs it on the io scheduler.
 */
package app.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.File;
import java.util.concurrent.ExecutionException;

public final class CoverBitmapSource implements SingleOnSubscribe<Bitmap> {
    public final Context context;
    public final String url;

    public CoverBitmapSource(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public final void subscribe(SingleEmitter<Bitmap> emitter) throws InterruptedException, ExecutionException {

        // An exception thrown by the download ends subscribe, and Single.create turns it into an
        // error for the observer.
        File coverFile = ImageLoader.downloadFile(context, url);
        emitter.onSuccess(BitmapFactory.decodeFile(coverFile.getAbsolutePath()));
    }
}
