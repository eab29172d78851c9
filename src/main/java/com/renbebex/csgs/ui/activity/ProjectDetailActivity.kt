/*
 * Shows the detail screen for one project. The id from the launching intent goes to the view
 * model's loadProject. Each value the project LiveData emits builds the top pager of media tabs
 * and fills the text views and the rich-text WebView. The WebView first loads a bundled HTML page,
 * and the stored detail text is pushed into it once that page finishes, so projectDetails must be
 * set before the load starts. Scrolling fades the title bar in, and the share button runs a chain:
 * server action, share dialog, cover download on an IO thread, then a share call on the main
 * thread.
 */
package com.renbebex.csgs.ui.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.renbebex.architecture.data.response.BaseBean
import com.renbebex.architecture.ui.page.BaseActivity
import com.renbebex.csgs.R
import com.renbebex.csgs.data.bean.ProjectBean
import com.renbebex.csgs.ui.fragment.Project720Fragment
import com.renbebex.csgs.ui.fragment.ProjectHVRFragment
import com.renbebex.csgs.ui.fragment.ProjectImageFragment
import com.renbebex.csgs.ui.fragment.ProjectTopFragment
import com.renbebex.csgs.ui.viewmodels.ProjectViewModel
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import app.core.presenter.ClickHandler
import app.process.ScreenUtils
import app.process.ScreenAdapter
import app.core.net.BaseObserver
import app.core.net.api.ApiService
import app.repository.ArticleRepository
import app.common.ui.DialogCallback
import app.common.ui.HvrHelper
import app.common.ui.ImageLoader
import app.common.ui.ShareHelper
import app.common.ui.ShareUtils
import app.common.ui.ActivityStartersKt
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

/**
 * @describe 项目详情页面
 */
