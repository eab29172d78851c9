/*
 * Screen with no code of its own beyond passing its layout resource to BaseActivity's constructor.
 */
package com.renbebex.csgs.ui.activity;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;

public final class MyActivitiesBenefitActivity extends BaseActivity {
    public MyActivitiesBenefitActivity() {
        super(R.layout.activity_my_activities_benefit);
    }
}
