/*
 * Builds the clients tab from data binding and a child MyClientFragment. onCreateView inflates the
 * layout, binds the WalletViewModel and one click handler, and attaches the child list on first
 * creation. Pull to refresh reloads the commission and the child's first page, and onResume
 * reloads the commission again. The click handler routes by view id to wallet, cash and client
 * screens, and compares the view with binding fields for the two views it matches by reference.
 */
package com.renbebex.csgs.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.ui.CommonDialogs
import app.common.ui.DialogCallback
import app.common.ui.FragmentExtKt.startActivity
import app.core.presenter.ClickHandler
import com.renbebex.architecture.ui.page.BaseFragment
import com.renbebex.csgs.R
import com.renbebex.csgs.databinding.FragmentClientsBinding
import com.renbebex.csgs.ui.activity.CashActivity
import com.renbebex.csgs.ui.activity.MyCashActivity
import com.renbebex.csgs.ui.activity.MyClientActivity
import com.renbebex.csgs.ui.activity.OnlineClientActivity
import com.renbebex.csgs.ui.activity.PushClientActivity
import com.renbebex.csgs.ui.activity.TeachEarnActivity
import com.renbebex.csgs.ui.activity.WalletHistoryActivity
import com.renbebex.csgs.ui.viewmodels.WalletViewModel

/**
 * 客户: the commission card, the online visitors entry and this week's clients (MyClientFragment,
 * page type "-2") with a link to all clients.
 */
class ClientsFragment : BaseFragment() {

    /**
     * Scoped to this fragment through viewModels, so it outlives the fragment's view; the binding
     * reads its data through setViewModel.
     */
    private val walletViewModel by viewModels<WalletViewModel>()
    private lateinit var binding: FragmentClientsBinding
    private lateinit var clientFragment: MyClientFragment

    /**
     * Every clickable view shares this one handler through binding.setListener; a null view falls
     * to the else branch and matches nothing.
     */
    private val clickListener = ClickHandler { v ->
        when (v?.id) {
            // 不可提现佣金
            R.id.view_unavailable_commission -> CommonDialogs.showWalletInfo(
                requireContext(),
                "很抱歉~当前不可提现",
                "当前推送的客户均未到访/成交，赶紧去促成客户到访吧~",
                null, getString(R.string.income_prompt_client),
                object : DialogCallback {
                    override fun onShow() {
                        startActivity(this@ClientsFragment, TeachEarnActivity::class.java) {
                            it.putExtra("key_page_type", 2)
                        }
                    }
                })
            // 今日佣金
            R.id.view_commission_today -> startActivity(this, WalletHistoryActivity::class.java) {
                it.putExtra("key_wallet_type", 3)
            }
            // 可提现佣金
            R.id.view_commission_pending -> startActivity(this, CashActivity::class.java) {
                it.putExtra("key_cash_type", 0)
                // Reads the last commission value the view model holds, which may be null if no
                // commission has loaded yet.
                it.putExtra("key_cash_amount", walletViewModel.commissionLiveData.value?.canCarry)
            }
            // 实际已提现
            R.id.view_commission_got -> startActivity(Intent(requireContext(), MyCashActivity::class.java))
            // 教你赚钱
            R.id.tv_teach_earn -> startActivity(Intent(requireContext(), TeachEarnActivity::class.java))
            // 推送客户
            R.id.tv_earn_fun -> startActivity(Intent(requireContext(), PushClientActivity::class.java))
            else -> when (v) {
                // 线上客户
                binding.clOnlineClients -> startActivity(Intent(requireContext(), OnlineClientActivity::class.java))
                // 查看更多 -- 我的客户
                binding.tvMoreClients -> startActivity(Intent(requireContext(), MyClientActivity::class.java))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clients, container, false)
        // A tab has no way back: the shared toolbar only shows the title.
        binding.root.findViewById<Toolbar>(R.id.id_toolbar).navigationIcon = null
        binding.root.findViewById<TextView>(R.id.id_toolbar_title).setText(R.string.nav_clients)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(walletViewModel)
        binding.setListener(clickListener)

        // After recreation the fragment manager has already restored the child, so it is reused
        // instead of a second one being added into fl_container.
        clientFragment = childFragmentManager.findFragmentById(R.id.fl_container) as MyClientFragment?
            ?: MyClientFragment().apply {
                arguments = Bundle().apply { putString("key_client_page_type", "-2") }
            }.also { childFragmentManager.beginTransaction().add(R.id.fl_container, it).commit() }
        // The outer layout only refreshes; load more is turned off on it.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            walletViewModel.loadCommission()
            // clientFragment is set earlier in onCreateView, before this listener can run, so the
            // lateinit read never finds it unset.
            clientFragment.loadPage(1)
            // The spinner is ended on a later main-loop turn with a 100 ms delay, without waiting
            // for either request to finish.
            Handler(Looper.getMainLooper()).post { refreshLayout.finishRefresh(100) }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this tab, so the commission card reloads after the cash or
        // wallet screens close.
        walletViewModel.loadCommission()
    }
}
