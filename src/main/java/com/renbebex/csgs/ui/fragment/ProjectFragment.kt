/*
 * Shows the project list screen: a search icon, a push-client entry, three filter buttons (area,
 * price and type) and a child ProjectListFragment that holds the list and its current filters.
 * Taps go through one ClickHandler, and each filter tap opens a single DropdownPopup that is
 * reused and filled from PushClientViewModel. A chosen item updates the matching label, then calls
 * updateFilter on the list fragment with the other filter values passed back unchanged.
 * onCreateView starts the area data load, adds the list fragment and, until the guide is recorded
 * as shown, posts a two-page NewbieGuide over the search icon and the filter row.
 */
package com.renbebex.csgs.ui.fragment

import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.core.presenter.ClickHandler
import app.process.ScreenAdapter
import app.core.GuideHelper
import app.common.ui.ImageLoader
import app.common.ui.FragmentExtKt
import app.common.ui.RectResizeKt
import app.ui.dropdown.DropdownPopup
import app.ui.dropdown.SelectCallback
import com.renbebex.architecture.ui.page.BaseFragment
import com.renbebex.csgs.R
import com.renbebex.csgs.data.bean.DropBean
import com.renbebex.csgs.databinding.FragmentProjectBinding
import com.renbebex.csgs.ui.activity.ProjectSearchActivity
import com.renbebex.csgs.ui.activity.PushClientActivity
import com.renbebex.csgs.ui.viewmodels.PushClientViewModel
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide

class ProjectFragment : BaseFragment() {
    /**
     * Assigned only at the end of onCreateView, so the helpers called before that take the new
     * binding as a parameter.
     */
    private lateinit var binding: FragmentProjectBinding

    private val viewModel: PushClientViewModel by viewModels()

    /**
     * Created on the first filter tap and kept for this fragment's life, so its select callback is
     * registered only once.
     */
    private var popupWindow: DropdownPopup? = null

    /**
     * Either the fragment already in fl_container or a new one; the filter callback reads and
     * writes its name, district, averagePrice and projectType.
     */
    private lateinit var listFragment: ProjectListFragment

