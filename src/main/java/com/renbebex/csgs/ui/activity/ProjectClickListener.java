/*
 * Click handler that opens ProjectWebDetailActivity for one project. It passes the project's id,
 * name, address, average price with unit and cover id, using the given BrandSpreadActivity as the
 * launching context.
 */
package com.renbebex.csgs.ui.activity;

import android.view.View;

import com.renbebex.csgs.data.bean.ProjectBean;

public final class ProjectClickListener implements View.OnClickListener {
    public final ProjectBean bean;
    public final BrandSpreadActivity activity;

    public ProjectClickListener(ProjectBean bean, BrandSpreadActivity activity) {
        this.bean = bean;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProjectWebDetailActivity.Companion.launch(activity, bean.getId(), bean.getProjectName(), bean.getProjectAddress(), bean.getAveragePrice(), bean.getAveragePriceUnit(), bean.getProjectCoverId());
    }
}
