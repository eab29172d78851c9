/*
 * Receives the cover bitmap loaded for an article share and passes it, with the share details it
 * carries, to ShareHelper.submitShareImage. A failed load still submits the share, only with a
 * null image, so the share goes on either way. The subscription handle is registered with the view
 * model through addDisposable.
 */
package app.common.ui;

import android.graphics.Bitmap;

import com.renbebex.csgs.ui.viewmodels.ArticleViewModel;

import lib.architecture.common.page.contract.SharePage;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ArticleShareObserver implements SingleObserver<Bitmap> {
    public final ArticleViewModel viewModel;
    public final SharePage page;
    /**
     * Which dialog callback started the share: ShareDialogAction passes 1 from onShow and 2 from
     * onCancel.
     */
    public final int channel;
    public final String articleId;
    public final String title;
    public final String content;
    public final int shareType;
    public final Integer flag;

    public ArticleShareObserver(
            ArticleViewModel viewModel,
            SharePage page,
            int channel,
            String articleId,
            String title,
            String content,
            int shareType,
            Integer flag
    ) {
        this.viewModel = viewModel;
        this.page = page;
        this.channel = channel;
        this.articleId = articleId;
        this.title = title;
        this.content = content;
        this.shareType = shareType;
        this.flag = flag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.addDisposable(d);
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        ShareHelper.INSTANCE.submitShareImage(page, viewModel, channel, articleId, title, content, bitmap, shareType, flag);
    }

    @Override
    public void onError(Throwable e) {
        ShareHelper.INSTANCE.submitShareImage(page, viewModel, channel, articleId, title, content, null, shareType, flag);
    }

}
