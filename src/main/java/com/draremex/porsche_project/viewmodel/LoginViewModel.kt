/*
 * Builds JSON request bodies for login, account and home-screen calls, turns each into a request
 * string with RequestUtil.getRequestString, and runs the call on Dispatchers.IO through
 * launchFlow. Every method follows the same path: it fills a JSONObject, converts it on the
 * calling thread, then launches a coroutine whose flow goes to a per-call error handler in catch
 * and a per-call collector in collect. Most collectors and some handlers receive this view model
 * so they can reach the public shared flows that carry results to observers. Every password is
 * hashed with Md5Helper.md5 before it enters a body. getClientInit may answer from ClientInitShare
 * without any network call.
 */
package com.draremex.porsche_project.viewmodel

import androidx.lifecycle.viewModelScope
import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.getNowShanghaiTimestamp
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.network.launchFlow
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.log.YsprotocolLog
import com.talmedex.network.RequestUtil
import com.talmedex.utils.Md5Helper
import com.talmedex.ysnetwork.entity.ClientInitBean
import com.talmedex.ysnetwork.entity.ClientInitShare
import com.talmedex.ysnetwork.entity.HomeBannerInfoBean
import com.talmedex.ysnetwork.entity.HomeShowInfo
import com.talmedex.ysnetwork.entity.LoginBean
import com.talmedex.ysnetwork.entity.PromotionBean
import com.talmedex.ysnetwork.entity.UserInfo
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * @Description: 登录/注册相关
 */
class LoginViewModel : BaseViewModel() {

    /**
     * These fields are shared flows despite the LiveData names; each holds the outcome of the
     * request method with the matching comment, and observers must collect them to see results.
     */
    val loginLiveData = DefaultMutableSharedFlow<LoginBean>() //登录
    val loginThirdLiveData = DefaultMutableSharedFlow<LoginBean>() //第三方登录
    val registerLiveData = DefaultMutableSharedFlow<LoginBean>() //注册
    val forgetPasswordLiveData = DefaultMutableSharedFlow<Any>() //忘记密码
    val userInfoLiveData = DefaultMutableSharedFlow<UserInfo>() //用户信息
    val bindEmailLiveData = DefaultMutableSharedFlow<LoginBean>() //绑定邮箱
    val hasRegisterPasswordErrorLiveData = DefaultMutableSharedFlow<Boolean>()//是否已经注册
    val modifyPasswordLiveData = DefaultMutableSharedFlow<Any>() //修改密码
    val validateCodeLiveData = DefaultMutableSharedFlow<String>()//验证码校验
    val modifyEmailLiveData = DefaultMutableSharedFlow<Boolean>()//更换邮箱
    val deleteAccountLiveData = DefaultMutableSharedFlow<Boolean>() //注销账号
    val sendEmailSuccess = DefaultMutableSharedFlow<Boolean>() //发送邮箱验证码
    val clientInitLiveData = DefaultMutableSharedFlow<ClientInitBean>() //客户端初始化
    val bannerInfoLiveData = DefaultMutableSharedFlow<ArrayList<HomeBannerInfoBean?>?>() //首页视频和轮播
    val homeInfoLiveData = DefaultMutableSharedFlow<HomeShowInfo?>() //首页信息
    val promotionNewLiveData = DefaultMutableSharedFlow<PromotionBean?>() //最新促销
    val promotionActiveLiveData = DefaultMutableSharedFlow<PromotionBean?>() //是否查看促销

    //登录
    fun login(email: String, password: String) {
        // Hashing happens before RequestUtil sees the body, so the plain password never leaves
        // this method.
        val bodyData = JSONObject()
        bodyData.put("username", email)
        bodyData.put("password", Md5Helper.md5(password))
        val encrypt = RequestUtil.getRequestString(bodyData)

        // viewModelScope ties the request to this view model: clearing it cancels the coroutine,
        // and a late response is then not collected.
        viewModelScope.launch(Dispatchers.IO) {
            // launchFlow passes a request object in as it; here a LoginRequest is built with the
            // request string and invoked with it, while other methods call an extension function
            // on it directly.
            launchFlow { LoginRequest(encrypt)(it) }
                .catch { LoginErrorHandler()(this, it) }
                .collect(LoginCollector(this@LoginViewModel))
        }
    }

