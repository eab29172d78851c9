/*
 * Callback for the share sheet opened by ShareHelper.showShareDialog. Both onShow and onCancel
 * start a share of the same article through submitShareText, differing only in the channel number:
 * 1 for onShow, 2 for onCancel. ShareResultCallback later uses that number to pick the share
 * method. onDismiss defers to the interface's default implementation.
 */
package app.common.ui;

import com.renbebex.csgs.ui.viewmodels.ArticleViewModel;

import lib.architecture.common.page.contract.SharePage;

public final class ShareDialogAction implements DialogCallback {
    public final SharePage page;
    public final ArticleViewModel viewModel;
    public final String articleId;
    public final String title;
    public final String content;
    public final String coverUrl;
    public final int shareType;
    /**
     * Nullable; ShareResultCallback treats only a value of 1 as set.
     */
    public final Integer flag;

    public ShareDialogAction(SharePage page, ArticleViewModel viewModel, String articleId,
                             String title, String content, String coverUrl, int shareType,
                             Integer flag
    ) {
        this.page = page;
        this.viewModel = viewModel;
        this.articleId = articleId;
        this.title = title;
        this.content = content;
        this.coverUrl = coverUrl;
        this.shareType = shareType;
        this.flag = flag;
    }

    @Override
    public void onShow() {
        ShareHelper.INSTANCE.submitShareText(page, viewModel, 1, articleId, title, content, coverUrl, shareType, flag);
    }

    @Override
    public void onCancel() {
        ShareHelper.INSTANCE.submitShareText(page, viewModel, 2, articleId, title, content, coverUrl, shareType, flag);
    }

    @Override
    public void onDismiss() {
        DialogCallback.DefaultImpls.onDismiss(this);
    }

}
