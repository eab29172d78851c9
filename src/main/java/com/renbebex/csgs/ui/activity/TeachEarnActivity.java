/*
 * Shows a tall instruction image inside a zoomable view, with the image and the title both chosen
 * from the "key_page_type" extra. onCreate maps the type to an asset file, and attachHeadHelper
 * maps it to a title. Types 1 and 2 give the coin and commission explanations, and any other value
 * gives the default earning guide.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;

import lib.architecture.common.ui.header.HeaderHelper;

import java.util.HashMap;

public final class TeachEarnActivity extends BaseActivity {
    public int pageType;// 1：金币提现提示，2：分佣金额提现说明
    public HashMap<Integer, View> viewCache;

    public TeachEarnActivity() {
        super(R.layout.activity_teach_earn_money);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing Intent or extra gives 0, which selects the default image.
        pageType = intent != null ? intent.getIntExtra("key_page_type", 0) : 0;
        String name;
        switch (pageType) {
            case 1:
                name = "img_coin_prompt";
                break;
            case 2:
                name = "img_commission_prompt";
                break;
            default:
                name = "img_teach_earn_money";
                break;
        }
        SubsamplingScaleImageView bvContent = (SubsamplingScaleImageView) findCachedViewById(R.id.bv_content);
        // The asset name is the chosen base name plus ".png"; for example, type 2 loads
        // "img_commission_prompt.png".
        bvContent.setImage(ImageSource.asset(name + ".png"));
        // SCALE_TYPE_START fills the view at minimum zoom and anchors the image at its top-left,
        // so a long image opens at its start.
        bvContent.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        Intent intent = getIntent();
        // The extra is read again here instead of trusting the field, so the title follows the
        // same mapping whichever of this method and onCreate runs first.
        pageType = intent != null ? intent.getIntExtra("key_page_type", 0) : 0;
        String title;
        switch (pageType) {
            case 1:
                title = "金币促成提现说明";
                break;
            case 2:
                title = "佣金促成提现说明";
                break;
            default:
                title = getString(R.string.title_teach_earn);
                break;
        }
        headHelper.setTitle(title);
    }

    /**
     * Each id is searched for once and then served from the map.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
