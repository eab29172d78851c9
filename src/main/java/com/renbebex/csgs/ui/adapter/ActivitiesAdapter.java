/*
 * Binds activity records into the item_present row layout. Each row gets a small cover preview and
 * the activity name from the nested activity, then two text lines whose labels and values depend
 * on the mode given at construction. Rows read the public mode field on every bind, so a later
 * change takes effect on the next bind.
 */
package com.renbebex.csgs.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.Activity;
import com.renbebex.csgs.data.bean.ActivityRecord;

import app.common.ui.ImageLoader;
import app.core.net.api.ApiService;

/**
 * Lists activity records; the mode (0, 1 or 2) selects which times and details are shown.
 */
public final class ActivitiesAdapter extends BaseQuickAdapter<ActivityRecord, BaseViewHolder> {
    /**
     * Read on every bind. Values other than 0, 1 and 2 leave both time lines as the recycled row
     * last showed them.
     */
    public int mode;

    public ActivitiesAdapter(final int mode) {
        super(R.layout.item_present, null);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, ActivityRecord item) {
        ImageView imageView = holder.getView(R.id.imv_activity_cover);
        // The nested activity may be null, so the cover id falls back to null before the preview
        // URL is built.
        ImageLoader.loadImageWithDefault(
                this.getContext(),
                ApiService.client.getFilePreviewSmallUrl(item.getActivity() == null ? null : item.getActivity().getCoverImageId()),
                imageView
        );

        holder.setText(R.id.tv_activity_name, item.getActivity() == null ? null : item.getActivity().getName());

        // Mode 0 pairs the receive deadline with the pickup address, mode 1 pairs the receive time
        // with the join time, and mode 2 pairs the deadline with the join time.
        switch (mode) {
            case 0:
                holder.setText(R.id.tv_start_time, "截止时间：" + item.getReceiveStopTime());
                holder.setText(R.id.tv_end_time, "领取地址：" + (item.getActivity() == null ? null : item.getActivity().getReceiveAddress()));
                break;
            case 1:
                holder.setText(R.id.tv_start_time, "领取时间：" + item.getReceiveTime());
                holder.setText(R.id.tv_end_time, "参与时间：" + item.getCreateTime());
                break;
            case 2:
                holder.setText(R.id.tv_start_time, "截止时间：" + item.getReceiveStopTime());
                holder.setText(R.id.tv_end_time, "参与时间：" + item.getCreateTime());
                break;
            default:
                break;
        }
    }
}
