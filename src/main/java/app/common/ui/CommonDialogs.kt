/*
 * Builds and shows the app's dialogs and bottom sheets, one fresh dialog per call, with no state
 * kept between calls. Each method inflates a layout, fills in text or a list, and wires its
 * buttons to a DialogCallback and to closing the dialog, then shows it. Confirm-style buttons call
 * onShow and reject-style buttons call onCancel, while close icons usually only dismiss. Most
 * AlertDialog methods declare a nullable dialog variable before wiring clicks, because the
 * instance exists only once Builder.show() returns; the click lambdas read that variable later,
 * when a click actually happens.
 */
package app.common.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.dialog.BlockingDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.renbebex.csgs.R
import com.renbebex.csgs.data.bean.DropBean
import com.renbebex.csgs.ui.CommonDecoration
import com.renbebex.csgs.ui.activity.AllArticleActivity
import com.renbebex.csgs.ui.adapter.BottomSheetAdapter
import com.renbebex.csgs.ui.adapter.CashRuleAdapter

/**
 * 统一对话框工具类
 * 提供常用的对话框显示方法
 */
object CommonDialogs {

    /**
     * 创建不可取消的阻塞对话框
     */
    @JvmStatic
    fun createBlockingDialog(context: Context): Dialog {
        // Both flags are off, so neither the back key nor a touch outside closes this dialog; the
        // caller has to dismiss it.
        val dialog = BlockingDialog(context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * 显示BottomSheet对话框
     */
    @JvmStatic
    fun <T: DropBean> showBottomSheet(
        context: Context,
        title: String,
        list: List<T>?,
        listener: OnItemClickListener
    ) {
        // Same as the variant with a dismiss listener, passing null so no dismiss callback is set.
        showBottomSheetWithDismiss(context, title, list, listener, null)
    }

    /**
     * 显示BottomSheet对话框（带dismiss监听）
     */
    @JvmStatic
    fun <T: DropBean> showBottomSheetWithDismiss(
        context: Context,
        title: String,
        list: List<T>?,
        listener: OnItemClickListener,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        // Returns without showing anything when the context is an Activity that has already been
        // destroyed. Other context types go on unchecked.
        if (context is Activity && context.isDestroyed) return
        
        val dialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        tvTitle.text = title
        val adapter = BottomSheetAdapter<T>()
        // Wraps the caller's listener: the typed adapter is passed on in place of the callback's
        // own adapter argument, and the sheet is dismissed after the caller handles the pick.
        // Because of this, any dismiss listener also fires after an item is chosen.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
                listener.onItemClick(adapter, itemView, position)
                dialog.dismiss()
            }
        })
        recyclerView.layoutManager =
            @Suppress("DEPRECATION")
            androidx.recyclerview.widget.LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            CommonDecoration(
                10, 0, 0, 0, 0, 10
            )
        )
        adapter.setList(list)
        // A null listener here simply leaves the sheet without a dismiss callback.
        dialog.setOnDismissListener(onDismissListener)
        // setContentView places the view inside the sheet's container, so the view gets a parent
        // only after this call. The parent's background is then made transparent so only the
        // layout's own background shows.
        dialog.setContentView(view)
        (view.getParent() as View).setBackgroundColor(Color.TRANSPARENT)
        dialog.show()
    }

    /**
     * 显示提现申请确认框
     */
    fun showCashConfirm(
        context: Context,
        accountName: String,
        account: String,
        bank: String,
        amount: String,
        listener: DialogCallback
    ) {
        // Null until show() returns below, and the click handlers read it only when clicked, by
        // which time it holds the shown dialog.
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_cash_confirm, null)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        // Four labelled lines from the caller's strings. For example, amount "88" renders as
        // "提现金额：88元（税前）".
        tvContent.text = "户名：${accountName}\n账号：${account}\n银行：${bank}\n提现金额：${amount}元（税前）"
        // Confirm reports through onShow and modify through onCancel; both then close the dialog.
        view.findViewById<View>(R.id.mbtn_confirm).setOnClickListener {
            listener.onShow()
            dialog?.dismiss()
        }
        view.findViewById<View>(R.id.mbtn_modify).setOnClickListener {
            listener.onCancel()
            dialog?.dismiss()
        }
        // The dialog is built with the CustomDialog style and shown in the same chain, and the
        // result is assigned to the captured variable.
        dialog = AlertDialog.Builder(context, R.style.CustomDialog).setView(view).show()
    }

    /**
     * 显示提现失败对话框
     */
    fun showCashFailed(context: Context, reason: String) {
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_cash_failed, null)
        // Both the button and the close icon only dismiss; no callback is involved.
        view.findViewById<MaterialButton>(R.id.mbtn_i_know).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<View>(R.id.imv_close).setOnClickListener {
            dialog?.dismiss()
        }
        val tvReason = view.findViewById<TextView>(R.id.tv_reason)
        tvReason.text = reason
        dialog = AlertDialog.Builder(context, R.style.CustomDialog).setView(view).show()
    }

    /**
     * 显示提现成功提交对话框
     */
    fun showCashSubmitted(context: Context) {
        // Informational only: both controls close the dialog and nothing is reported back.
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_cash_submitted, null)
        view.findViewById<MaterialButton>(R.id.mbtn_i_know).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<View>(R.id.imv_close).setOnClickListener {
            dialog?.dismiss()
        }
        dialog = AlertDialog.Builder(context, R.style.CustomDialog).setView(view).show()
    }

    /**
     * 显示提现规则对话框
     */
    fun showCashRule(context: Context) {
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_cash_rule, null)
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)
        rvContent.layoutManager = 
            @Suppress("DEPRECATION")
            androidx.recyclerview.widget.LinearLayoutManager(context)
        // The rule lines are fixed in code and shown in list order, one row each, by
        // CashRuleAdapter.
        rvContent.adapter = CashRuleAdapter(
            listOf(
                "发起提现申请后3个工作日内可到账。",
                "每5000金币可兑换88元现金。",
                "每月限量200份。",
                "排位在200之后的顺位进入下月提现顺序。"
            )
        )
        view.findViewById<MaterialButton>(R.id.mbtn_i_know).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<View>(R.id.imv_close).setOnClickListener {
            dialog?.dismiss()
        }
        dialog = AlertDialog.Builder(context, R.style.CustomDialog).setView(view).show()
    }

    /**
     * 显示金币帮助弹窗
     */
    fun showCoinFaq(context: Context) {
        // The close icon is the only control wired here. The dialog keeps the builder's default
        // cancelability.
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_coin_faq, null)
        view.findViewById<ImageView>(R.id.imv_close).setOnClickListener {
            dialog?.dismiss()
        }
        dialog = AlertDialog.Builder(
            context,
            R.style.CustomDialog
        ).setView(view).show()
    }

    /**
     * 显示佣金提现规则对话框
     */
    fun showInviteRule(context: Context) {
        var dialog: AlertDialog? = null
        // Reuses the cash-rule layout with a different fixed list of three rules.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_cash_rule, null)
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)
        rvContent.layoutManager = 
            @Suppress("DEPRECATION")
            androidx.recyclerview.widget.LinearLayoutManager(context)
        rvContent.adapter = CashRuleAdapter(
            listOf(
                "发起提现申请后3个工作日内可到账。",
                "推送的客户在有效期内到访即可提现推送佣金与到访佣金。",
                "推送的客户在有效期内成交即可提现所有类型的佣金。",
            )
        )
        view.findViewById<MaterialButton>(R.id.mbtn_i_know).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<View>(R.id.imv_close).setOnClickListener {
            dialog?.dismiss()
        }
        dialog = AlertDialog.Builder(context, R.style.CustomDialog).setView(view).show()
    }

    /**
     * 显示常见问题对话框
     */
    fun showCommonFaq(context: Context, content: String) {
        // Shows caller-supplied text; both the icon and the button just dismiss.
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_faq, null)
        val tv = view.findViewById<TextView>(R.id.tv_content)
        tv.text = content
        view.findViewById<ImageView>(R.id.imv_close).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<View>(R.id.mbtn_i_know).setOnClickListener {
            dialog?.dismiss()
        }
        dialog = AlertDialog.Builder(context, R.style.CustomDialog).setView(view).show()
    }

    /**
     * 显示红包弹窗
     */
    fun showRedPocket(context: Context, coverUrl: String?, listener: DialogCallback) {
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_help_red_pocket, null)
        val imvCover = view.findViewById<ImageView>(R.id.imv_cover)
        // The cover image is loaded from the possibly null URL before the click handlers are
        // attached.
        ImageLoader.loadImageFromContext(context, coverUrl, imvCover)
        // Tapping the cover reports onShow, then dismisses. The dismissal then triggers onDismiss
        // through the listener set below, so onDismiss follows onShow in that case.
        imvCover.setOnClickListener {
            listener.onShow()
            dialog?.dismiss()
        }
        view.findViewById<View>(R.id.imv_close).setOnClickListener {
            dialog?.dismiss()
        }
        // onDismiss runs for every way the dialog closes, including the close icon and the back
        // key, not only for cover taps.
        dialog = AlertDialog.Builder(context, R.style.CustomDialog).setView(view)
            .setOnDismissListener { listener.onDismiss() }.show()
    }

    /**
     * 显示金币不足弹窗
     */
    fun showLackCoin(context: Context, content: String?, listener: DialogCallback) {
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_lack_coin, null)
        // Only the button reports onShow; the close icon dismisses without any callback.
        view.findViewById<MaterialButton>(R.id.mbtn_i_know).setOnClickListener {
            listener.onShow()
            dialog?.dismiss()
        }
        view.findViewById<View>(R.id.imv_close).setOnClickListener {
            dialog?.dismiss()
        }
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        // A null content leaves the TextView empty.
        tvContent.text = content
        dialog = AlertDialog.Builder(
            context,
            R.style.CustomDialog
        ).setView(view).show()
    }

    /**
     * 显示通用确认弹窗
     */
    fun showConfirmDialog(
        context: Context,
        message: String,
        positiveText: String? = null,
        negativeText: String? = null,
        listener: DialogCallback? = null
    ) {
        // Null or empty labels fall back to string resources. For example, positiveText "" becomes
        // the dialog_positive string, while "OK" is used as given.
        var finalPositiveText = positiveText
        var finalNegativeText = negativeText
        
        if (finalPositiveText.isNullOrEmpty()) {
            finalPositiveText = context.getString(R.string.dialog_positive)
        }
        if (finalNegativeText.isNullOrEmpty()) {
            finalNegativeText = context.getString(R.string.dialog_negative)
        }
        
        val materialDialog = MaterialDialog(context)
        materialDialog.message(text = message)
        // The button lambdas only forward to the optional listener and do not dismiss the dialog
        // themselves. With a null listener, a press produces no callback.
        materialDialog.positiveButton(text = finalPositiveText) {
            listener?.onShow()
        }
        materialDialog.negativeButton(text = finalNegativeText) {
            listener?.onCancel()
        }
        materialDialog.show()
    }

    /**
     * 显示新客用户提示
     */
    fun showNewComer(context: Context) {
        // Both controls only dismiss; nothing is reported to a caller.
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_new_comer, null)
        val button = view.findViewById<MaterialButton>(R.id.mbtn_positive)
        val imvClose = view.findViewById<ImageView>(R.id.imv_close)
        button.setOnClickListener {
            dialog?.dismiss()
        }
        imvClose.setOnClickListener {
            dialog?.dismiss()
        }
        dialog = AlertDialog.Builder(context, R.style.CustomDialog).setView(view).show()
    }

    /**
     * 显示客户接送提示
     */
    fun showClientPickUp(context: Context) {
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_client_pick_up, null)
        // Only the push button is wired, and it just dismisses. Back and outside touches still
        // close the dialog through the builder's defaults.
        view.findViewById<MaterialButton>(R.id.mbtn_push).setOnClickListener {
            dialog?.dismiss()
        }
        dialog = AlertDialog.Builder(context, R.style.CustomDialog).setView(view).show()
    }

    /**
     * 显示通用提示对话框（带电话和文章功能）
     */
    fun showPrompt(context: Context, title: String, phone: String) {
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        // The phone string goes to PhoneUtils.callPhone, and the dialog is dismissed afterward.
        view.findViewById<ImageView>(R.id.imv_prompt_phone).setOnClickListener {
            PhoneUtils.callPhone(phone)
            dialog?.dismiss()
        }
        view.findViewById<ImageView>(R.id.imv_prompt_article).setOnClickListener {
            // Opens AllArticleActivity from the given context before the prompt is dismissed.
            context.startActivity(Intent(context, AllArticleActivity::class.java))
            dialog?.dismiss()
        }
        view.findViewById<ImageView>(R.id.imv_close).setOnClickListener {
            dialog?.dismiss()
        }
        dialog = AlertDialog.Builder(context, R.style.CustomDialog).setView(view).show()
    }

    /**
     * 显示服务政策对话框
     */
    fun showServicePolicy(context: Context, listener: DialogCallback) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_service_policy, null)
        // Uses the builder's default theme, not CustomDialog. The dialog is shown before its
        // buttons are wired, which is fine because clicks arrive on the same thread later.
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .show()
        // Outside touches are ignored, but the dialog stays cancelable by the back key, which
        // closes it without calling either callback.
        dialog.setCanceledOnTouchOutside(false)
        val tvServicePolicy = view.findViewById<TextView>(R.id.tv_service_policy)
        val tvServicePolicy2 = view.findViewById<TextView>(R.id.tv_service_policy2)
        // Without LinkMovementMethod, link spans in these texts would render but not respond to
        // taps.
        tvServicePolicy.movementMethod = LinkMovementMethod.getInstance()
        tvServicePolicy2.movementMethod = LinkMovementMethod.getInstance()
        val tvRefuse = view.findViewById<TextView>(R.id.tv_btn_refuse)
        val tvAccept = view.findViewById<TextView>(R.id.tv_btn_accept)
        // Refuse maps to onCancel and accept to onShow, matching the rest of this object.
        tvRefuse.setOnClickListener {
            listener.onCancel()
            dialog.dismiss()
        }
        tvAccept.setOnClickListener {
            listener.onShow()
            dialog.dismiss()
        }
    }

    /**
     * 显示分享底部弹窗
     */
    fun showShareSheet(context: Context, title: CharSequence?, listener: DialogCallback) {
        val dialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_share, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        // A null title leaves the TextView empty.
        tvTitle.setText(title)
        // The two option rows reuse the callback's two methods: tv_ali_pay reports onShow and
        // tv_wx_pay reports onCancel. The cancel row only dismisses.
        view.findViewById<TextView>(R.id.tv_ali_pay).setOnClickListener {
            listener.onShow()
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_wx_pay).setOnClickListener {
            listener.onCancel()
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        // Same ordering as the item sheet above: the content must be set before the parent
        // container exists to make transparent.
        dialog.setContentView(view)
        (view.getParent() as View).setBackgroundColor(Color.TRANSPARENT)
        dialog.show()
    }

    /**
     * 显示更新弹窗
     */
    fun showUpdate(context: Context, content: String?, version: String?, listener: DialogCallback, hideNegative: Boolean) {
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val cancel = view.findViewById<MaterialButton>(R.id.mbtn_negative)
        val update = view.findViewById<MaterialButton>(R.id.mbtn_positive)
        val lineV = view.findViewById<View>(R.id.view_line_v)
        
        // Hides both the cancel button and its vertical divider so the update button stands alone.
        // Combined with setCancelable(false) below, update then becomes the only way out.
        if (hideNegative) {
            cancel.visibility = View.GONE
            lineV.visibility = View.GONE
        }
        update.setOnClickListener {
            listener.onShow()
            dialog?.dismiss()
        }
        cancel.setOnClickListener {
            listener.onCancel()
            dialog?.dismiss()
        }
        tvContent.text = content
        val tvVersion = view.findViewById<TextView>(R.id.tv_version)
        // Prefixes the version text, so "1.0" displays as "V 1.0".
        tvVersion.text = "V $version"
        // Not cancelable, so back presses and outside touches can't skip the choice.
        dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setView(view)
            .setCancelable(false)
            .show()
    }

    /**
     * 显示钱包信息弹窗
     */
    fun showWalletInfo(
        context: Context,
        title: String,
        content: String,
        negativeText: String?,
        positiveText: String?,
        listener: DialogCallback?
    ) {
        // Null until show() returns; the handlers read it only when clicked.
        var dialog: AlertDialog? = null
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_info, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_reason)
        val cancel = view.findViewById<MaterialButton>(R.id.mbtn_negative)
        val ok = view.findViewById<MaterialButton>(R.id.mbtn_positive)
        val imvClose = view.findViewById<ImageView>(R.id.imv_close)
        tvTitle.setText(title)
        tvContent.setText(content)
        // A null or empty negativeText hides the cancel button entirely. An empty positiveText
        // instead keeps the layout's own label on the OK button.
        if (!TextUtils.isEmpty(negativeText)) {
            cancel.text = negativeText
        } else {
            cancel.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(positiveText)) {
            ok.text = positiveText
        }
        // The listener is optional. With null, both buttons only close the dialog.
        cancel.setOnClickListener {
            listener?.onCancel()
            dialog?.dismiss()
        }
        ok.setOnClickListener {
            listener?.onShow()
            dialog?.dismiss()
        }
        // The close icon dismisses without notifying the listener.
        imvClose.setOnClickListener { dialog?.dismiss() }
        dialog = AlertDialog.Builder(context, R.style.CustomDialog)
            .setView(view)
            .show()
    }
}
