/*
 * Builds the 我的 tab from a data-bound layout. A fixed list of rows each opens its own activity,
 * and the header's portrait, name and settings icon go through one click handler. The user comes
 * from UserViewModel's LiveData, observed for the view's lifetime, and loadUser runs on every
 * resume, so the header shows whatever the latest load returned.
 */
package com.renbebex.csgs.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ui.ImageLoader
import app.core.net.api.ApiService
import app.core.presenter.ClickHandler
import com.renbebex.architecture.ui.page.BaseFragment
import com.renbebex.csgs.R
import com.renbebex.csgs.data.bean.MineBean
import com.renbebex.csgs.databinding.FragmentMineBinding
import com.renbebex.csgs.ui.activity.FAQActivity
import com.renbebex.csgs.ui.activity.MyActivitiesActivity
import com.renbebex.csgs.ui.activity.MyBackendActivity
import com.renbebex.csgs.ui.activity.MyContractsActivity
import com.renbebex.csgs.ui.activity.MyHelperActivity
import com.renbebex.csgs.ui.activity.MyMessageActivity
import com.renbebex.csgs.ui.activity.MyTeamActivity
import com.renbebex.csgs.ui.activity.OnlineClientActivity
import com.renbebex.csgs.ui.activity.SettingsActivity
import com.renbebex.csgs.ui.activity.UserInfoActivity
import com.renbebex.csgs.ui.adapter.MineAdapter
import com.renbebex.csgs.ui.viewmodels.UserViewModel

/**
 * 我的: the user's portrait and name (to the user info), settings, and one row per personal screen.
 */
class MineFragment : BaseFragment() {

    private val userViewModel by viewModels<UserViewModel>()
    private lateinit var binding: FragmentMineBinding

    /**
     * Matches the clicked view by identity against binding fields, so it needs onCreateView to
     * have set binding first. Any other view falls through and does nothing.
     */
    private val clickListener = ClickHandler { v ->
        when (v) {
            binding.ivMineAvatar, binding.tvUserName ->
                startActivity(Intent(requireContext(), UserInfoActivity::class.java))
            binding.imageView -> startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }
    }

    /**
     * The order here is the order of the rows on screen, and each row's dest is the activity its
     * tap starts. Only the message row passes MineBean.Message.
     */
    private val items = listOf(
        MineBean(R.drawable.ic_mine_activities, R.string.title_my_activities, MyActivitiesActivity::class.java),
        MineBean(R.drawable.ic_mine_contract, R.string.title_my_contract, MyContractsActivity::class.java),
        MineBean(R.drawable.ic_mine_online_client, R.string.title_online_client, OnlineClientActivity::class.java),
        MineBean(R.drawable.ic_mine_team, R.string.title_my_broker, MyTeamActivity::class.java),
        MineBean(R.drawable.ic_mine_backend, R.string.title_my_backend, MyBackendActivity::class.java),
        MineBean(R.drawable.ic_mine_message, R.string.title_my_message, MyMessageActivity::class.java, MineBean.Message),
        MineBean(R.drawable.ic_mine_helper, R.string.title_my_helper, MyHelperActivity::class.java),
        MineBean(R.drawable.ic_faq, R.string.title_faq, FAQActivity::class.java)
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false)
        // A tab has no way back: the shared toolbar only shows the title.
        binding.root.findViewById<Toolbar>(R.id.id_toolbar).navigationIcon = null
        binding.root.findViewById<TextView>(R.id.id_toolbar_title).setText(R.string.nav_mine)
        // The layout's own click bindings reach clickListener through setHandler. The name view is
        // wired in code as well.
        binding.setHandler(clickListener)
        binding.tvUserName.setOnClickListener(clickListener::onClick)

        val mineAdapter = MineAdapter()
        mineAdapter.setList(items)
        // Starts the tapped row's dest activity with a plain intent; rows carry no extras.
        mineAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(requireContext(), mineAdapter.getItem(position).dest))
        }
        binding.recyclerView.apply {
            adapter = mineAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Bound to viewLifecycleOwner, so the observer stops with the view and a recreated view
        // registers a fresh one.
        userViewModel.getUserData().observe(viewLifecycleOwner) { user ->
            binding.tvUserName.text = user?.name
            // With an empty or missing portrait id the ImageView keeps what it had. Otherwise the
            // file preview URL for that id is loaded, with ic_default_portrait passed to the
            // loader.
            if (!TextUtils.isEmpty(user?.headerImgId)) {
                ImageLoader.loadImage(
                    requireContext(),
                    ApiService.client.getFilePreviewUrl(user?.headerImgId),
                    R.drawable.ic_default_portrait,
                    binding.ivMineAvatar
                )
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each return, so a name or portrait changed in the user info shows here.
        userViewModel.loadUser()
    }
}
