/*
 * Shows the project images as a Banner paged with ProjectImageAdapter and a TextIndicator. The
 * image list is taken from the host activity, so the banner is set up only when the host is a
 * ProjectDetailActivity; with any other host it stays without an adapter.
 */
package com.renbebex.csgs.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renbebex.architecture.ui.page.BaseFragment
import com.renbebex.csgs.R
import com.renbebex.csgs.ui.activity.ProjectDetailActivity
import com.renbebex.csgs.ui.adapter.ProjectImageAdapter
import com.renbebex.csgs.ui.view.TextIndicator
import com.youth.banner.Banner

class ProjectImageFragment : BaseFragment() {

    /**
     * Found in onCreateView; the assertion throws if the layout has no viewpager_banner.
     */
    private lateinit var viewpagerBanner: Banner<String, ProjectImageAdapter>

    private lateinit var bannerAdapter: ProjectImageAdapter

    /**
     * Only set when the host is ProjectDetailActivity; reading it otherwise throws because it is
     * lateinit.
     */
    private lateinit var imageList: ArrayList<String?>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_project_image, container, false)
        viewpagerBanner = view.findViewById<Banner<String, ProjectImageAdapter>>(R.id.viewpager_banner)!!
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBanner()
    }

    private fun setupBanner() {
        if (activity !is ProjectDetailActivity) {
            return
        }
        imageList = (activity as ProjectDetailActivity).getImageList()
        bannerAdapter = ProjectImageAdapter(imageList)
        // The banner observes this fragment's lifecycle and gets the adapter and text indicator in
        // one chained call.
        viewpagerBanner.addBannerLifecycleObserver(this)
            .setAdapter(bannerAdapter)
            .setIndicator(TextIndicator(requireContext()))
    }
}