    /**
     * The layout binds this as its handler; each filter id maps to a popup kind (area 1, price 2,
     * type 3), and any other id does nothing.
     */
    private val clickListener: ClickHandler = object : ClickHandler {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.imv_push_client -> {
                    FragmentExtKt.startActivity(this@ProjectFragment, PushClientActivity::class.java, null)
                }

                R.id.ll_filter_location -> {
                    showFilterPopup(1)
                }

                R.id.ll_filter_price -> {
                    showFilterPopup(2)
                }

                R.id.ll_filter_type -> {
                    showFilterPopup(3)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val fragmentBinding =
            DataBindingUtil.inflate<FragmentProjectBinding>(inflater, R.layout.fragment_project, container, false)
        setupSearchClick(fragmentBinding)
        // The area options load early so they are usually ready by the first area tap;
        // showFilterPopup asks again if they are not.
        viewModel.loadCityStreets()
        fragmentBinding.handler = clickListener
        ImageLoader.loadImageFromFragment(this, "file:///android_asset/ic_project_push_client.gif", fragmentBinding.imageView)
        // Runs before the view is returned; the transaction targets fl_container inside the view
        // inflated above.
        setupListFragment()
        // Receives fragmentBinding because the binding field is not set yet at this point.
        showGuideIfNeeded(fragmentBinding)
        binding = fragmentBinding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 设置搜索点击事件
     */
    private fun setupSearchClick(fragmentBinding: FragmentProjectBinding) {
        fragmentBinding.imvSearch.setOnClickListener {
            val intent = Intent(requireContext(), ProjectSearchActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * 设置项目列表Fragment
     */
    private fun setupListFragment() {
        // A new view keeps the list fragment that is already there (kept or restored by the child
        // fragment manager); only the first view adds one.
        val added = childFragmentManager.findFragmentById(R.id.fl_container)
        // Reusing the existing child keeps its filters and avoids stacking a second list in the
        // container when the view is recreated.
        if (added is ProjectListFragment) { listFragment = added; return }
        listFragment = ProjectListFragment()
        childFragmentManager.beginTransaction()
            .add(R.id.fl_container, listFragment)
            .commit()
    }

    /**
     * 显示筛选弹窗
     */
    private fun showFilterPopup(kind: Int) {
        // With no area data yet, the area popup is not opened: the user gets a wait message and
        // the load is retried.
        if (kind == 1 && viewModel.cityStreetData.value == null) {
            showToast("获取区域筛选信息中，请稍后")
            viewModel.loadCityStreets()
            return
        }

        val data = when (kind) {
            1 -> {
                // Builds cityStreets on first use; the next line asserts it is non-null and throws
                // if it is still null.
                if (viewModel.cityStreets == null) {
                    viewModel.prependAllCityStreet()
                }
                viewModel.cityStreets!! as MutableList<DropBean>
            }

            2 -> {
                viewModel.priceOptions
            }

            3 -> {
                viewModel.typeOptions
            }

            else -> {
                viewModel.typeOptions
            }
        }

        // Each kind has its own arrow icon, handed to the popup as the second anchor next to
        // view_anchor.
        val anchorId = when (kind) {
            1 -> R.id.imv_filter_location
            2 -> R.id.imv_filter_price
            3 -> R.id.imv_filter_type
            else -> R.id.imv_filter_location
        }

        val anchorView = this.requireView().findViewById<ImageView>(anchorId)
        var pop = popupWindow
        if (pop == null) {
            pop = DropdownPopup(requireContext())
            // This kind parameter comes from DropdownPopup and hides the outer kind, so the branch
            // follows the popup's kind value rather than the kind of the current call.
            pop.setSelectCallback(object : SelectCallback {
                override fun onItemSelected(position: Int, item: String, kind: Int) {
                    // Picking the all entry clears that filter: with price, for example, the label
                    // returns to project_filter_price, loses its selected state and updateFilter
                    // gets null for averagePrice.
                    val isSelect = item != viewModel.allLabel
                    val value = if (isSelect) item else null
                    when (kind) {
                        1 -> {
                            this@ProjectFragment.requireView()
                                .findViewById<TextView>(R.id.tv_filter_location)!!.isSelected = isSelect
                            this@ProjectFragment.requireView()
                                .findViewById<TextView>(R.id.tv_filter_location)!!.text =
                                if (isSelect) item else getString(R.string.project_filter_location)
                            // Only the district argument changes; name, price and type are passed
                            // back from the list fragment as they are.
                            listFragment.updateFilter(listFragment.name, value, listFragment.averagePrice, listFragment.projectType)
                        }

                        2 -> {
                            this@ProjectFragment.requireView()
                                .findViewById<TextView>(R.id.tv_filter_price)!!.isSelected = isSelect
                            this@ProjectFragment.requireView()
                                .findViewById<TextView>(R.id.tv_filter_price)!!.text =
                                if (isSelect) item else getString(R.string.project_filter_price)
                            listFragment.updateFilter(listFragment.name, listFragment.district, value, listFragment.projectType)
                        }

                        3 -> {
                            this@ProjectFragment.requireView()
                                .findViewById<TextView>(R.id.tv_filter_type)!!.isSelected = isSelect
                            this@ProjectFragment.requireView()
                                .findViewById<TextView>(R.id.tv_filter_type)!!.text =
                                if (isSelect) item else getString(R.string.project_filter_type)
                            listFragment.updateFilter(listFragment.name, listFragment.district, listFragment.averagePrice, value)
                        }

                        else -> {
                            // A kind outside 1 to 3 changes no label and reapplies the current
                            // filters.
                            listFragment.updateFilter(listFragment.name, listFragment.district, listFragment.averagePrice, listFragment.projectType)
                        }
                    }
                }
            })
            popupWindow = pop
        }
        // The data is set again on every call because one popup serves all three filter kinds.
        pop.setData(data)
        pop.setAnchor(this.requireView().findViewById(R.id.view_anchor), anchorView)
        pop.show()
    }

    private fun showGuideIfNeeded(fragmentBinding: FragmentProjectBinding) {
        val context = requireContext()
        // The same label is given to NewbieGuide in showGuideOverlay.
        if (GuideHelper.isGuideShown(context, "LabelProject")) {
            return
        }
        // Posted to imvSearch so it runs after layout, when getGlobalVisibleRect gives real screen
        // positions.
        val initView = Runnable {
            val padding = ScreenAdapter.dpToPx(10f)
            val rect1 = Rect()
            fragmentBinding.imvSearch.getGlobalVisibleRect(rect1)
            val showRect1 = RectResizeKt.resize(rect1, padding.toFloat())

            val rect2 = Rect()
            val rect3 = Rect()
            fragmentBinding.layoutFirst.getGlobalVisibleRect(rect2)
            fragmentBinding.layoutThird.getGlobalVisibleRect(rect3)
            // Spans from the first filter button to the third, inset by padding at each end; with
            // padding 30 px, layoutFirst at 0 to 120 and layoutThird at 240 to 360, the result
            // runs from 30 to 330, using layoutFirst's top and bottom.
            val showRect3 = RectF(
                rect2.left + padding.toFloat(),
                rect2.top.toFloat(),
                rect3.right - padding.toFloat(),
                rect2.bottom.toFloat()
            )

            showGuideOverlay(showRect1, showRect3, padding)
        }
        fragmentBinding.imvSearch.post(initView)
    }


    private fun showGuideOverlay(showRect1: RectF, showRect3: RectF, padding: Int) {
        val guide1 = object : RelativeGuide(R.layout.guide_project_search, Gravity.BOTTOM) {
            // Sets the left margin of the search tip to zero on every layout of that tip.
            override fun offsetMargin(marginInfo: RelativeGuide.MarginInfo, contentView: ViewGroup, highLight: View) {
                marginInfo.leftMargin = 0
            }
        }

        val guide5 = RelativeGuide(R.layout.guide_project_filter, Gravity.BOTTOM)
        val shape = HighLight.Shape.ROUND_RECTANGLE
        val builder = NewbieGuide.with(this)
        builder.apply {
            setLabel("LabelProject")
            // With alwaysShow false the guide is tied to the LabelProject label, which
            // showGuideIfNeeded checks before posting it.
            alwaysShow(false)
            val searchPage = GuidePage.newInstance()
            searchPage.addHighLight(showRect1, shape, padding, guide1)
            addGuidePage(searchPage)
            val filterPage = GuidePage.newInstance()
            filterPage.addHighLight(showRect3, shape, padding, guide5)
            addGuidePage(filterPage)
        }.show()
    }
}
