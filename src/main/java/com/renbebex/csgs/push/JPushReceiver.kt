/*
 * Handles JPush callbacks. Arriving custom and notification messages are only logged. When the
 * user taps a notification, its extras JSON is parsed into a PushBean, and one of three screens
 * opens depending on the jumpType. Tag, tag-check, alias and mobile-number operation results are
 * logged and passed to the shared JPushOperatorHelper singleton before the base class handles
 * them. The receiver keeps no state of its own, so each callback works only on its own arguments.
 */
package com.renbebex.csgs.push

import android.content.Context
import android.content.Intent
import app.process.AppLog
import app.common.core.push.JPushOperatorHelper
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.Gson
import com.renbebex.csgs.data.bean.PushBean
import com.renbebex.csgs.ui.activity.HelpRedPocketActivity
import com.renbebex.csgs.ui.activity.HotArticleActivity
import com.renbebex.csgs.ui.activity.UnlimitedDiscountActivity

class JPushReceiver : JPushMessageReceiver() {

    /**
     * These jumpType values are compared in onNotifyMessageOpened. They are strings, so a bean's
     * jumpType must be exactly the text "1", "2" or "3" to open a screen.
     */
    companion object {
        const val HELP_RED_ENVELOP = "1"
        const val COIN_THRESHOLD = "2"
        const val LOW_ACTIVE = "3"
    }

    /**
     * Builds an explicit intent for cls and lets block set flags and extras before it is sent.
     * When context is null, nothing is started.
     */
    private fun startActivity(context: Context?, cls: Class<*>, block: ((Intent) -> Unit)? = null) {
        if (context != null) {
            val intent = Intent(context, cls)
            block?.invoke(intent)
            context.startActivity(intent)
        }
    }

    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)
        AppLog.log("JPushReceiver#onMessage: ${message.toString()}")
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        AppLog.log("JPushReceiver#onNotifyMessageArrived: ${message.toString()}")
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        AppLog.log("JPushReceiver#onNotifyMessageOpened: ${context == null} ${message.toString()}")
        // A notification whose extras are null or empty opens nothing.
        if (message != null && !message.notificationExtras.isNullOrEmpty()) {
            val bean = Gson().fromJson(message.notificationExtras, PushBean::class.java)
            // A null jumpType becomes -1, which equals none of the string constants, so no screen
            // opens. Any unknown value falls through the same way.
            when (bean.jumpType ?: -1) {
                HELP_RED_ENVELOP -> {
                    if (context != null) {
                        startActivity(context, HelpRedPocketActivity::class.java) {
                            // The receiver's context is not an activity, so starting a screen from
                            // it needs FLAG_ACTIVITY_NEW_TASK. Assigning flags replaces any set
                            // before.
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The bean's jumpId is handed to the help-red-pocket screen as its
                            // activity id. The other two screens take no extras.
                            it.putExtra("key_activity_id", bean.jumpId)
                        }
                    }
                }
                COIN_THRESHOLD -> {
                    if (context != null) {
                        startActivity(context, UnlimitedDiscountActivity::class.java) {
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    }
                }
                LOW_ACTIVE -> {
                    if (context != null) {
                        startActivity(context, HotArticleActivity::class.java) {
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    }
                }
            }
        }
    }

    override fun onTagOperatorResult(context: Context?, message: JPushMessage?) {
        AppLog.log("JPushReceiver#onTagOperatorResult: ${message.toString()}")
        // The helper gets the result before the superclass call. The three methods below keep the
        // same order.
        JPushOperatorHelper.getInstance().onTagOperatorResult(context, message)
        super.onTagOperatorResult(context, message)
    }

    override fun onCheckTagOperatorResult(context: Context?, message: JPushMessage?) {
        AppLog.log("JPushReceiver#onCheckTagOperatorResult: ${message.toString()}")
        JPushOperatorHelper.getInstance().onCheckTagOperatorResult(context, message)
        super.onCheckTagOperatorResult(context, message)
    }

    override fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        AppLog.log("JPushReceiver#onAliasOperatorResult: ${message.toString()}")
        JPushOperatorHelper.getInstance().onAliasOperatorResult(context, message)
        super.onAliasOperatorResult(context, message)
    }

    override fun onMobileNumberOperatorResult(context: Context?, message: JPushMessage?) {
        AppLog.log("JPushReceiver#onMobileNumberOperatorResult: ${message.toString()}")
        JPushOperatorHelper.getInstance().onMobileNumberOperatorResult(context, message)
        super.onMobileNumberOperatorResult(context, message)
    }
}
