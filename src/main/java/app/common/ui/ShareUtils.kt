/*
 * Builds and sends WeChat share requests for invites, red-envelope activities, articles, property
 * listings, sign-up activities and posters. Public entry points pick a cover bitmap, a target
 * scene and a URL or mini-program path, then hand off to one of four senders: shareImage,
 * shareFile, shareMiniProgram or shareWebpage. Each sender scales a 150x150 thumbnail, wraps the
 * content in a WXMediaMessage, tags the request with a prefixed timestamp transaction and creates
 * a fresh IWXAPI to send it. Bitmaps passed to shareImage, shareMiniProgram and shareWebpage are
 * recycled during the call, so callers must not draw them afterwards.
 */
package app.common.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.core.net.api.ApiService
import com.renbebex.csgs.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

/**
 * 微信分享工具类
 */
object ShareUtils {

    /**
     * Posts the invite webpage to Moments through the timeline scene; shareInviteSession sends the
     * same invite into a chat.
     */
    fun shareInviteTimeline(context: Context) {
        shareInviteFriend(context, SendMessageToWX.Req.WXSceneTimeline)
    }

    fun shareInviteSession(context: Context) {
        shareInviteFriend(context, SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * Always uses the bundled invite cover and the client's inviteUrl, so only the scene varies
     * between callers. The cover goes to shareWebpage, which recycles it after scaling.
     */
    fun shareInviteFriend(context: Context, scene: Int) {
        val appImg = BitmapUtils.getBitmap(R.drawable.img_invite_friend_cover)
        val appUrl = ApiService.client.inviteUrl
        val appTitle = "注册为掌中宝用户"
        val appDesc = "赶快来和我一起加入示例掌中宝赚取佣金吧~"
        shareWebpage(context, appUrl, appTitle, appDesc, appImg, scene)
    }

    ///分享红包图片到朋友圈
    fun shareRedPocketImage(context: Context, bitmap: Bitmap?) {
        // A null bitmap falls back to the red-pocket cover resource. Either way shareImage
        // recycles the bitmap, so a caller's bitmap is unusable afterwards.
        val imgBitmap = bitmap ?: BitmapUtils.getBitmap(R.drawable.img_red_pocket_mini_cover)
        shareImage(context, imgBitmap, SendMessageToWX.Req.WXSceneTimeline)
    }

    ///分享房源链接
    fun shareMiniProgramPath(context: Context, articleShareId: String?, title: String?, projectId: String?, desc: String?, bitmap: Bitmap?) {
        val webpageImg = bitmap ?: BitmapUtils.getBitmap(R.mipmap.ic_launcher)
        // The property URL serves as the fallback webpage for the mini program, and its query
        // string becomes the mini-program path query. A null URL is passed on as an empty string.
        val webpageUrl = ApiService.client.getPropertyUrl(projectId, articleShareId)
        val miniProgramPath = propertiesDetailsPath(webpageUrl)
        shareMiniProgram(context, miniProgramPath, title, desc, webpageUrl
                ?: "", webpageImg, SendMessageToWX.Req.WXSceneSession)
    }

    ///转发红包活动小程序
    fun shareRedEnvelope(context: Context, redEnvelopeActiveId: String?, desc: String?, bitmap: Bitmap?) {
        // A null or empty desc is replaced by the default invitation text, and that same text is
        // used as both the title and the description.
        val textDesc = if (TextUtils.isEmpty(desc)) "急！就差你了，快来一起领红包呀~" else desc
        val coverBitmap = bitmap ?: BitmapUtils.getBitmap(R.drawable.img_red_pocket_mini_cover)
        val miniProgramPath = redEnvelopePath(redEnvelopeActiveId)
        // The fallback webpageUrl here is a fixed site address rather than an activity link, so a
        // client that falls back to it opens the site root.
        shareMiniProgram(context, miniProgramPath, textDesc, textDesc, "http://www.company.example/", coverBitmap, SendMessageToWX.Req.WXSceneSession)
    }

    ///分享文章链接
    fun shareWebLink(context: Context, title: String?, desc: String?, img: Bitmap?, commonUrl: String?) {
        shareLink(context, title, desc, img, commonUrl, false, SendMessageToWX.Req.WXSceneTimeline)
    }

    fun shareLinkOptional(context: Context, title: String?, desc: String?, img: Bitmap?, commonUrl: String?, isApplet: Boolean) {
        shareLink(context, title, desc, img, commonUrl, isApplet, SendMessageToWX.Req.WXSceneSession)
    }

    ///分享封面链接
    fun shareLink(context: Context, title: String?, desc: String?, img: Bitmap?, commonUrl: String?, isApplet: Boolean, scene: Int) {
        // isApplet picks the format. True sends a mini program pointing at the article page with
        // commonUrl's query string; false sends commonUrl as a plain webpage. In both branches the
        // sender recycles the cover.
        val appImg = img ?: BitmapUtils.getBitmap(R.mipmap.ic_launcher)
        if (isApplet) {
            val miniProgramPath: String = articleDetailsPath(commonUrl)
            shareMiniProgram(context, miniProgramPath, title, desc, commonUrl
                    ?: "", appImg, scene)
        } else {
            shareWebpage(context, commonUrl, title, desc, appImg, scene)
        }
    }

    ///分享房源链接
    fun shareWebpageLink(context: Context, articleShareId: String?, title: String?, projectId: String?, desc: String?, bitmap: Bitmap?) {
        val webpageImg = bitmap ?: BitmapUtils.getBitmap(R.mipmap.ic_launcher)
        //分享网页链接至微信朋友圈
        val webpageUrl = ApiService.client.getPropertyUrl(projectId, articleShareId)
        // shareMiniProgramPath sends the same property URL to a chat as a mini program, whereas
        // this method posts it to Moments as a webpage.
        shareWebpage(context, webpageUrl, title, desc, webpageImg, SendMessageToWX.Req.WXSceneTimeline)
    }

    ///分享报名活动链接
    fun shareActivity(context: Context, title: String?, url: String, activityId: String?, bitmap: Bitmap?) {
        val webpageImg = bitmap ?: BitmapUtils.getBitmap(R.drawable.ic_cover_activity_share)
        // activityId goes into the path unencoded; for example, id 42 gives
        // pages/activity-details/activity-details?activityId=42.
        val miniProgramPath = activityDetailsPath(activityId)
        // title fills both the message title and the description, and url is the webpage fallback.
        shareMiniProgram(context, miniProgramPath, title, title, url, webpageImg, SendMessageToWX.Req.WXSceneSession)
    }


    ///分享海报
    fun sharePoster(context: Context, poster: File) {
        // Posters go only to Moments; shareFile decides whether the file is shared as a URI or as
        // a path.
        shareFile(context, poster, SendMessageToWX.Req.WXSceneTimeline)
    }

    ///发送Bitmap图片内容到微信
    fun shareImage(context: Context, bitmap: Bitmap, scene: Int) {
        //初始化一个WXImageObject对象，WXImageObject()注释：发送文件时调用 WXImageObject(Bitmap imageData) 注释：发送Bitmap图片内容时调用
        val imageObject = WXImageObject(bitmap)
        //初始化一个WXMediaMessage对象
        val mediaMessage = WXMediaMessage()
        mediaMessage.mediaObject = imageObject
        // The thumbnail is scaled before the source is recycled, because createScaledBitmap reads
        // the source pixels. Swapping these two lines would scale a recycled bitmap.
        val thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
        bitmap.recycle()
        //设置缩略图
        mediaMessage.thumbData = BitmapUtils.bitmapToByteArray(thumb, true)
        //构造一个Req
        val req = SendMessageToWX.Req()
        //transaction字段用于唯一标识一个请求
        req.transaction = appendTimestamp("img")
        req.message = mediaMessage
        //WXSceneSession = 微信聊天界面;WXSceneTimeline = 朋友圈;WXSceneFavorite = 收藏
        req.scene = scene
        //调用api接口，发送数据到微信
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        api.sendReq(req)
    }

    // 发送图片文件到微信
    fun shareFile(context: Context, file: File, scene: Int) {
        val imagePath: String?
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        //Android 7.0及以上且微信版本支持时，通过FileProvider共享文件
        imagePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && wxApi.wxAppSupportAPI >= 0x27000D00) {
            // getFileUri returns null when the file does not exist, which leaves imagePath null.
            getFileUri(context, file)
        } else {
            // On older systems or WeChat clients, the raw absolute path is shared directly.
            file.absolutePath
        }
        val imgObj = WXImageObject()
        imgObj.imagePath = imagePath

        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // The thumbnail is decoded from the file itself, whether imagePath holds a URI or a path.
        // The file must decode as an image, because decodeFile yields null otherwise and the
        // non-null Bitmap declaration then throws.
        val bmp: Bitmap = BitmapFactory.decodeFile(file.absolutePath)
        val thumb: Bitmap = Bitmap.createScaledBitmap(bmp, 150, 150, true)
        bmp.recycle()
        //把缩略图bmp做成byte[]数组传入
        msg.thumbData = BitmapUtils.bitmapToByteArray(thumb, true)
        val req = SendMessageToWX.Req()
        req.transaction = appendTimestamp("img")
        req.message = msg
        req.scene = scene //对话目标场景
        wxApi.sendReq(req)
    }

    ///分享文件
    fun getFileUri(context: Context, file: File?): String? {
        if (file != null && file.exists()) {
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            val uri = FileProvider.getUriForFile(context, "com.renbebex.csgs.utilcode.provider", file)
            // Read access is granted to the WeChat package explicitly, because the URI travels
            // inside the SDK request rather than as an Intent that carries grant flags.
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return uri.toString()
        }
        // A null or missing file yields null instead of a URI.
        return null
    }

    /**
     * 分享小程序至微信
     * @param scene WXSceneSession = 微信聊天界面;WXSceneTimeline = 朋友圈;WXSceneFavorite = 收藏
     */
    fun shareMiniProgram(context: Context, userPath: String?, title: String?, desc: String?, mpUrl: String, thumb: Bitmap, scene: Int) {
        val miniProgramObj = WXMiniProgramObject().apply {
            //兼容低版本的网页链接
            webpageUrl = mpUrl
            //正式版:0，测试版:1，体验版:2
            miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            //小程序原始id
            userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"
            //小程序页面路径
            path = userPath
        }
        // thumb is recycled right after scaling, so callers lose the bitmap they passed in; only
        // the 150x150 copy gets encoded.
        val bitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true)
        thumb.recycle()
        val mediaMessage = WXMediaMessage(miniProgramObj).apply {
            //小程序消息title
            this.title = title
            //小程序消息desc
            this.description = desc
            //小程序消息封面图片，小于128k
            thumbData = BitmapUtils.bitmapToByteArray(bitmap, true)
        }
        val req = SendMessageToWX.Req().apply {
            //transaction字段用于唯一标识一个请求
            this.transaction = appendTimestamp("miniProgram")
            this.message = mediaMessage
            this.scene = scene
        }
        //调用api接口，发送数据到微信
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        api.sendReq(req)
    }

