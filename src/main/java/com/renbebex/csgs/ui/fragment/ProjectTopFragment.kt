/*
 * Shows a project cover image and reports taps on it to the host activity. onAttach stores the
 * host as a PageTypeListener when it implements that interface, onViewCreated reads the page type
 * from the arguments, and a tap on fl_base sends that type back. The cover is loaded only when the
 * host is a ProjectDetailActivity, from a preview URL built from its cover file id.
 */
package com.renbebex.csgs.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.core.presenter.ClickHandler
import app.common.ui.ImageLoader
import app.core.net.api.ApiService
import com.renbebex.architecture.ui.page.BaseFragment
import com.renbebex.csgs.R
import com.renbebex.csgs.databinding.FragmentProjectTopBinding
import com.renbebex.csgs.ui.activity.ProjectDetailActivity

class ProjectTopFragment : BaseFragment() {
    /**
     * Stays null when the host does not implement PageTypeListener, and then taps do nothing.
     */
    private var listener: PageTypeListener? = null

    /**
     * Stays 0 when there are no arguments or no key_page_type entry, because Bundle.getInt returns
     * 0 for a missing key.
     */
    private var pageType: Int = 0


    private lateinit var binding: FragmentProjectTopBinding

    private val clickListener: ClickHandler = object : ClickHandler {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.fl_base -> {
                    listener?.onPageTypeClick(pageType)
                }
            }
        }
    }

    /**
     * Implemented by the host activity to learn which page type was tapped.
     */
    interface PageTypeListener {
        fun onPageTypeClick(pageType: Int)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageTypeListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate<FragmentProjectTopBinding>(inflater, R.layout.fragment_project_top, container, false)
                .apply {
                    // Inside apply this is the binding's listener variable, since it takes a
                    // ClickHandler; the fragment's PageTypeListener field is left as it is.
                    listener = clickListener
                }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            pageType = bundle.getInt("key_page_type")
        }
        loadCoverImage()
    }

    private fun loadCoverImage() {
        if (activity !is ProjectDetailActivity) {
            return
        }
        val context = requireContext()
        val imageUrl = ApiService.client.getFilePreviewUrl((activity as ProjectDetailActivity).getCoverFileId())
        // ic_default_project is used for both the placeholder and the error image; the result goes
        // into the binding's cover view.
        ImageLoader.loadImageWithTransformNoListener(
            context,
            imageUrl,
            R.drawable.ic_default_project,
            R.drawable.ic_default_project,
            2,
            binding.cover
        )
    }
}
