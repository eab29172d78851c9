/*
 * Home screen fragment that shows wallet balances, a banner of activities, a rotating announcement
 * strip, a list of extra benefits and a first-run guide. Each section observes LiveData from the
 * view models with the view lifecycle, and onResume and pull-to-refresh reload them. The first-run
 * flow is a chain: the top guide runs if its label is not yet recorded, and removal on its second
 * page posts the bottom guide. Removal of the bottom guide on its second page loads the help red
 * pocket, whose absence or dialog dismissal ends in the newcomer check. The binding field is set
 * at the end of onCreateView, and later callbacks read it.
 */
package com.renbebex.csgs.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.renbebex.architecture.ui.page.BaseFragment
import com.renbebex.csgs.R
import com.renbebex.csgs.data.bean.ActivityBean
import com.renbebex.csgs.databinding.FragmentHomeBinding
import com.renbebex.csgs.ui.activity.AllArticleActivity
import com.renbebex.csgs.ui.activity.CoinDetailActivity
import com.renbebex.csgs.ui.activity.CommissionDetailActivity
import com.renbebex.csgs.ui.activity.HelpRedPocketActivity
import com.renbebex.csgs.ui.activity.HotArticleActivity
import com.renbebex.csgs.ui.activity.InviteFriendActivity
import com.renbebex.csgs.ui.activity.MainActivity
import com.renbebex.csgs.ui.activity.PushClientActivity
import com.renbebex.csgs.ui.activity.UnlimitedDiscountActivity
import com.renbebex.csgs.ui.adapter.HomeBannerAdapter
import com.renbebex.csgs.ui.adapter.HomeMoreBenefitAdapter
import com.renbebex.csgs.ui.viewmodels.ActivitiesViewModel
import com.renbebex.csgs.ui.viewmodels.HomeFragmentViewModel
import com.renbebex.csgs.ui.viewmodels.MainActivityViewModel
import com.renbebex.csgs.ui.viewmodels.WalletViewModel
import app.core.presenter.ClickHandler
import app.process.AppLog
import app.process.ScreenAdapter
import app.core.GuideHelper
import app.core.net.api.ApiService
import app.common.ui.CommonDialogs
import app.common.ui.DecimalUtils
import app.common.ui.DialogCallback
import app.common.ui.ImageLoader
import app.common.ui.RectResizeKt
import app.common.ui.FragmentExtKt.startActivity
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.AnimationListenerAdapter
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class HomeFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so these view models are recreated with it, unlike the
     * activity-scoped one below.
     */
    private val homeFragmentViewModel by viewModels<HomeFragmentViewModel>()
    private val walletViewModel by viewModels<WalletViewModel>()
    val activitiesViewModel by viewModels<ActivitiesViewModel>()
    /**
     * Shared with the hosting activity, so rule changes made there reach this fragment's callback.
     */
    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()

    private lateinit var homeBannerAdapter: HomeBannerAdapter
    private lateinit var moreBenefitAdapter: HomeMoreBenefitAdapter
    private lateinit var binding: FragmentHomeBinding

    /**
     * Passed to startAutoScroll every time the activity list has more than one banner.
     */
    private val bannerInterval = 5000

    /**
     * Page index reported by the current guide's page listener; only the value 1 lets onRemoved go
     * on to the next stage, and it is reset to null before that happens.
     */
    private var guideStep: Int? = null

    /**
     * A null view or an id not listed matches no branch, so the click is ignored.
     */
    private val clickListener: ClickHandler = ClickHandler { v ->
        when (v?.id) {
            R.id.view_commission -> startCommissionDetailActivity()
            R.id.view_coin -> startCoinDetailActivity()
            R.id.imv_coin_one -> startPushClientActivity()
            R.id.imv_coin_two -> showHotArticles()
            R.id.imv_coin_three -> startInviteFriendActivity()
            R.id.tv_title_unlimited_discount -> startUnlimitedDiscountActivity()
            R.id.imv_help_red_pocket -> startHelpRedPocketActivity()
        }
    }

    // Added in onCreateView and removed in onDestroyView, so one view has one callback.
    private val ruleCallback = object : Observable.OnPropertyChangedCallback() {
        // Fires on any property change of rule and reloads the extra-benefit list.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            //更新我要更多数据
            homeFragmentViewModel.loadMoreBenefits()
            AppLog.log("HomeFragment#onPropertyChanged: 1111")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This local binding shadows the field until it is assigned at the end; the helpers take
        // it as a parameter because the field is still unset while they run.
        val binding =
            DataBindingUtil.inflate<FragmentHomeBinding>(
                inflater,
                R.layout.fragment_home,
                container,
                false
            )

        binding.setHomeViewModel(homeFragmentViewModel)
        binding.walletViewModel = walletViewModel
        binding.setHandler(clickListener)

        observeBalances(binding)
        initBanner(binding)
        initMoreBenefit(binding)
        initRefresh(binding)
        // Runs before the field is assigned, but its guide work is posted to the layout, so the
        // bottom guide's later reads of the field find it set.
        showTopGuideIfNeeded(binding)
        this.binding = binding

        //监听规则更新
        mainActivityViewModel.rule.addOnPropertyChangedCallback(ruleCallback)
        // The callback is registered first so that a change caused by this load is not missed.
        mainActivityViewModel.loadRule()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainActivityViewModel.rule.removeOnPropertyChangedCallback(ruleCallback)
    }

    override fun onPause() {
        super.onPause()
        // Auto-scroll resumes only when the activity-list observer runs again with more than one
        // banner, for example after the reload in onResume.
        binding.banner.stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreateView, so the first load also
        // happens here.
        refreshData()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Pull-to-refresh calls this same method; it only starts the loads, and results arrive
        // through the observers.
        homeFragmentViewModel.loadMoreBenefits()
        walletViewModel.apply {
            loadCommission()
            loadCoinInfo()
        }
        activitiesViewModel.loadActivities(1, 3)
    }

    private fun initBanner(binding: FragmentHomeBinding) {
        homeBannerAdapter = HomeBannerAdapter(childFragmentManager)
        binding.banner.adapter = homeBannerAdapter
        activitiesViewModel.getActivityList().observe(viewLifecycleOwner) {
            // A null or empty list becomes one placeholder bean, so the adapter always has a page
            // and banners.size is never zero in the modulo below.
            val banners = if (it.isNullOrEmpty()) {
                listOf(
                    ActivityBean(
                        null, null, null, null, null, null, null, null, null, null, null, -1
                    )
                )
            } else {
                it
            }

            homeBannerAdapter.setActivities(banners)

            // Cleared on each emission, so listeners from earlier lists, which still hold the old
            // size, do not stack.
            binding.banner.clearOnPageChangeListeners()
            binding.banner.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The modulo keeps the label within the list; with 3 banners, position 4 gives
                    // 4 % 3 + 1 = 2 and shows "2/3".
                    binding.tvIndicator.text = "${position % banners.size + 1}/${banners.size}"
                }
            })

            // The single placeholder page disables paging and hides the indicator.
            if (banners.size > 1) {
                binding.banner.startAutoScroll(bannerInterval)
                binding.banner.setPagingEnabled(true)
                binding.tvIndicator.visibility = View.VISIBLE
                binding.tvIndicator.text = "${1}/${banners.size}"
            } else {
                binding.banner.stopAutoScroll()
                binding.banner.setPagingEnabled(false)
                binding.tvIndicator.visibility = View.GONE
            }
        }

        activitiesViewModel.getHelpRedPocket().observe(viewLifecycleOwner) {
            // Without a red pocket the icon is hidden and the newcomer check still runs, so the
            // chain after the guides always reaches it.
            if (it == null || TextUtils.isEmpty(it.id)) {
                binding.imvHelpRedPocket.visibility = View.GONE
                onGuideDismissed()
                return@observe
            }
            binding.imvHelpRedPocket.visibility = View.VISIBLE
            ImageLoader.loadImageFromContext(
                context,
                ApiService.client.getFilePreviewUrl(it.smallImageId),
                binding.imvHelpRedPocket
            )

            // The dialog is shown only when shareCount is 0; with any other count no dialog
            // appears and this path does not call onGuideDismissed.
            if (it.shareCount == 0) {
                CommonDialogs.showRedPocket(
                    requireContext(),
                    ApiService.client.getFilePreviewUrl(it.imageId),
                    object : DialogCallback {
                        override fun onShow() {
                            startHelpRedPocketActivity()
                        }

                        override fun onDismiss() {
                            // Dismissing the red pocket dialog hands over to the newcomer check.
                            onGuideDismissed()
                        }
                    })
            }
        }
    }

    /**
     * 配置我要更多
     */
    private fun initMoreBenefit(binding: FragmentHomeBinding) {
        // Each horns emission rebuilds every child of the flipper from the new list.
        homeFragmentViewModel.apply {
            horns.observe(
                viewLifecycleOwner
            ) { list ->
                binding.viewFlipper.removeAllViews()
                for (bean in list) {
                    binding.viewFlipper.addView(TextView(requireContext()).apply {
                        text = bean.content
                        setTextColor(Color.BLACK)
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
                    })
                }
                binding.viewFlipper.apply {
                    setInAnimation(requireContext(), R.anim.home_horn_in)
                    setOutAnimation(requireContext(), R.anim.home_horn_out)
                    // ViewFlipper takes this in milliseconds, so each text stays about two
                    // seconds.
                    flipInterval = 2000
                    // With zero or one entry there is nothing to rotate, so flipping stops.
                    if (list.size > 1) {
                        startFlipping()
                    } else {
                        stopFlipping()
                    }
                    // Set on the animation object just assigned above, so each emission hooks the
                    // current in-animation.
                    inAnimation.setAnimationListener(object :
                        AnimationListenerAdapter() {
                        override fun onAnimationEnd(animation: Animation?) {
                            // Needs unreadCount to hold a value already, since !! throws on null;
                            // postValue hands the decrement to the main thread.
                            unreadCount.postValue(unreadCount.value!! - 1)
                        }
                    })
                }
            }
            // For example, starting from 2, two finished in-animations bring the count to 0 and
            // loadHorns fetches new entries, which come back through the horns observer.
            unreadCount.observe(viewLifecycleOwner
            ) { count -> if (count <= 0) loadHorns() }
        }

        moreBenefitAdapter = HomeMoreBenefitAdapter()
        // Positions other than 0 to 2 are ignored; position 1 is also the item the bottom guide
        // highlights.
        moreBenefitAdapter.setOnItemChildClickListener { _, _, position ->
            when (position) {
                0 -> startPushClientActivity()
                1 -> startAllArticleActivity()
                2 -> startInviteFriendActivity()
            }
        }
        binding.rvMoreBenefit.apply {
            adapter = moreBenefitAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        homeFragmentViewModel.moreBenefits.observe(
            viewLifecycleOwner
        ) { list -> moreBenefitAdapter.setList(list) }
    }

    /**
     * 配置刷新
     */
    private fun initRefresh(binding: FragmentHomeBinding) {
        // Only pull-down is enabled; the list has no paging.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
                // The indicator is finished through a posted call with a 100 delay, not when the
                // loads complete.
                Handler(Looper.getMainLooper()).post { refreshLayout.finishRefresh(100) }
            }
        })
    }

    /**
     * Writes the formatted commission curTotal and coin currentNum into two views of the layout
     * each time the wallet data changes.
     */
    private fun observeBalances(binding: FragmentHomeBinding) {
        walletViewModel.commissionLiveData.observe(
            viewLifecycleOwner
        ) { bean ->
            binding.mboundView3.text = DecimalUtils.formatDecimal(bean.curTotal)
        }
        walletViewModel.coinLiveData.observe(
            viewLifecycleOwner
        ) { bean -> binding.mboundView6.text = DecimalUtils.formatDecimal(bean.currentNum) }
    }

    private fun showTopGuideIfNeeded(binding: FragmentHomeBinding) {
        //是否已显示过引导
        if (GuideHelper.isGuideShown(requireContext(), "LabelHomeTop")) {
            //显示高额红包
            activitiesViewModel.loadHelpRedPocket()
            return
        }
        // Posted so the wallet and balance views have been laid out before their screen rectangles
        // are read.
        binding.layoutWallet.post {
            val p10 = ScreenAdapter.dpToPx(10f)
            val p20 = ScreenAdapter.dpToPx(20f)
            val p30 = ScreenAdapter.dpToPx(30f)

            //钱包的布局
            val walletRect = Rect()
            binding.layoutWallet.getGlobalVisibleRect(walletRect)
            val walletRectF = RectResizeKt.resize(walletRect, -p20.toFloat(), -p30.toFloat())

            //余额的布局
            val balanceRect = Rect()
            binding.mboundView9.getGlobalVisibleRect(balanceRect)
            // For example, with the wallet at left 0 and right 1080, the balance at top 500 and
            // bottom 600, and p10 = 30, this gives (30, 470, 1050, 630).
            val unlimitedCommissionRectF = RectF(
                (walletRect.left + p10).toFloat(),
                (balanceRect.top - p10).toFloat(),
                (walletRect.right - p10).toFloat(),
                (balanceRect.bottom + p10).toFloat()
            )

            //引导动画
            showTopGuideOverlay(
                walletRectF,
                unlimitedCommissionRectF,
                p10
            )
        }
    }

    private fun showBottomGuide() {
        binding.contentLayout.post {
            // Scrolls to the bottom first, so the banner and list item are on screen when they are
            // measured.
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
            // The 200 ms delay lets the scroll settle before getGlobalVisibleRect is called.
            binding.banner.postDelayed(
                {
                    val p10 = ScreenAdapter.dpToPx(10f)
                    //轮播的布局
                    val bannerAdapterRect = Rect()
                    binding.banner.getGlobalVisibleRect(bannerAdapterRect)
                    val bannerRectF =
                        RectResizeKt.resize(bannerAdapterRect, -p10.toFloat(), p10.toFloat())
                    val downloadRect = Rect()
                    // If the item at position 1 has no view, downloadRect stays all zero and is
                    // still passed on as the second highlight.
                    moreBenefitAdapter.getViewByPosition(1, R.id.item_base)?.getGlobalVisibleRect(
                        downloadRect
                    )
                    val downloadRectF = RectResizeKt.resize(downloadRect, -p10.toFloat(), p10.toFloat())
                    showBottomGuideOverlay(bannerRectF, downloadRectF, p10)
                },
                200
            )
        }
    }

    private fun showTopGuideOverlay(guideRectF: RectF, secondRectF: RectF, padding: Int) {
        val guideBuilder = NewbieGuide.with(this)
        // With alwaysShow(false), NewbieGuide shows a label only once, which is why
        // showTopGuideIfNeeded checks the same label.
        guideBuilder.setLabel("LabelHomeTop")
        guideBuilder.alwaysShow(false)
        guideBuilder.setOnGuideChangedListener(object :
            OnGuideChangedListener {
            override fun onShowed(guide: Controller) {}

            override fun onRemoved(guide: Controller?) {
                // Removal from the first page leaves guideStep at another value, so the bottom
                // guide, and with it the red pocket load, does not follow in that session.
                if (guideStep != null && guideStep == 1) {
                    guideStep = null
                    // Posted, so the next overlay starts after this removal has finished.
                    Handler(Looper.getMainLooper()).post { showBottomGuide() }
                }
            }
        })
        guideBuilder.setOnPageChangedListener { step -> guideStep = step }

        // The first page places guide_wallet below the wallet rectangle; the second places
        // guide_unlimited_commission above the balance rectangle.
        guideBuilder.addGuidePage(
            GuidePage.newInstance().apply {
                addHighLight(
                    guideRectF,
                    HighLight.Shape.ROUND_RECTANGLE,
                    padding,
                    RelativeGuide(
                        R.layout.guide_wallet,
                        Gravity.BOTTOM
                    )
                )
            }
        )
        guideBuilder.addGuidePage(
            GuidePage.newInstance().apply {
                addHighLight(
                    secondRectF,
                    HighLight.Shape.ROUND_RECTANGLE,
                    padding,
                    RelativeGuide(
                        R.layout.guide_unlimited_commission,
                        Gravity.TOP
                    )
                )
            }
        )
        guideBuilder.show()
    }

    private fun showBottomGuideOverlay(guideRectF: RectF, secondRectF: RectF, padding: Int) {
        val guideBuilder = NewbieGuide.with(this)
        guideBuilder.setLabel("LabelHomeBottom")
        guideBuilder.alwaysShow(false)
        guideBuilder.setOnGuideChangedListener(object :
            OnGuideChangedListener {
            override fun onShowed(guide: Controller) {}

            override fun onRemoved(guide: Controller?) {
                // As in the top overlay, only removal from the second page goes on: the view
                // scrolls back up and the help red pocket is loaded.
                if (guideStep != null && guideStep == 1) {
                    guideStep = null
                    Handler(Looper.getMainLooper()).post {
                        binding.contentLayout.post {
                            binding.scrollView.fullScroll(
                                View.FOCUS_UP
                            )
                        }
                        //显示高额红包
                        activitiesViewModel.loadHelpRedPocket()
                    }
                }
            }
        })
        guideBuilder.setOnPageChangedListener { step -> guideStep = step }

        guideBuilder.addGuidePage(
            GuidePage.newInstance().apply {
                addHighLight(
                    guideRectF,
                    HighLight.Shape.ROUND_RECTANGLE,
                    padding,
                    RelativeGuide(
                        R.layout.guide_activity,
                        Gravity.BOTTOM
                    )
                )
            }
        )
        guideBuilder.addGuidePage(
            GuidePage.newInstance().apply {
                addHighLight(
                    secondRectF,
                    HighLight.Shape.ROUND_RECTANGLE,
                    padding,
                    RelativeGuide(
                        R.layout.guide_share,
                        Gravity.TOP
                    )
                )
            }
        )
        guideBuilder.show()
    }

    /**
     * 全部文章
     */
    private fun startAllArticleActivity() {
        startActivity(Intent(requireContext(), AllArticleActivity::class.java))
    }

    /**
     * 代币详情
     */
    private fun startCoinDetailActivity() {
        startActivity(Intent(requireContext(), CoinDetailActivity::class.java))
    }

    /**
     * 佣金详情
     */
    private fun startCommissionDetailActivity() {
        startActivity(Intent(requireContext(), CommissionDetailActivity::class.java))
    }

    /**
     * 助力红包
     */
    private fun startHelpRedPocketActivity() {
        startActivity(
            this,
            HelpRedPocketActivity::class.java
        ) { intent ->
            activitiesViewModel.helpRedPocket?.value?.let {
                // When no red pocket value is present, the intent is started without
                // key_activity_id.
                intent.putExtra("key_activity_id", it.id)
            }
        }
    }

    /**
     * 热门文章
     */
    private fun showHotArticles() {
        HotArticleActivity.Companion.start(requireContext())
    }

    /**
     * 邀请好友
     */
    private fun startInviteFriendActivity() {
        startActivity(Intent(requireContext(), InviteFriendActivity::class.java))
    }

    /**
     * 推送客户端
     */
    private fun startPushClientActivity() {
        startActivity(Intent(requireContext(), PushClientActivity::class.java))
    }

    /**
     * 无限优惠
     */
    private fun startUnlimitedDiscountActivity() {
        startActivity(Intent(requireContext(), UnlimitedDiscountActivity::class.java))
    }

    private fun onGuideDismissed() {
        // 判断是否新用户
        if (activity is MainActivity && (activity as MainActivity).newComer == 1) {
            CommonDialogs.showNewComer(requireActivity())
        }
    }

}