    //第三方登录
    fun loginThird(idToken: String, type: LoginType) {
        val bodyData = JSONObject()
        bodyData.put("idToken", idToken)
        // The login type is sent as its value property, not as the enum constant's name.
        bodyData.put("type", type.value)

        val encrypt = RequestUtil.getRequestString(bodyData)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow { it.loginThirdRequest(encrypt) }
                .catch { loginThirdError(it) }
                .collect(LoginThirdEmitter(this@LoginViewModel))
        }
    }

    //注册
    fun register(email: String, password: String, code: String) {
        val bodyData = JSONObject()
        bodyData.put("username", email)
        bodyData.put("password", Md5Helper.md5(password))
        // The code from sendCode is sent alongside the hashed password.
        bodyData.put("code", code)
        val encrypt = RequestUtil.getRequestString(bodyData)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow { it.registerRequest(encrypt) }
                .catch { registerErrorHandler(this, it) }
                .collect(RegisterCollector(this@LoginViewModel))
        }
    }

    //忘记密码
    fun forgetPassword(email: String, password: String, code: String) {
        val bodyData = JSONObject()
        // The email goes under the key "email" here, while login and register send it as
        // "username".
        bodyData.put("email", email)
        bodyData.put("code", code)
        bodyData.put("password", Md5Helper.md5(password))
        val encrypt = RequestUtil.getRequestString(bodyData)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow { it.forgetPasswordRequest(encrypt) }
                .catch { handleForgetPasswordError(it) }
                .collect(ForgetPasswordCollector<Any>(this@LoginViewModel))
        }
    }

    //修改邮箱校验验证码
    fun validateCode(email: String, code: String) {
        val bodyData = JSONObject()
        bodyData.put("email", email)
        bodyData.put("code", code)
        // The type is fixed at 2 for this call, whereas sendCode takes its type from the caller.
        bodyData.put("type", 2)
        val encrypt = RequestUtil.getRequestString(bodyData)

        viewModelScope.launch(Dispatchers.IO) {
            // Besides the view model, the collector receives the submitted code.
            launchFlow { ValidateCodeRequest(encrypt)(it) }
                .catch { ValidateCodeErrorHandler()(this, it) }
                .collect(ValidateCodeCollector(this@LoginViewModel, code))
        }
    }

    //修改邮箱
    fun modifyEmail(newMail: String, code: String, oldCode: String, oldEmail: String) {
        // The code argument is sent as newCode and pairs with newMail, while oldCode pairs with
        // oldEmail; swapping the arguments would send each code with the wrong address.
        val bodyData = JSONObject()
        bodyData.put("oldEmail", oldEmail)
        bodyData.put("oldCode", oldCode)
        bodyData.put("newEmail", newMail)
        bodyData.put("newCode", code)
        val encrypt = RequestUtil.getRequestString(bodyData)

        // ModifyEmailEmitter is given no reference to this view model.
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow { it.modifyEmailRequest(encrypt) }
                .catch { modifyEmailError(it) }
                .collect(ModifyEmailEmitter)
        }
    }

    //修改密码
    fun modifyPassword(oldPassword: String, newPassword: String) {
        // Both old and new passwords are hashed the same way, so the server only ever compares
        // hashes.
        val bodyData = JSONObject()
        bodyData.put("oldPassword", Md5Helper.md5(oldPassword))
        bodyData.put("newPassword", Md5Helper.md5(newPassword))
        val encrypt = RequestUtil.getRequestString(bodyData)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow { it.modifyPasswordRequest(encrypt) }
                .catch { modifyPasswordError(it) }
                .collect(ModifyPasswordEmitter(this@LoginViewModel))
        }
    }

    //获取邮箱验证码
    fun sendCode(email: String, type: Int) {
        val bodyData = JSONObject()
        bodyData.put("email", email)
        bodyData.put("type", type)
        val encrypt = RequestUtil.getRequestString(bodyData)

        // The error handler receives the view model as well as the flow collector.
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow { it.sendCodeRequest(encrypt) }
                .catch { sendCodeErrorHandler(this@LoginViewModel, this, it) }
                .collect(SendCodeCollector(this@LoginViewModel))
        }
    }

    //绑定邮箱
    fun bindEmail(email: String, code: String, thirdUserToken: String, password: String) {
        val bodyData = JSONObject()
        bodyData.put("email", email)
        bodyData.put("code", code)
        bodyData.put("thirdUserToken", thirdUserToken)
        bodyData.put("password", Md5Helper.md5(password))
        val encrypt = RequestUtil.getRequestString(bodyData)

        // Results go to emitBindEmailResult through a lambda rather than to a collector object.
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow { it.bindEmailRequest(encrypt) }
                .catch { handleBindEmailError(it) }
                .collect { emitBindEmailResult(it) }
        }
    }

    //VK登录
    @Throws(JSONException::class)
    fun loginThirdVK(vkuserid: Long, vkemail: String, idToken: String, type: LoginType) {
        // Besides the token and type that loginThird sends, this body carries the VK user id as a
        // JSON number and the VK email; @Throws declares the JSONException that JSONObject.put can
        // raise, for Java callers.
        val bodyData = JSONObject()
        bodyData.put("vkuserid", vkuserid)
        bodyData.put("vkemail", vkemail)
        bodyData.put("idToken", idToken)
        bodyData.put("type", type.value)

        val encrypt = RequestUtil.getRequestString(bodyData)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow { it.loginThirdVkRequest(encrypt) }
                .catch { loginThirdVkError(it) }
                .collect(LoginThirdVkEmitter(this@LoginViewModel))
        }
    }

