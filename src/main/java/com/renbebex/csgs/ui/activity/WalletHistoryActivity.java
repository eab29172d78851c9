/*
 * Shows wallet history for the wallet type given in the "key_wallet_type" intent extra. Types 1
 * and 2 inflate a tabbed pager that holds two WalletHistoryFragment pages, and types 3 and 4
 * inflate a stub that holds a single fragment. Any other type, including a missing extra, shows no
 * history. The header title is picked from the same extra.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.fragment.WalletHistoryFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import lib.architecture.common.ui.header.HeaderHelper;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public final class WalletHistoryActivity extends BaseActivity {

    public WalletHistoryActivity() {
        super(R.layout.activity_wallet_history);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent or extra gives -1, which reaches the default branch in
        // setupHistoryByType.
        int walletType = intent != null ? intent.getIntExtra("key_wallet_type", -1) : -1;
        setupHistoryByType(walletType);
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        Intent intent = getIntent();
        int walletType = intent != null ? intent.getIntExtra("key_wallet_type", -1) : -1;
        // Stays the general title for any type other than 1 to 4.
        @StringRes int titleRes = R.string.title_wallet_history;
        switch (walletType) {
            case 2:
                titleRes = R.string.title_coin_history;
                break;
            case 1:
                titleRes = R.string.title_commission_history;
                break;
            case 4:
                titleRes = R.string.title_today_coin_history;
                break;
            case 3:
                titleRes = R.string.title_today_commission_history;
                break;
            default:
                break;
        }
        headHelper.setMode(1);
        headHelper.setTitle(getString(titleRes));
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * The stub is inflated first, then one WalletHistoryFragment is added to fl_container. Its
     * wallet-type argument lets it show the matching history.
     */
    public final void addHistoryFragment(int walletType) {
        ViewStub viewStub = findViewById(R.id.vs_today_history);
        viewStub.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putInt("key_wallet_type", walletType);
        ft.add(R.id.fl_container, WalletHistoryFragment.class, args).commit();
    }

    /**
     * Types 1 and 2 each get two tabs, an income label and a spending label. Types 3 and 4 share
     * the single-fragment layout.
     */
    public final void setupHistoryByType(int walletType) {
        switch (walletType) {
            case 1:
                setupTabbedHistory(new int[]{R.string.wallet_tab_commission_income, R.string.wallet_tab_commission_spand}, walletType);
                break;
            case 2:
                setupTabbedHistory(new int[]{R.string.wallet_tab_coin_income, R.string.wallet_tab_coin_spand}, walletType);
                break;
            case 3:
            case 4:
                addHistoryFragment(walletType);
                break;
            default:
                break;
        }


    }

    /**
     * Inflates the tabbed stub, then builds one pager page per label resource. The views are
     * looked up after the stub is inflated. The tab layout is linked only after the adapter is
     * set, so it can read the page titles.
     */
    public final void setupTabbedHistory(@StringRes int[] resources, int walletType) {
        ViewStub viewStub = findViewById(R.id.vs_history);
        viewStub.setVisibility(View.VISIBLE);
        ViewPager vpContent = findViewById(R.id.vp_content);
        SmartTabLayout tabLayout = findViewById(R.id.tab_layout);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        int detailType = 0;
        for (int resource : resources) {
            Bundle bundle = new Bundle();
            // Incremented before use, so detail types start at 1: the first label (income) gets 1
            // and the second (spending) gets 2.
            detailType++;
            bundle.putInt("key_wallet_type", walletType);
            bundle.putInt("key_DETAIL_TYPE", detailType);
            creator.add(resource, WalletHistoryFragment.class, bundle);
        }
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                getSupportFragmentManager(), creator.create());

        vpContent.setAdapter(adapter);
        tabLayout.setViewPager(vpContent);
    }
}
