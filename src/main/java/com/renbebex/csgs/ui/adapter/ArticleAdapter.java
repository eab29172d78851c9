/*
 * Renders article entries in the hot-article row layout with a cover, a title and a share button
 * whose look depends on whether the user already shared the article today. The view, read and
 * share counters are always hidden. Taps on the share button are registered as child clicks, so
 * the hosting screen handles them through the adapter's child click listener.
 */
package com.renbebex.csgs.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ArticleInfoBean;
import com.renbebex.csgs.data.bean.RuleBean;

import app.common.ui.ArticleUtilsKt;
import app.common.ui.ImageLoader;
import app.core.ApiConfig;

public final class ArticleAdapter extends BaseQuickAdapter<ArticleInfoBean, BaseViewHolder> {
    public ArticleAdapter() {
        super(R.layout.item_hot_article, null);
        // Registering the id lets the base adapter forward taps on the share text view to the
        // child click listener.
        addChildClickViewIds(R.id.tv_share);
    }

    @Override
    public void convert(BaseViewHolder holder, ArticleInfoBean item) {
        String urlThumb = ArticleUtilsKt.getArticleInfoCoverUrl(item);
        ImageLoader.loadImageWithDefault(this.getContext(), urlThumb, holder.getView(R.id.imv_thumb));
        holder.setText(R.id.tv_title_name, item.getArticleTitle());
        holder.setGone(R.id.tv_view_count, true);
        holder.setGone(R.id.tv_read_count, true);
        holder.setGone(R.id.tv_share_count, true);
        TextView view = holder.getView(R.id.tv_share);
        // An article shared today gets the selected button state and hides the reward hint. Null
        // statistics count as not shared.
        if (item.getUserArticleDataStatistics() != null && item.getUserArticleDataStatistics().getTodayShare()) {
            holder.setGone(R.id.tv_share_earn, true);
            view.setSelected(true);
            view.setText("继续分享");
        } else {
            // The reward hint is shown only when the global rule exists and its message is
            // non-empty. The rule is fetched a second time to read the text itself.
            RuleBean rule = ApiConfig.getRule();
            if (TextUtils.isEmpty(rule != null ? rule.getArticleShareGoldCoinNumMsg() : null)) {
                holder.setGone(R.id.tv_share_earn, true);
            } else {
                holder.setGone(R.id.tv_share_earn, false);
                RuleBean rule2 = ApiConfig.getRule();
                holder.setText(R.id.tv_share_earn, rule2 != null ? rule2.getArticleShareGoldCoinNumMsg() : null);
            }

            // Selected state and label are reset because rows are recycled and may have shown the
            // shared-today state before.
            view.setSelected(false);
            view.setText(getContext().getString(R.string.share_hot_article));
        }

    }
}