//    上传FCMToken
    fun uploadFCMToken(token: String) {
        val bodyData = JSONObject()
        bodyData.put("token", token)
        // The timestamp is taken when the body is built, not when the request is sent.
        bodyData.put("push_time", getNowShanghaiTimestamp())
        val encrypt = RequestUtil.getRequestString(bodyData)

        // GlobalScope keeps the upload running after this view model is cleared, and the Job is
        // not kept, so nothing here can cancel it.
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow { it.uploadFcmTokenRequest(encrypt) }
                .catch { uploadFcmTokenErrorHandler(this, it) }
                .collect(UploadFcmTokenCollector)
        }
    }

    fun getUserDetail() {
        // The body is empty, yet it still goes through getRequestString like every other call.
        val bodyData = JSONObject()

        val encrypt = RequestUtil.getRequestString(bodyData)
        // Because the collector holds this view model and the call runs in GlobalScope, the view
        // model stays referenced until the flow finishes.
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow { UserDetailRequest(encrypt)(it) }
                .catch { UserDetailErrorHandler()(this, it) }
                .collect(UserDetailCollector(this@LoginViewModel))
        }
    }

    //注销账号
    fun deleteAccount() {
        val bodyData = JSONObject()

        val encrypt = RequestUtil.getRequestString(bodyData)
        //主动上传一下日志 这里是重要操作
        LogTool.uploadLog(YsprotocolLog.LogType.Important)

        // LogTool.uploadLog is called before the coroutine is launched, so it runs whether or not
        // the delete request succeeds.
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow { it.deleteAccountRequest(encrypt) }
                .catch { handleDeleteAccountError(it) }
                .collect { emitDeleteAccountResult(it) }
        }
    }

    //编辑用户信息
    fun editUserInfo(headimgurl: String? = null, nickname: String? = null) {
        // Null arguments are left out of the body rather than sent as JSON null, so a caller can
        // change one field without touching the other; with both null the body is empty.
        val bodyData = JSONObject()
        headimgurl?.let {
            bodyData.put("headimgurl", it)
        }
        nickname?.let {
            bodyData.put("nickname", it)
        }

        val encrypt = RequestUtil.getRequestString(bodyData)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow { it.editUserInfoRequest(encrypt) }
                .catch { handleEditUserInfoError(it) }
                .collect { emitEditUserInfoResult(it) }
        }
    }

    //获取客户端初始化
    fun getClientInit(){
        // The cached bean is reused only when both conditions hold: with isRequest true but no
        // bean, or a bean but isRequest false, a fresh request is sent.
        if (ClientInitShare.isRequest && ClientInitShare.clientInitBean != null){
            clientInitLiveData.ioEmit(
               ClientInitShare.clientInitBean!!
            )
            // Returning here skips the network call, so the cached bean is the only emission for
            // this call.
            return
        }

        val bodyData = JSONObject()
        val encrypt = RequestUtil.getRequestString(bodyData)
        // Unlike most methods, the error handler here is called through handle with only the
        // throwable.
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow { ClientInitRequest(encrypt)(it) }
                .catch { ClientInitErrorHandler().handle(it) }
                .collect(ClientInitCollector<ClientInitBean>(this@LoginViewModel))
        }
    }

//    查询首页视频和轮播
    fun getHomeBannerInfo(){
        val bodyData = JSONObject()
        val encrypt = RequestUtil.getRequestString(bodyData)
        // This call also runs in GlobalScope, so it continues after the view model is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow { HomeBannerRequest(encrypt)(it) }
                .catch { HomeBannerErrorHandler().handle(it) }
                .collect(HomeBannerCollector<Any>(this@LoginViewModel))
        }
    }

    //    上报客服是否已读
    fun homeSupportTicketsNewsRead(){
        val bodyData = JSONObject()
        val encrypt = RequestUtil.getRequestString(bodyData)
        // The read report sends an empty body.
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow { HomeSupportTicketsNewsReadRequest(encrypt)(it) }
                .catch { HomeSupportTicketsNewsReadErrorHandler()(this, it) }
                .collect(HomeSupportTicketsNewsReadCollector(this@LoginViewModel))
        }
    }

    //    查询首页信息
    fun getHomeInfo(){
        val bodyData = JSONObject()
        val encrypt = RequestUtil.getRequestString(bodyData)
        // The result goes to a collector built with this view model, like getHomeBannerInfo.
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow { HomeInfoRequest(encrypt)(it) }
                .catch { HomeInfoErrorHandler().handle(it) }
                .collect(HomeInfoCollector<Any>(this@LoginViewModel))
        }
    }

    //    上报促销是否已查看
    fun setPromotionActive(id: String){
        val bodyData = JSONObject()
        // The id passed by the caller is the only field sent in the body.
        bodyData.put("id", id)
        val encrypt = RequestUtil.getRequestString(bodyData)
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow { it.promotionRequest(encrypt) }
                .catch { promotionErrorHandler(this, it) }
                .collect(PromotionCollector(this@LoginViewModel))
        }
    }

    //    查询促销
    fun getPromotionNew(){
        val bodyData = JSONObject()
        val encrypt = RequestUtil.getRequestString(bodyData)
        // The query sends an empty body, like the other home-screen lookups above.
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow { PromotionNewRequest(encrypt)(it) }
                .catch { PromotionNewErrorHandler()(this, it) }
                .collect(PromotionNewCollector(this@LoginViewModel))
        }
    }

    companion object {
        private const val TAG = "LoginViewModel"
    }
}
