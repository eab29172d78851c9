/*
 * Handles the view model's reply to a share request. On failure it shows the server message as a
 * toast. On success it builds the share link and sends the share with the stored title, content
 * and cover bitmap. shareType chooses between a link share and a mini-program share, and channel
 * chooses which ShareUtils method sends it.
 */
package app.common.ui;

import android.content.Context;
import android.graphics.Bitmap;

import app.core.net.BaseObserver;
import app.core.net.api.ApiService;

import com.renbebex.architecture.data.response.BaseBean;

import lib.architecture.common.page.contract.SharePage;

public final class ShareResultCallback extends BaseObserver<String> {
    public final int shareType;
    public final String articleId;
    public final SharePage page;
    public final int channel;
    public final String title;
    public final String content;
    public final Bitmap bitmap;
    public final Integer flag;

    public ShareResultCallback(int shareType, String articleId, SharePage page, int channel, String title, String content,
                               Bitmap bitmap, Integer flag
    ) {
        this.shareType = shareType;
        this.articleId = articleId;
        this.page = page;
        this.channel = channel;
        this.title = title;
        this.content = content;
        this.bitmap = bitmap;
        this.flag = flag;
    }

    @Override
    public void onFailed(BaseBean<String> bean) {
        page.showToast(bean.getMessage());

    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        // The response data is passed as articleShareId to the link and mini-program builders.
        String articleShareId = bean.getData();
        String linkUrl;
        // A null article share URL becomes an empty string; any other shareType takes the property
        // URL.
        if (shareType == 1) {
            linkUrl = ApiService.client.getArticleShareUrl(articleId, articleShareId);
            if (linkUrl == null) {
                linkUrl = "";
            }
        } else {
            linkUrl = ApiService.client.getPropertyUrl(articleId, articleShareId);
        }
        Context context = page.getPageContext();
        // Channel 1 comes from the dialog's onShow and 2 from onCancel; any other channel shares
        // nothing.
        switch (channel) {
            case 1:
                // The last argument is true only when flag is non-null and equals 1, so a null
                // flag counts as false.
                if (shareType == 1) ShareUtils.INSTANCE.shareLinkOptional(context, title, content, bitmap, linkUrl, flag != null && flag == 1);
                else ShareUtils.INSTANCE.shareMiniProgramPath(context, articleShareId, title, articleId, content, bitmap);
                break;
            case 2:
                if (shareType == 1) ShareUtils.INSTANCE.shareWebLink(context, title, content, bitmap, linkUrl);
                else ShareUtils.INSTANCE.shareWebpageLink(context, articleShareId, title, articleId, content, bitmap);
                break;
        }
    }
}
