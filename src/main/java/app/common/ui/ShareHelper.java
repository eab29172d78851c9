/*
 * Singleton entry point for sharing articles and building share images. A share starts with
 * showShareDialog, whose ShareDialogAction callbacks call submitShareText, which loads the cover
 * bitmap off the main thread. ArticleShareObserver passes that bitmap, or null on failure, to
 * submitShareImage, which asks the view model for the article share data and lets
 * ShareResultCallback send the share. Each loader wraps a SingleOnSubscribe source in a Single
 * that works on the io scheduler and delivers to the observer on the Android main thread.
 */
package app.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.DrawableRes;

import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.viewmodels.ArticleViewModel;

import lib.architecture.common.page.contract.SharePage;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

public final class ShareHelper {
    public static final ShareHelper INSTANCE = new ShareHelper();

    public final void loadCoverBitmap(Context context, String url, SingleObserver<Bitmap> observer) {
        Single.create(new CoverBitmapSource(context, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public final void loadQrCodeFile(
            Context context,
            String coverUrl,
            String url,
            SingleObserver<File> observer
    ) {
        Single.create(new PosterFileSource(coverUrl, context, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * inScaled false decodes without density scaling, so the pixel coordinates used by
     * PosterFileSource match the stored size. The copy is mutable ARGB_8888 so a Canvas can draw
     * on it.
     */
    public final Bitmap loadDefaultBitmap(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap posterResource =
                BitmapFactory.decodeResource(context.getResources(), R.drawable.img_activity_share, options);
        return posterResource.copy(Bitmap.Config.ARGB_8888, true);
    }

    public final void loadPosterBitmap(
            Context context,
            @DrawableRes int posterId,
            String url,
            SingleObserver<Bitmap> observer
    ) {
        Single.create(new QrBitmapSource(context, posterId, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static final void showShareDialog(
            SharePage page,
            ArticleViewModel viewModel,
            String articleId,
            String title,
            String content,
            String imgUrl,
            int shareType, Integer flag
    ) {
        // The dialog title comes from the share_earn_coin string resource of the page's context.
        showDialog(page.getPageContext(), page.getPageContext().getString(R.string.share_earn_coin), new ShareDialogAction(page, viewModel, articleId, title, content, imgUrl, shareType, flag));
    }

    public static final void showDialog(Context context, String dialogTitle, DialogCallback listener) {
        CommonDialogs.INSTANCE.showShareSheet(context, dialogTitle, listener);
    }

    public final void submitShareText(
            SharePage page, ArticleViewModel viewModel, int channel, String articleId, String title, String content,
            String imgUrl, int shareType, Integer flag
    ) {
        loadCoverBitmap(page.getPageContext(), imgUrl, new ArticleShareObserver(viewModel, page, channel, articleId, title, content, shareType, flag));
    }

    public final void submitShareImage(
            SharePage page, ArticleViewModel viewModel, int channel, String articleId, String title, String content,
            Bitmap bitmap, int shareType, Integer flag
    ) {
        // When this is reached through ArticleShareObserver, bitmap is null if the cover download
        // failed.
        viewModel.loadArticleSummary(shareType, articleId, new ShareResultCallback(shareType, articleId, page, channel, title, content, bitmap, flag));
    }

}
