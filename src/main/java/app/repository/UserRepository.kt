/*
 * Keeps the signed-in user's session and profile calls in one process-wide repository. The login,
 * profile, SMS, phone-binding and avatar calls build request bodies, subscribe through
 * ApiService.client with the given observer and register each subscription through addDisposable.
 * Session state lives in the "pres_user" preferences. saveUser writes the token and user id and
 * pushes the token into the API client, clearUserInfo wipes them, and getUserId reads the id back.
 * Instances come only from getInstance.
 */
package app.repository

import android.content.Context
import android.text.TextUtils
import app.core.net.BaseListObserver
import app.core.net.BaseModel
import app.core.net.BaseObserver
import app.core.net.api.ApiService
import com.renbebex.architecture.data.response.BaseBean
import com.renbebex.csgs.App
import com.renbebex.csgs.data.bean.LoginBean
import com.renbebex.csgs.data.bean.MyHelperBean
import com.renbebex.csgs.data.bean.MyTeamBean
import com.renbebex.csgs.data.bean.UserBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class UserRepository private constructor() : BaseModel() {

    /**
     * Removes every key in "pres_user", token and user id included. commit() writes synchronously,
     * so a read right after sees nothing.
     */
    fun clearUserInfo() {
        App.instance
                .getSharedPreferences("pres_user", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit()
    }

    fun getMyHelper(listener: BaseObserver<MyHelperBean>) {
        ApiService.client.subscribeObserver(api.getMyCustomManager(), listener).also { addDisposable(it) }
    }

    fun getMyTeam(page: Int, listener: BaseListObserver<MyTeamBean>) {
        // Requests the given page of team members; the other paging arguments are the same on
        // every call.
        ApiService.client.subscribeListObserver(ApiService.PagingUtils.getMyTeam(api, page, 0, 2, null), listener).also { addDisposable(it) }
    }

    /**
     * Returns "" rather than null when no id has been saved, for example before login or after
     * clearUserInfo.
     */
    fun getUserId(): String? = App.instance.getSharedPreferences("pres_user", Context.MODE_PRIVATE).getString("key_user_id", "")

    fun getUserInfo(listener: BaseObserver<UserBean>) {
        ApiService.client.subscribeObserver(api.user, listener).also { addDisposable(it) }
    }

    fun login(phone: String, verifyCode: String, listener: BaseObserver<LoginBean>) {
        val body = pairsToJsonBody("phone" to phone, "code" to verifyCode)
        // The flatMap saves the returned user before re-emitting the same response, so the
        // observer's onNext runs only after the token is stored and set on the client. A response
        // without data passes through without saving.
        ApiService.client.applySchedulers(api.login(body))
                .flatMap {
                    Observable.create<BaseBean<LoginBean>> { emitter ->
                        it.data?.also(::saveUser)
                        emitter.onNext(it)
                        emitter.onComplete()
                    }
                }
                .subscribeWith(listener)
                .also { addDisposable(it) }
    }

    fun logout(listener: BaseObserver<Boolean>) {
        ApiService.client.subscribeObserver(api.logout(), listener).also { addDisposable(it) }
    }

    /**
     * Persists the token and id, then gives the token to the API client so later requests carry
     * it. commit() writes synchronously on the calling thread.
     */
    fun saveUser(user: LoginBean) {
        App.instance
            .getSharedPreferences("pres_user", Context.MODE_PRIVATE)
            .edit()
            .putString("key_user_token", user.token)
            .putString("key_user_id", user.userId)
            .commit()
        ApiService.client.setAuthToken(user.token)
    }

    fun updateProfile(nickname: String?, sex: String?, headerImgId: String?, listener: BaseObserver<String>) {
        // Only non-empty arguments become fields, so a null or empty value leaves that field out
        // of the update instead of clearing it. For example, nickname "A" with sex null sends only
        // name.
        val fields = mutableListOf<Pair<String, String>>()
        if (!TextUtils.isEmpty(nickname)) {
            fields.add("name" to nickname!!)
        }
        if (!TextUtils.isEmpty(sex)) {
            fields.add("sex" to sex!!)
        }
        if (!TextUtils.isEmpty(headerImgId)) {
            fields.add("headerImgId" to headerImgId!!)
        }
        val body = pairsToJsonBody(*fields.toTypedArray())
        ApiService.client.subscribeObserver(api.updateUser(body), listener).also { addDisposable(it) }
    }

    ///发送验证码
    fun sendSms(phone: String, type: String, listener: BaseObserver<Boolean>) {
        val body = pairsToJsonBody("phone" to phone, "type" to type)
        ApiService.client.subscribeObserver(api.sendCode(body), listener).also { addDisposable(it) }
    }

    ///绑定手机号码
    fun bindPhone(phone: String?, code: String?, listener: BaseObserver<String>) {
        // A null phone or code is put into the body unchanged; unlike in updateProfile, nothing is
        // filtered out.
        val body = pairsToJsonBody("phone" to phone, "code" to code)
        ApiService.client.subscribeObserver(api.updatePhone(body), listener).also { addDisposable(it) }
    }

    ///修改头像
    fun uploadHeadImage(image: File, listener: BaseObserver<String>) {
        val name = image.name
        // The file part is named headImg with a generic image media type, and the fileType field
        // tags the upload.
        val requestFile = MultipartBody.Part.createFormData("headImg", name, image.asRequestBody("image".toMediaTypeOrNull()))
        val options: MutableMap<String, RequestBody> = HashMap()
        options["fileType"] = "appheadImg".toRequestBody("text/plain".toMediaTypeOrNull())
        val source = api.uploadFiles(requestFile, options)
                .flatMap {
                    val uploads = it.data
                    if (uploads == null || uploads.isEmpty()) {
                        return@flatMap Observable.just(BaseBean(-1, "上传失败", "上传失败"))
                    }
                    api.updateUser(pairsToJsonBody("headerImgId" to uploads[0]))
                }
        // The composed source is subscribed once, so the listener sees only the final result and
        // never the upload step.
        ApiService.client.subscribeObserver(source, listener).also { addDisposable(it) }
    }

    companion object {

        @Volatile
        private var instance: UserRepository? = null

        fun getInstance(): UserRepository {
            return instance ?: synchronized(this) {
                instance ?: UserRepository().also { instance = it }
            }
        }

    }
}