class ProjectDetailActivity : BaseActivity(R.layout.activity_project_detail),
    ProjectTopFragment.PageTypeListener {
    /**
     * Holds the project LiveData and the load call; shareProject also hands its Rx subscription to
     * this view model's addDisposable.
     */
    private val viewModel by viewModels<ProjectViewModel>()

    /**
     * Read from the "key_project_id" extra in onCreate and null when that extra is absent. It is
     * sent to loadProject, the panorama tab, the share action and both share calls.
     */
    private var projectId: String? = null
    /**
     * Replaced with a new adapter each time the project LiveData emits and addTabs runs.
     */
    private var pagerAdapter: FragmentPagerItemAdapter? = null
    /**
     * Title-bar alpha units per pixel of scroll, computed once in setupScrollListener and read by
     * every scroll callback.
     */
    private var alphaScale = 0.0
    /**
     * Carries the detail rich text from bindProjectInfo to the WebView's onPageFinished, which
     * passes it into the loaded page.
     */
    private var projectDetails: String? = null

    // Views of activity_project_detail, looked up on first use (after setContentView).
    private val imv_back by lazy { findViewById<ImageView>(R.id.imv_back)!! }
    private val imv_share by lazy { findViewById<ImageView>(R.id.imv_share)!! }
    private val mbtn_push_client by lazy { findViewById<MaterialButton>(R.id.mbtn_push_client)!! }
    private val stl_tabs by lazy { findViewById<SmartTabLayout>(R.id.stl_tabs)!! }
    private val vp_top by lazy { findViewById<ViewPager>(R.id.vp_top)!! }
    private val tv_title by lazy { findViewById<TextView>(R.id.tv_title)!! }
    private val tv_project_name by lazy { findViewById<TextView>(R.id.tv_project_name)!! }
    private val tv_project_type by lazy { findViewById<TextView>(R.id.tv_project_type)!! }
    private val tv_average_price by lazy { findViewById<TextView>(R.id.tv_average_price)!! }
    private val tv_address by lazy { findViewById<TextView>(R.id.tv_address)!! }
    private val tv_three by lazy { findViewById<TextView>(R.id.tv_three)!! }
    private val wv_content by lazy { findViewById<WebView>(R.id.wv_content)!! }
    private val cl_title by lazy { findViewById<ConstraintLayout>(R.id.cl_title)!! }
    private val scrollView by lazy { findViewById<NestedScrollView>(R.id.scrollView)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // This must run before observeProject, because loadProject and the panorama tab bundle
            // both read projectId.
            projectId = it.getStringExtra("key_project_id")

        }
        imv_back.setOnClickListener(clickListener::onClick)
        imv_share.setOnClickListener(clickListener::onClick)
        mbtn_push_client.setOnClickListener(clickListener::onClick)
        // The WebView client has to be in place before any project value can trigger a page load,
        // which is why setup runs before observeProject.
        setupWebView()
        setupScrollListener()

        //data
        observeProject()
    }

    /**
     * 根据项目信息初始化顶部tab
     * @param info
     */
    private fun addTabs(info: ProjectBean) {
        // Tabs are added in a fixed order: images, VR, panorama, HVR. Each tab is added only when
        // its own condition holds, so the pager can end up with zero to four tabs.
        val pagerAdapterBuilder = FragmentPagerItems.with(this)

        // 图片
        if (!info.bannerList.isNullOrEmpty()) {
            pagerAdapterBuilder.add(
                "图片",
                ProjectImageFragment::class.java
            )
        }

        // 3D
        if (info.project3dSwitch == 1) {
            // The VR tab's fragment receives page type 0 under "key_page_type".
            val b = Bundle()
            b.putInt("key_page_type", 0)
            pagerAdapterBuilder.add(
                "VR", ProjectTopFragment::class.java,
                b
            )
        }
        // The panorama tab needs both the switch set to 1 and a non-empty URL. Its bundle carries
        // the project id, name, cover id and isMini set to 2.
        if (info.projectPanoramaSwitch == 1 && !TextUtils.isEmpty(info.projectPanoramaUrl)) {
            val b = Bundle()
            b.putString("key_project_id", projectId)
            b.putInt("isMini", 2)
            b.putString("key_project_720_url", info.projectPanoramaUrl)
            b.putString("key_project_name", info.projectName)
            b.putString("key_project_cover_url", info.projectCoverId)
            pagerAdapterBuilder.add(
                "全景",
                Project720Fragment::class.java,
                b
            )
        }
        // With the switch on, the Android sign plus URL pair wins. The iOS URL is only a fallback,
        // and with neither of them present there is no HVR tab even though the switch is 1.
        if (info.projectMobileHvrSwitch == 1) {
            //HVR
            if (!TextUtils.isEmpty(info.projectMobileHvrAndroidUniqueSign)
                && !TextUtils.isEmpty(info.projectMobileHvrAndroidUrl)
            ) {
                val bundle = Bundle()
                bundle.putString(HvrHelper.pkgKey, info.projectMobileHvrAndroidUniqueSign)
                bundle.putString(HvrHelper.downloadUrlKey, info.projectMobileHvrAndroidUrl)
                bundle.putString(HvrHelper.versionKey, info.projectMobileHvrAndroidAppVersion)
                bundle.putString("key_project_cover", info.projectCoverId)
                pagerAdapterBuilder.add(
                    "HVR",
                    ProjectHVRFragment::class.java,
                    bundle
                )
            } else if (!TextUtils.isEmpty(info.projectMobileHvrIosUrl)) {
                val bundle = Bundle()
                bundle.putString("key_ios_url", info.projectMobileHvrIosUrl)
                pagerAdapterBuilder.add(
                    "HVR",
                    ProjectHVRFragment::class.java,
                    bundle
                )
            }
        }
        // Each tab is an inflated TextView that shows the adapter's page title for its position.
        stl_tabs.setCustomTabView(object : SmartTabLayout.TabProvider {
            override fun createTabView(container: ViewGroup?, position: Int, adapter: PagerAdapter): View? {
                val tabIcon = LayoutInflater.from(this@ProjectDetailActivity)
                    .inflate(R.layout.tab_house_detail_banner, container, false) as TextView
                tabIcon.text = adapter.getPageTitle(position)
                return tabIcon
            }
        })
        //viewpager
        pagerAdapter = FragmentPagerItemAdapter(
            supportFragmentManager,
            pagerAdapterBuilder.create()
        )
        // The adapter must be set before setViewPager, since the tab strip builds its tabs from
        // the pager's adapter.
        vp_top.adapter = pagerAdapter
        stl_tabs.setViewPager(vp_top)
    }

    private fun bindProjectInfo(info: ProjectBean) {
        tv_title.text = info.projectName
        tv_project_name.text = info.projectName
        tv_project_type.text = info.projectType
        tv_average_price.text = info.averagePriceStr
        tv_address.text = info.projectAddress
        // The deal-money line is hidden when its message is null or empty.
        if (TextUtils.isEmpty(info.projectDealMoneyMsg)) {
            tv_three.visibility = View.GONE
        } else {
            tv_three.visibility = View.VISIBLE
            tv_three.text = info.projectDealMoneyMsg
        }
        //详情富文本
        if (!TextUtils.isEmpty(info.projectDetails)) {
            // projectDetails is stored before loadUrl so that onPageFinished finds it. When the
            // details are empty, no page is loaded and the field keeps any earlier value.
            projectDetails = info.projectDetails
            wv_content.loadUrl("file:///android_asset/html/project_rich_text.html")
        }
    }

    /**
     * 设置监听
     */
    private fun setupScrollListener() {
        // mutate() gives this view its own drawable state, so changing the alpha does not alter
        // other users of the same background. Scroll position 0 starts fully transparent.
        val background = cl_title.background?.mutate()
        background?.alpha = 0 //0~255透明度值
        // The title text starts with alpha 0, in the same gray (51, 51, 51) that the scroll
        // callback fades in.
        tv_title.setTextColor(Color.argb(0, 51, 51, 51))

        val screenHeight = ScreenUtils.getScreenHeight()
        // This is the scroll distance over which the bar reaches full opacity. For example, on a
        // 1920 px screen where 72 dp is 216 px, reText is 1080 - 216 = 864, so alphaScale is 255 /
        // 864 ≈ 0.295.
        val reText = (screenHeight * 9 / 16 - ScreenAdapter.dpToPx(72f)).toDouble()
        alphaScale = 255 / reText

        val onScrollChangeListener =
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                var alpha = (alphaScale * scrollY).toInt()
                // Values of 250 and above snap to fully opaque. With the example scale, scrollY
                // 848 gives 250 and so becomes 255, while negative values clamp to 0.
                if (alpha >= 250) {
                    alpha = 255
                } else if (alpha < 0) {
                    alpha = 0
                }
                // Past alpha 180 the bar is mostly opaque, so black icons replace the white ones.
                // With the example scale this happens from about scrollY 614.
                if (alpha > 180) {
                    imv_back.setImageResource(R.drawable.ic_navi_back_black)
                    imv_share.setImageResource(R.drawable.ic_share_black)
                } else {
                    imv_back.setImageResource(R.drawable.ic_navi_back_white)
                    imv_share.setImageResource(R.drawable.ic_share_white)
                }


                // The background is mutated again on each call so the alpha lands on this view's
                // own drawable instance.
                val background2 = cl_title.background?.mutate()
                background2?.alpha = alpha //0~255透明度值
                tv_title.setTextColor(Color.argb(alpha, 51, 51, 51))
            }

        scrollView.setOnScrollChangeListener(onScrollChangeListener)

    }

    private fun observeProject() {
        viewModel.run {
            // The observer is registered before loadProject so that it receives the loaded value.
            // When project is null, no observer is added, but the load call is still made.
            project?.observe(this@ProjectDetailActivity, Observer {
                //创建标签
                addTabs(it)
                //绑定项目信息
                bindProjectInfo(it)
            })
            loadProject(projectId)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        wv_content?.apply {
            // clearCache(true) also removes disk cache files, so the bundled page is read fresh.
            clearCache(true)
            isVerticalScrollBarEnabled = false

            settings.apply {
                // 启用js脚本
                javaScriptEnabled = true

                domStorageEnabled = true
                allowContentAccess = true
                setAppCacheEnabled(false)

                mediaPlaybackRequiresUserGesture = false
                builtInZoomControls = false

                // Together with loadWithOverviewMode, this makes the page zoom out to fit the
                // WebView's width.
                useWideViewPort = true

                // 自适应屏幕大小。
                loadWithOverviewMode = true
                // SINGLE_COLUMN lays the rich text out to the view width, so no horizontal
                // scrolling is needed.
                layoutAlgorithm =
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN

                allowFileAccess = true
                defaultFontSize = 16
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // 详情内容作为转义后的字符串字面量传给页面脚本
                    view?.loadUrl("javascript:setProjectDetail(${JSONObject.quote(projectDetails)})")
                }
            }
        }

    }


    /**
     * 提交分享操作
     */
    private fun submitAction() {
        // Submits action type 2 for this project. A success opens the share dialog with the
        // returned data, and a failure shows the server message as a toast.
        ArticleRepository.Companion.getInstance().submitArticleAction(2, projectId,
            object : BaseObserver<String?>() {
                override fun onFailed(bean: BaseBean<String?>) {
                    showToast(bean.message)
                }

                override fun onSuccess(bean: BaseBean<String?>) {
                    showShareDialog(bean.data)
                }
            })
    }

    /**
     * 拉起分享
     */
    private fun shareProject(
        opType: Int,
        shareResultInfo: String?,
        projectName: String,
        content: String,
        coverUrl: String?
    ) {

        //分享之前，先下载项目封面
        Single.create(SingleOnSubscribe<Bitmap> { emitter ->
            val urlStr = ApiService.client.getFilePreviewUrl(coverUrl)
            // This runs on the io scheduler, so the download and decode stay off the main thread.
            // The resulting Bitmap is delivered on the main thread.
            val coverFile = ImageLoader.downloadFile(this, urlStr)
            val bitmap = BitmapFactory.decodeFile(coverFile.absolutePath)
            emitter.onSuccess(bitmap)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Bitmap> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to the view model's addDisposable.
                    viewModel.addDisposable(d)
                }

                override fun onSuccess(value: Bitmap) {
                    // opType 1 shares a mini program path and opType 2 shares a webpage link. Any
                    // other value shares nothing.
                    if (opType == 1) {
                        ShareUtils.shareMiniProgramPath(
                            this@ProjectDetailActivity,
                            shareResultInfo,
                            projectName,
                            projectId,
                            content,
                            value
                        )
                    } else if (opType == 2) {
                        ShareUtils.shareWebpageLink(
                            this@ProjectDetailActivity,
                            shareResultInfo,
                            projectName,
                            projectId,
                            content,
                            value
                        )
                    }
                }

                // If the download or decode fails, the same share still goes out, only without a
                // thumbnail (null bitmap).
                override fun onError(e: Throwable) {
                    if (opType == 1) {
                        ShareUtils.shareMiniProgramPath(
                            this@ProjectDetailActivity,
                            shareResultInfo,
                            projectName,
                            projectId,
                            content,
                            null
                        )
                    } else if (opType == 2) {
                        ShareUtils.shareWebpageLink(
                            this@ProjectDetailActivity,
                            shareResultInfo,
                            projectName,
                            projectId,
                            content,
                            null
                        )
                    }
                }
            })
    }


    /**
     * One handler serves all three buttons from onCreate and chooses the action by view id; other
     * ids are ignored.
     */
    private val clickListener = object : ClickHandler {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.imv_back -> {
                    finish()
                }
                R.id.imv_share -> {
                    submitAction()
                }
                R.id.mbtn_push_client -> {
                    ActivityStartersKt.startActivity(this@ProjectDetailActivity, PushClientActivity::class.java, null)
                }
            }
        }
    }

    /**
     * Returns the banner list of the project currently held in the LiveData. When nothing has
     * loaded yet or the list is null, it returns a new empty list.
     */
    fun getImageList(): ArrayList<String?> {
        val data = viewModel.project
        data?.let {
            it.value?.let { project ->
                return project.bannerList ?: arrayListOf()
            }
        }

        return arrayListOf()
    }

    /**
     * Returns the cover id of the currently loaded project, or null when no value has arrived.
     */
    fun getCoverFileId(): String? {
        val data = viewModel.project
        data?.let {
            it.value?.let { project ->
                return project.projectCoverId
            }
        }

        return null
    }

    /**
     * Builds the share text from the loaded project, with null parts replaced by "". For example,
     * name "Park", address "Main Rd", price 12000 and unit "/m2" give "Park Main Rd 12000/m2".
     * When no project has loaded, no dialog opens.
     */
    private fun showShareDialog(doName: String?) {
        val data = viewModel.project
        data?.let {
            it.value?.let { projectBean ->
                val projectName = projectBean.projectName ?: ""
                val projectAddress = projectBean.projectAddress ?: ""
                val averagePrice = projectBean.averagePrice ?: ""
                val averagePriceUnit = projectBean.averagePriceUnit ?: ""
                val content = "$projectName $projectAddress $averagePrice$averagePriceUnit"
                ShareHelper.showDialog(
                    this,
                    getString(R.string.share_earn_coin),
                    object : DialogCallback {
                        // onShow leads to opType 1, the mini program path share.
                        override fun onShow() {
                            shareProject(
                                1,
                                doName,
                                projectName,
                                content,
                                projectBean.projectCoverId
                            )
                        }

                        // onCancel leads to opType 2, the webpage link share.
                        override fun onCancel() {
                            shareProject(
                                2,
                                doName,
                                projectName,
                                content,
                                projectBean.projectCoverId
                            )
                        }
                    })
            }
        }
    }

    /**
     * The tab fragments' page-type clicks are accepted here and do nothing.
     */
    override fun onPageTypeClick(pageType: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls dispose on the shared ArticleRepository instance as the screen is torn down.
        ArticleRepository.Companion.getInstance().dispose()
    }
}
