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
import app.lib.common.ui.formatDecimal
import app.lib.common.ui.openActivity
import app.lib.common.ui.startActivity
import app.lib.base.ClickHandler
import app.lib.base.widget.header.HeaderClickListener
import app.lib.base.widget.header.HeaderHelper
import h.p.a.b.d.a.f_2
import h.p.a.b.d.c.h_2

// 我的佣金详情
class CommissionDetailActivity : BaseListActivity<MyClientBean>() {

    private val mClickListener = object : ClickHandler {
        override fun onClick(view: View?) {
            // A null view matches no branch, so nothing happens.
            when (view?.id) {
                // 不可提现佣金
                R.id.view_unavailable_commission -> {
                    CommonDialogs.showPromptDialog(
                        this@CommissionDetailActivity,
                        "很抱歉~当前不可提现",
                        "当前推送的客户均未到访/成交，赶紧去促成客户到访吧~",
                        null, this@CommissionDetailActivity.getString(R.string.income_prompt_client),
                        object : DialogCallback {
                            // The tutorial opens from onShow with page type 2; the tv_teach_earn
                            // link opens it without that extra.
                            override fun onShow() {
                                // 前往教你赚钱
                                this@CommissionDetailActivity.startActivity(TeachEarnActivity::class.java) {
                                    it.putExtra("key_page_type", 2)
                                }

                            }
                        })
                }
                // 今日佣金
                R.id.view_commission_today -> {
                    this@CommissionDetailActivity.startActivity(WalletHistoryActivity::class.java) {
                        // Wallet type 3 is used for today's commission; the header button uses
                        // type 1.
                        it.putExtra("key_wallet_type", 3)
                    }
                }
                // 可提现佣金
                R.id.view_commission_pending -> {
                    this@CommissionDetailActivity.startActivity(CashActivity::class.java) {
                        it.putExtra("key_cash_type", 0)
                        // The value is null until the first commission result has been delivered,
                        // so the amount extra can be null.
                        it.putExtra("key_cash_amount", mWalletViewModel.commissionLiveData.value?.canCarry)
                    }
                }
                // 实际已提现
                R.id.view_commission_got -> {
                    this@CommissionDetailActivity.openActivity(MyCashActivity::class.java)
                }
                // 教你赚钱
                R.id.tv_teach_earn -> {
                    this@CommissionDetailActivity.openActivity(TeachEarnActivity::class.java)
                }
                // 推送客户
                R.id.tv_earn_fun -> {
                    this@CommissionDetailActivity.openActivity(PushClientActivity::class.java)
                }
                // 查看更多 -- 我的客户
                R.id.tv_title_more_benefit -> {
                    this@CommissionDetailActivity.openActivity(MyClientActivity::class.java)
                }
            }
        }
    }
    private val mWalletViewModel by viewModels<WalletViewModel>()
    private fun setupRefreshLayout(binding: ActivityCommissionDetailBinding) {
        binding.refreshLayout.F(object : h_2 {
            override fun a(refreshLayout: f_2) {
                (fragment as CommissionMyClientFragment).refreshClients()
                // Posting to the main looper defers this call until the current callback has
                // returned.
                Handler(Looper.getMainLooper()).post { binding.refreshLayout.n(1000) }
            }

            // Unlike the other branch, this one also reloads the commission totals before loading
            // more clients.
            override fun e(refreshLayout: f_2) {
                mWalletViewModel.loadCommission()
                (fragment as CommissionMyClientFragment).loadMoreClients()
                Handler(Looper.getMainLooper()).post { binding.refreshLayout.c(1000) }
            }
        })
    }

    override fun hasCustomView(): Boolean {
        return true
    }

    private fun observeCommissionData(binding: ActivityCommissionDetailBinding) {
        with(mWalletViewModel) {
            // Bound to this activity's lifecycle; each result rewrites all five commission texts
            // through formatDecimal.
            commissionLiveData.observe(this@CommissionDetailActivity, Observer {
                binding.includeCommission.tvCurrentCommission.text = it.curTotal.formatDecimal()
                binding.includeCommission.tvUnavailableCommission.text = it.dontCarry.formatDecimal()
                binding.includeCommission.tvCommissionToday.text = it.todayNum.formatDecimal()
                binding.includeCommission.tvCommissionPending.text = it.canCarry.formatDecimal()
                binding.includeCommission.tvCommissionGot.text = it.hisTransCash.formatDecimal()
            })
            // Requested only after the observer is registered.
            loadCommission()
        }
    }

    override fun createFragment(): BaseListFragment<MyClientBean> {
        return CommissionMyClientFragment().apply {
            // The page type is passed as the string "-1", not as an int.
            arguments = Bundle().apply { putString("key_client_page_type", "-1") }
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initCustomView() {
        // The binding must exist before the click handler, refresh listeners and observer are
        // attached below.
        val binding = DataBindingUtil.setContentView<ActivityCommissionDetailBinding>(this, R.layout.activity_commission_detail)
        initToolbar()
        binding.viewModel = mWalletViewModel
        binding.presenter = mClickListener
        setupRefreshLayout(binding)
        observeCommissionData(binding)
    }

    override fun configureHeader(headHelper: HeaderHelper) {
        headHelper.setRightText(4, this.getString(R.string.commission_detail))
        headHelper.setTitle(this.getString(R.string.title_commission_detail), Color.WHITE)
        headHelper.setRightButton(3, object : HeaderClickListener {
            override fun onClick() {
                this@CommissionDetailActivity.startActivity(
                    Intent(this@CommissionDetailActivity, WalletHistoryActivity::class.java).apply {
                        putExtra("key_wallet_type", 1)
                    })
            }
        })
    }
}
