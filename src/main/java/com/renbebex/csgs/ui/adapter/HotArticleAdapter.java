/*
 * Renders a mixed feed where each entry is either an article or a build project, chosen by its
 * type. Both kinds share the hot-article row layout: a cover thumbnail, a title, hidden counters
 * and a share button whose selected state and label show whether the user shared today. When the
 * entry is not yet shared, a reward hint from the global rule is shown if its message is
 * non-empty. Taps on the share button go to the child click listener registered in the
 * constructor.
 */
package com.renbebex.csgs.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ArticleInfoBean;
import com.renbebex.csgs.data.bean.HotArticleBean;
import com.renbebex.csgs.data.bean.ProjectBean;
import com.renbebex.csgs.data.bean.RuleBean;

import app.common.ui.ArticleUtilsKt;
import app.common.ui.ImageLoader;
import app.core.ApiConfig;
import app.core.net.api.ApiService;

public final class HotArticleAdapter extends BaseQuickAdapter<HotArticleBean, BaseViewHolder> {
    public HotArticleAdapter() {
        super(R.layout.item_hot_article, null);
        addChildClickViewIds(R.id.tv_share);
    }

    @Override
    public void convert(BaseViewHolder holder, HotArticleBean item) {
        // Type 1 takes the article branch and type 2 takes the project branch. Other types bind
        // nothing, so the recycled row stays as it was.
        switch (item.getType()) {
            case 1:
                convertArticle(holder, item.getArticleInfo());
                break;
            case 2:
                convertProject(holder, item.getBuildProject());
                break;
            default:
                break;

        }
    }

    /**
     * Returns without binding anything when the entry has no article info.
     */
    public final void convertArticle(BaseViewHolder holder, ArticleInfoBean articleInfo) {
        if (articleInfo == null) return;
        // The article cover URL comes from a shared helper, whereas projects build a small preview
        // URL from their cover id.
        String urlThumb = ArticleUtilsKt.getArticleInfoCoverUrl(articleInfo);
        ImageLoader.loadImageWithDefault(this.getContext(), urlThumb, holder.getView(R.id.imv_thumb));
        holder.setText(R.id.tv_title_name, articleInfo.getArticleTitle());
        holder.setGone(R.id.tv_view_count, true);
        holder.setGone(R.id.tv_read_count, true);
        holder.setGone(R.id.tv_share_count, true);
        TextView view = holder.getView(R.id.tv_share);
        // Null statistics count as not shared today.
        if (articleInfo.getUserArticleDataStatistics() != null && articleInfo.getUserArticleDataStatistics().getTodayShare()) {
            holder.setGone(R.id.tv_share_earn, true);
            view.setSelected(true);
            view.setText("继续分享");
        } else {
            // The rule is looked up once for the emptiness test and again for the text.
            RuleBean rule = ApiConfig.getRule();
            if (TextUtils.isEmpty(rule != null ? rule.getArticleShareGoldCoinNumMsg() : null)) {
                holder.setGone(R.id.tv_share_earn, true);
            } else {
                holder.setGone(R.id.tv_share_earn, false);
                RuleBean rule2 = ApiConfig.getRule();
                holder.setText(R.id.tv_share_earn, rule2 != null ? rule2.getArticleShareGoldCoinNumMsg() : null);
            }
            // Selected state and label are reset because a recycled row may still carry the
            // shared-today look.
            view.setSelected(false);
            view.setText(getContext().getString(R.string.share_hot_article));
        }
    }

    /**
     * Mirrors convertArticle step for step. Only the thumbnail source and the title come from the
     * project.
     */
    public final void convertProject(BaseViewHolder holder, ProjectBean project) {
        if (project == null) return;
        String urlThumb = ApiService.client.getFilePreviewSmallUrl(project.getProjectCoverId());
        ImageLoader.loadImageWithDefault(this.getContext(), urlThumb, holder.getView(R.id.imv_thumb));
        holder.setText(R.id.tv_title_name, project.getProjectName());
        holder.setGone(R.id.tv_view_count, true);
        holder.setGone(R.id.tv_read_count, true);
        holder.setGone(R.id.tv_share_count, true);
        TextView view = holder.getView(R.id.tv_share);
        // Project statistics use the same shared-today flag as articles.
        if (project.getUserArticleDataStatistics() != null && project.getUserArticleDataStatistics().getTodayShare()) {
            holder.setGone(R.id.tv_share_earn, true);
            view.setSelected(true);
            view.setText("继续分享");
        } else {
            RuleBean rule = ApiConfig.getRule();
            if (TextUtils.isEmpty(rule != null ? rule.getArticleShareGoldCoinNumMsg() : null)) {
                holder.setGone(R.id.tv_share_earn, true);
            } else {
                holder.setGone(R.id.tv_share_earn, false);
                RuleBean rule2 = ApiConfig.getRule();
                holder.setText(R.id.tv_share_earn, rule2 != null ? rule2.getArticleShareGoldCoinNumMsg() : null);
            }

            view.setSelected(false);
            view.setText(getContext().getString(R.string.share_hot_article));
        }
    }
}
