/*
 * Shows one banner page for an activity passed in arguments under "key_activity". From the
 * activity's start and end times it shows a start date, a countdown to the start within two hours,
 * or a countdown to the end alongside a participate button. The timer is cancelled in onStop and
 * rebuilt in onResume through the stored closure. When it finishes, a parent HomeFragment is asked
 * to reload its activities. Tapping the page opens the detail screen unless status is -1.
 */
package com.renbebex.csgs.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.process.ScreenAdapter
import app.core.base.utils.TimeUtils
import app.common.ui.ImageLoader
import app.core.net.api.ApiService
import app.view.style.TextStyle.TextStyleBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.renbebex.architecture.ui.page.BaseFragment
import com.renbebex.csgs.R
import com.renbebex.csgs.data.bean.ActivityBean
import com.renbebex.csgs.ui.activity.PresentDetailActivity
import com.mpt.android.stv.SpannableTextView

class HomeBannerFragment : BaseFragment() {

    /**
     * Read again on every view creation; status -1 gets the default image, a waiting message and
     * no tap action.
     */
    private var activityBean: ActivityBean? = null
    private var countDownTimer: CountDownTimer? = null
    // A timer's start() begins its full length again, so a resumed page builds it anew from the time left.
    private var restartCountDown: (() -> Unit)? = null
    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms; when the start is further away than this, the start time
     * is shown as text instead of a countdown.
     */
    private val countDownThresholdMillis = 2 * 60 * 60 * 1000
    private val highlightColor = Color.parseColor("#FD5F33")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activityBean = arguments?.getParcelable<ActivityBean>("key_activity")
        val view = inflater.inflate(R.layout.item_home_banner, container, false)
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (activityBean?.status != -1) {
                    PresentDetailActivity.Companion.start(requireContext(), activityBean?.id)
                }
            }
        })
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer was already cancelled in onStop, which runs before onDestroy.
        countDownTimer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A rebuild happens only while a timer exists; once onFinish has cleared it, resuming
        // starts nothing.
        countDownTimer?.let { it.cancel(); restartCountDown?.invoke() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imvActivity: ShapeableImageView = view.findViewById(R.id.imv_activity)
        val tvActivityCountDown: SpannableTextView = view.findViewById(R.id.tv_activity_count_down)
        val btnParticipate: View = view.findViewById(R.id.btn_participate)
        val llEmpty: LinearLayout = view.findViewById(R.id.ll_empty)
        // Cancels any timer left from an earlier view of this fragment before a new one may start.
        countDownTimer?.cancel()

        if (activityBean?.status != -1) {
            val fileLink = ApiService.client.getFilePreviewSmallUrl(activityBean?.bannerImageId)
            ImageLoader.loadImageWithDefault(imvActivity.context, fileLink, imvActivity)
            bindActivityState(activityBean!!, tvActivityCountDown, btnParticipate, llEmpty)
        } else {
            imvActivity.setImageResource(R.drawable.img_default_activity)
            tvActivityCountDown.reset()
            tvActivityCountDown.setText("活动即将开启，敬请期待！")
            btnParticipate.visibility = View.GONE
        }
    }

    /**
     * Chooses the state by comparing now with start and end. Example: start 10:00, end 12:00. At
     * 11:00 the activity is running and counts down to 12:00. At 9:00 the start is 60 minutes
     * away, under two hours, so it counts down to 10:00. At 7:00 the start is three hours away and
     * its time is shown. After 12:00, or exactly at 10:00, nothing changes.
     */
    private fun bindActivityState(
        activityBean: ActivityBean,
        tvActivityCountDown: SpannableTextView,
        btnParticipate: View,
        llEmpty: LinearLayout
    ) {
        // Without both times the layout keeps its default text and visibility.
        if (TextUtils.isEmpty(activityBean.startTime)) return
        if (TextUtils.isEmpty(activityBean.endTime)) return
        val startMillis: Long = TimeUtils.parseMillis(activityBean.startTime!!)
        val endMillis: Long = TimeUtils.parseMillis(activityBean.endTime!!)
        val nowMillis: Long = TimeUtils.currentMillis()
        if (nowMillis > startMillis) {
            if (nowMillis < endMillis) {
                // 进行中
                if (activityBean.status != 3) {
                    btnParticipate.visibility = View.VISIBLE
                    llEmpty.visibility = View.GONE
                } else {
                    btnParticipate.visibility = View.GONE
                    llEmpty.visibility = View.VISIBLE
                }
                startCountDown(tvActivityCountDown, endMillis, 0)
            }
        } else if (nowMillis < startMillis) {
            // 即将开始
            btnParticipate.visibility = View.GONE
            val millisUntilFinished = startMillis - nowMillis
            if (millisUntilFinished > countDownThresholdMillis) {
                tvActivityCountDown.text = "活动将在${activityBean.startTime}开始"
            } else {
                // 倒计时
                startCountDown(tvActivityCountDown, startMillis, 1)
            }
        }
    }

    /**
     * A zero target starts nothing. The closure is saved first, so onResume can rebuild with the
     * same target and wording. The length is the target minus now; if that is zero or less, the
     * timer finishes at once and triggers the reload.
     */
    private fun startCountDown(countDownView: SpannableTextView, dateMillis: Long, status: Int) {
        if (dateMillis == 0L) return
        restartCountDown = { startCountDown(countDownView, dateMillis, status) }
        val nowMillis: Long = System.currentTimeMillis()
        countDownTimer = object : CountDownTimer(dateMillis - nowMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Formats from the target time instead of millisUntilFinished, so the text follows
                // the clock. Status 1 uses the start suffix, and any other status uses the end
                // suffix.
                val countDown: String = TimeUtils.formatRemainTime(dateMillis)
                when (status) {
                    1 -> renderCountDownText(countDown, countDownView, " 后开始抢购")
                    else -> renderCountDownText(countDown, countDownView, " 后结束抢购")
                }
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                // Clearing the field keeps onResume from rebuilding a finished countdown.
                countDownTimer = null
                if (parentFragment is HomeFragment) {
                    val fragment: HomeFragment = parentFragment as HomeFragment
                    fragment.activitiesViewModel.loadActivities(1, 3)
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Renders each colon-separated part as a highlighted box, with coloured colons between the
     * boxes and the suffix after them. reset first keeps slices from piling up across ticks.
     * Example: "01:02:03" adds box, colon, box, colon, box, colon, which is six slices;
     * removeSlice(3 × 2 − 1 = 5) drops the last colon before the suffix is added.
     */
    private fun renderCountDownText(countDown: String, countDownView: SpannableTextView, end: String) {
        val split: List<String> = countDown.split(":")
        countDownView.reset()
        for (string: String in split) {
            var builder = TextStyleBuilder(string)
            builder.setBackgroundColor(highlightColor)
            builder.setGravity(ScreenAdapter.dpToPx(3f))
            builder.setTextColor(Color.WHITE)
            builder.setSize(ScreenAdapter.dpToPx(12f))
            countDownView.addSlice(builder.build())

            builder = TextStyleBuilder(":")
            builder.setTextColor(highlightColor)
            countDownView.addSlice(builder.build())
        }
        // Drops the trailing separator slice
        countDownView.removeSlice(split.size * 2 - 1)
        val builder = TextStyleBuilder(end)
        builder.setTextColor(Color.WHITE)
        builder.setSize(ScreenAdapter.dpToPx(15f))
        countDownView.addSlice(builder.build())
        countDownView.display()
        // The text width can change as the digits change, so layout is requested again.
        countDownView.requestLayout()
    }

}
