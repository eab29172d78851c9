/*
 * Shows a wallet coin summary above a list of hot articles, and sends taps on the summary to
 * cash-out, history, rules and activity screens. initCustomView binds the layout to the wallet
 * view model, then sets up pull-to-refresh and observes the coin figures. The figures are fetched
 * once the observer is attached and again on every refresh. The article list lives in a nested
 * fragment whose own refresh and load-more are turned off, so the activity's refresh layout drives
 * its paging. The unavailable-coin dialog can lead to an activity fetch, and the number of results
 * picks the next screen.
 */
package com.renbebex.csgs.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.core.ApiConfig
import app.core.net.BaseListObserver
import app.common.ui.CommonDialogs
import app.common.ui.DecimalUtils
import app.common.ui.DialogCallback
import app.common.ui.ActivityStartersKt
import app.core.presenter.ClickHandler
import lib.architecture.common.ui.header.HeaderClickListener
import lib.architecture.common.ui.header.HeaderHelper
import com.renbebex.architecture.data.response.BaseBean
import com.renbebex.architecture.data.response.BaseListBean
import com.renbebex.csgs.R
import com.renbebex.csgs.data.bean.ActivityBean
import com.renbebex.csgs.data.bean.CoinBean
import com.renbebex.csgs.data.bean.HotArticleBean
import com.renbebex.csgs.databinding.ActivityCoinDetailBinding
import com.renbebex.csgs.ui.fragment.BaseListFragment
import com.renbebex.csgs.ui.fragment.HotArticleFragment
import com.renbebex.csgs.ui.viewmodels.ActivitiesViewModel
import com.renbebex.csgs.ui.viewmodels.WalletViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * The list item type is HotArticleBean; createFragment supplies the fragment that the refresh
 * handlers later cast back to CoinDetailArticleFragment.
 */
class CoinDetailActivity : BaseListActivity<HotArticleBean>() {

    /**
     * Shared by the data binding, the coin observer, the refresh handler and the cash-out click,
     * which reads its latest value.
     */
    private val walletModel: WalletViewModel by viewModels()
    private val activitiesModel: ActivitiesViewModel by viewModels()

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initCustomView() {
        // The binding has to exist before setupRefresh and observeCoin run, since both use its
        // views.
        val binding = DataBindingUtil.setContentView<ActivityCoinDetailBinding>(this, R.layout.activity_coin_detail)
        initToolbar()
        binding.viewModel = walletModel
        binding.presenter = clickListener
        // refresh
        setupRefresh(binding)
        // observe coinLiveData
        observeCoin(binding)
    }

    override fun attachHeadHelper(headHelper: HeaderHelper) {
        // The header link opens the wallet history with type 2, while the today-coin tile below
        // opens the same screen with type 4.
        headHelper.setRightText(4, getString(R.string.coin_detail))
        headHelper.setTitle(getString(R.string.title_coin_detail), -1)
        headHelper.setClickListener(3, object : HeaderClickListener {
            override fun onClick() {
                startActivity(Intent(this@CoinDetailActivity, WalletHistoryActivity::class.java).apply {
                    putExtra("key_wallet_type", 2)
                })
            }
        })
    }

    /**
     * 触发刷新相应事件
     */
    private fun setupRefresh(binding: ActivityCoinDetailBinding) {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                (fragment as CoinDetailArticleFragment).loadMore()
                // finishLoadMore(1000) closes the footer after a fixed one-second delay, posted to
                // the main looper, whether or not the fragment's next page has arrived yet.
                Handler(Looper.getMainLooper()).post { binding.refreshLayout.finishLoadMore(1000) }
            }