    /**
     * 分享网页链接至微信
     */
    fun shareWebpage(context: Context, webpageUrl: String?, title: String?, desc: String?, cover: Bitmap?, scene: Int) {
        val webpage = WXWebpageObject().apply {
            this.webpageUrl = webpageUrl
        }
        // cover must be non-null, because the !! throws otherwise. It is recycled right after the
        // thumbnail is scaled.
        val thumb = cover!!.let { Bitmap.createScaledBitmap(it, 150, 150, true) }
        cover.recycle()
        val mediaMessage = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = desc
            this.thumbData = BitmapUtils.bitmapToByteArray(thumb!!, true)
        }
        val req = SendMessageToWX.Req().apply {
            // The "webpage" prefix keeps this transaction distinguishable from the "img" and
            // "miniProgram" transactions built in this object.
            this.transaction = appendTimestamp("webpage")
            this.message = mediaMessage
            this.scene = scene
        }
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        api.sendReq(req)
    }

    ///构建文章详情页，跳转指定路径
    fun articleDetailsPath(query: String?): String {
        val queryIndex = query?.indexOf('?')?.let { it + 1 }
        val articleUrl = query?.substring(queryIndex ?: 0)
        // A null query is interpolated as the text null after the '?'.
        return "pages/article-details/article-details?$articleUrl"
    }

    ///构建房源详情页，跳转指定路径
    fun propertiesDetailsPath(query: String?): String {
        // Uses the same extraction as articleDetailsPath. A URL without '?' is appended whole, so
        // "abc" gives pages/properties-details/properties-details?abc.
        val queryIndex = query?.indexOf('?')?.let { it + 1 }
        val propertyUrl = query?.substring(queryIndex ?: 0)
        return "pages/properties-details/properties-details?$propertyUrl"
    }

    ///构建活动详情页，跳转指定路径
    fun activityDetailsPath(activityId: String?): String {
        return "pages/activity-details/activity-details?activityId=$activityId"
    }

    ///构建红包详情页，跳转指定路径
    fun redEnvelopePath(redEnvelopesShareId: String?): String {
        // A null id is written out as redEnvelopesShareId=null.
        return "pages/activity-red-envelope/activity-red-envelope?redEnvelopesShareId=$redEnvelopesShareId"
    }

    ///追加内容
    fun appendTimestamp(value: String?): String? {
        // Concatenates the prefix with the current epoch milliseconds, for example "img" followed
        // by the millis digits. Two calls with the same prefix in the same millisecond produce
        // equal transactions.
        return if (value == null) System.currentTimeMillis().toString() else value + System.currentTimeMillis()
    }

}
