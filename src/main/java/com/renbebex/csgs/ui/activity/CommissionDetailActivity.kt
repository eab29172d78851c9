/*
 * Shows a commission summary above a paged list of clients. initCustomView inflates the data-bound
 * layout and gives the binding the WalletViewModel and a click handler. It then wires
 * pull-to-refresh and load-more, observes the commission LiveData and starts the first commission
 * load. Each emission formats five amounts into the included summary views. Clicks on summary
 * tiles and links open other activities with extras, and the client list is a
 * CommissionMyClientFragment built in createFragment.
 */
package com.renbebex.csgs.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.renbebex.csgs.R
import com.renbebex.csgs.data.bean.MyClientBean
import com.renbebex.csgs.databinding.ActivityCommissionDetailBinding
import com.renbebex.csgs.ui.fragment.BaseListFragment
import com.renbebex.csgs.ui.fragment.CommissionMyClientFragment
import com.renbebex.csgs.ui.viewmodels.WalletViewModel
import app.common.ui.CommonDialogs
import app.common.ui.DialogCallback
import app.common.ui.ActivityStartersKt
import app.common.ui.DecimalUtils
import app.core.presenter.ClickHandler
import lib.architecture.common.ui.header.HeaderClickListener
import lib.architecture.common.ui.header.HeaderHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

// 我的佣金详情
class CommissionDetailActivity : BaseListActivity<MyClientBean>() {

    /**
     * Dispatches on the clicked view's id. A null view or an id not listed here does nothing,
     * because the when has no else branch.
     */
    private val mClickListener = object : ClickHandler {
        override fun onClick(view: View?) {
            when (view?.id) {
                // 不可提现佣金
                R.id.view_unavailable_commission -> {
                    // For the non-withdrawable tile, a dialog explains why nothing can be
                    // withdrawn. The callback's onShow starts TeachEarnActivity with page type 2.
                    CommonDialogs.showWalletInfo(
                        this@CommissionDetailActivity,
                        "很抱歉~当前不可提现",
                        "当前推送的客户均未到访/成交，赶紧去促成客户到访吧~",
                        null, this@CommissionDetailActivity.getString(R.string.income_prompt_client),
                        object : DialogCallback {
                            override fun onShow() {
                                // 前往教你赚钱
                                ActivityStartersKt.startActivity(this@CommissionDetailActivity, TeachEarnActivity::class.java) {
                                    it.putExtra("key_page_type", 2)
                                }

                            }
                        })
                }
                // 今日佣金
                R.id.view_commission_today -> {
                    // Opens the wallet history with type 3. The header action in attachHeadHelper
                    // opens the same screen with type 1.
                    ActivityStartersKt.startActivity(this@CommissionDetailActivity, WalletHistoryActivity::class.java) {
                        it.putExtra("key_wallet_type", 3)
                    }
                }
                // 可提现佣金
                R.id.view_commission_pending -> {
                    ActivityStartersKt.startActivity(this@CommissionDetailActivity, CashActivity::class.java) {
                        it.putExtra("key_cash_type", 0)
                        // Reads the latest emitted amount, not a fresh one. If commissionLiveData
                        // has not emitted yet, the extra is null.
                        it.putExtra("key_cash_amount", mWalletViewModel.commissionLiveData.value?.canCarry)
                    }
                }
                // 实际已提现
                R.id.view_commission_got -> {
                    ActivityStartersKt.startActivity(this@CommissionDetailActivity, MyCashActivity::class.java, null)
                }
                // 教你赚钱
                R.id.tv_teach_earn -> {
                    ActivityStartersKt.startActivity(this@CommissionDetailActivity, TeachEarnActivity::class.java, null)
                }
                // 推送客户
                R.id.tv_earn_fun -> {
                    ActivityStartersKt.startActivity(this@CommissionDetailActivity, PushClientActivity::class.java, null)
                }
                // 查看更多 -- 我的客户
                R.id.tv_title_more_benefit -> {
                    ActivityStartersKt.startActivity(this@CommissionDetailActivity, MyClientActivity::class.java, null)
                }
            }
        }
    }
    /**
     * Lazily created and scoped to this activity. The binding, the observer and the refresh
     * listener all share this one instance.
     */
    private val mWalletViewModel by viewModels<WalletViewModel>()
    private fun setupRefreshLayout(binding: ActivityCommissionDetailBinding) {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                (fragment as CommissionMyClientFragment).loadMoreClients()
                // The load-more indicator closes 1000 ms after this is posted, whether or not the
                // fragment's request has finished.
                Handler(Looper.getMainLooper()).post { binding.refreshLayout.finishLoadMore(1000) }
            }

            // Unlike the other branch, this one also reloads the commission totals before
            // reloading the clients.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mWalletViewModel.loadCommission()
                (fragment as CommissionMyClientFragment).refreshClients()
                // As with load-more, the refresh indicator closes after a fixed 1000 ms delay. It
                // does not wait for either reload to finish.
                Handler(Looper.getMainLooper()).post { binding.refreshLayout.finishRefresh(1000) }
            }
        })
    }

    override fun hasCustomView(): Boolean {
        return true
    }

    private fun observeCommissionData(binding: ActivityCommissionDetailBinding) {
        with(mWalletViewModel) {
            // The observer is tied to this activity's lifecycle, so it stops updating after the
            // activity is destroyed. It uses the emitted value without a null check.
            commissionLiveData.observe(this@CommissionDetailActivity, Observer {
                // Every field goes through DecimalUtils.formatDecimal, so all five amounts share
                // one display format.
                binding.includeCommission.curTotal.text = DecimalUtils.formatDecimal(it.curTotal)
                binding.includeCommission.dontCarry.text = DecimalUtils.formatDecimal(it.dontCarry)
                binding.includeCommission.todayNum.text = DecimalUtils.formatDecimal(it.todayNum)
                binding.includeCommission.canCarry.text = DecimalUtils.formatDecimal(it.canCarry)
                binding.includeCommission.hisTransCash.text = DecimalUtils.formatDecimal(it.hisTransCash)
            })
            // Starts the first commission load. Later loads come only from pull-to-refresh.
            loadCommission()
        }
    }

    override fun createFragment(): BaseListFragment<MyClientBean> {
        return CommissionMyClientFragment().apply {
            // The page type is passed to the fragment as the string "-1", not as an int.
            arguments = Bundle().apply { putString("key_client_page_type", "-1") }
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initCustomView() {
        // The data-bound layout becomes the whole content view, so the binding must exist before
        // anything else below uses it.
        val binding = DataBindingUtil.setContentView<ActivityCommissionDetailBinding>(this, R.layout.activity_commission_detail)
        initToolbar()
        binding.viewModel = mWalletViewModel
        binding.presenter = mClickListener
        setupRefreshLayout(binding)
        // Runs last, after viewModel and presenter are set on the binding and the refresh listener
        // is attached.
        observeCommissionData(binding)
    }

    override fun attachHeadHelper(headHelper: HeaderHelper) {
        headHelper.setRightText(4, this.getString(R.string.commission_detail))
        headHelper.setTitle(this.getString(R.string.title_commission_detail), Color.WHITE)
        // The header action opens the wallet history with type 1, unlike the today tile, which
        // uses type 3.
        headHelper.setClickListener(3, object : HeaderClickListener {

            override fun onClick() {
                this@CommissionDetailActivity.startActivity(
                    Intent(this@CommissionDetailActivity, WalletHistoryActivity::class.java).apply {
                        putExtra("key_wallet_type", 1)
                    })
            }
        })
    }
}