            // Unlike the handler above, this one also reloads the coin figures before it asks the
            // fragment to reload the articles.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                walletModel.loadCoinInfo()
                (fragment as CoinDetailArticleFragment).reloadData()
                // Same fixed delay for the header; the coin figures and the first article page
                // reload independently of this timing.
                Handler(Looper.getMainLooper()).post { binding.refreshLayout.finishRefresh(1000) }
            }
        })
    }

    /**
     * 更新金币内容
     */
    private fun observeCoin(binding: ActivityCoinDetailBinding) {
        // Each emission rewrites all five summary text views, so one new CoinBean updates the
        // whole summary at once.
        walletModel.coinLiveData.observe(this, object : Observer<CoinBean> {
            override fun onChanged(bean: CoinBean) {
                binding.tvCurrentNum.text = DecimalUtils.formatDecimal(bean.currentNum)
                binding.tvDontCarry.text = DecimalUtils.formatDecimal(bean.dontCarry)
                binding.tvTodayNum.text = DecimalUtils.formatDecimal(bean.todayNum)
                binding.tvCanCarry.text = DecimalUtils.formatDecimal(bean.canCarry)
                binding.tvHisTransCash.text = DecimalUtils.formatDecimal(bean.hisTransCash)
            }
        })
        // Starts the first fetch only after the observer is attached; later fetches come from
        // onRefresh.
        walletModel.loadCoinInfo()
    }

    private fun openRulesPage() {
        CommonDialogs.showCoinFaq(this)
    }

    private val clickListener = object : ClickHandler {
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.fl_more_benefit -> {
                    ActivityStartersKt.startActivity(this@CoinDetailActivity, HotArticleActivity::class.java, null)
                }
                R.id.iv_rules -> {
                    openRulesPage()
                }
                R.id.view_coin_got -> {
                    // my cash
                    ActivityStartersKt.startActivity(this@CoinDetailActivity, MyCashActivity::class.java, null)
                }
                R.id.view_coin_pending -> {
                    // go cash
                    ActivityStartersKt.startActivity(this@CoinDetailActivity, CashActivity::class.java) {
                        it.putExtra("key_cash_type", 1)
                        // If no coin data has loaded yet, the LiveData value is null and both
                        // amount extras are put as null.
                        it.putExtra("key_cash_amount", walletModel.coinLiveData.value?.canCarry)
                        it.putExtra("key_cash_rmb", walletModel.coinLiveData.value?.canCarryRmb)
                    }
                }
                R.id.view_coin_today -> {
                    // coin history
                    startActivity(Intent(this@CoinDetailActivity, WalletHistoryActivity::class.java).apply {
                        putExtra("key_wallet_type", 4)
                    })
                }
                R.id.view_unavailable_coin -> {
                    // 打开不可提现金币提示窗口
                    CommonDialogs.showWalletInfo(this@CoinDetailActivity,
                            "很抱歉~当前不可提现",
                            "当金币为达到${ApiConfig.rule?.goldPackMinTransNum}即可提现，赶紧去积攒金币吧~",
                            getString(R.string.income_participate_direct),
                            getString(R.string.income_prompt_client),
                            object : DialogCallback {
                                override fun onShow() {
                                    super.onShow()
                                    // Opening the teaching page happens in onShow, after the
                                    // default DialogCallback onShow has run.
                                    startActivity(Intent(this@CoinDetailActivity, TeachEarnActivity::class.java).apply {
                                        putExtra("key_page_type", 1)
                                    })
                                }

                                override fun onCancel() {
                                    // Cancelling the dialog is what starts the activity lookup.
                                    loadActivities()
                                }
                            })
                }
            }
        }
    }

    private fun loadActivities() {
        // load activities
        activitiesModel.fetchActivities(1, 20, object : BaseListObserver<ActivityBean>() {
            override fun onSuccess(bean: BaseListBean<ActivityBean>) {
                if (bean.list.isNullOrEmpty()) {
                    showToast("暂时没有可参与的活动，敬请期待！")
                    return
                }
                // The non-null assertion holds because the isNullOrEmpty check above already
                // returned on a null list.
                if (bean.list!!.size == 1) {
                    ActivityStartersKt.startActivity(this@CoinDetailActivity, PresentDetailActivity::class.java) {
                        it.putExtra("key_present_id", bean.list!![0].id)
                    }
                } else {
                    ActivityStartersKt.startActivity(this@CoinDetailActivity, UnlimitedDiscountActivity::class.java, null)
                }
            }

            override fun onFailed(bean: BaseBean<BaseListBean<ActivityBean>>) {
                // On failure the user sees the message carried in the response bean as a toast.
                showToast(bean.message)
            }
        })
    }

    override fun hasCustomView(): Boolean {
        return true
    }

    override fun createFragment(): BaseListFragment<HotArticleBean> {
        // Returns the nested fragment type so the casts in setupRefresh succeed; its arguments
        // carry page type 2.
        return CoinDetailArticleFragment().apply {
            arguments = Bundle().apply {
                putInt("key_page_type", 2)
            }
        }
    }


    /**
     * Lets the activity page the list: reloadData asks for page 1, and loadMore asks for the page
     * after the current page value, both through loadPage inherited from HotArticleFragment.
     */
    class CoinDetailArticleFragment : HotArticleFragment() {
        fun reloadData() {
            loadPage(1)
        }

        fun loadMore() {
            loadPage(page + 1)
        }


        /**
         * Both switches return false; the activity's refreshLayout calls reloadData and loadMore
         * instead.
         */
        override fun hasLoadMore(): Boolean {
            return false
        }

        override fun hasRefresh(): Boolean {
            return false
        }
    }
}
