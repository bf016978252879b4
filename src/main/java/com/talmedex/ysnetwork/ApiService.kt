/*
 * Declares the Retrofit endpoints the app calls on its backend, each as a suspend function whose
 * decoded reply is wrapped in BaseResponse. Apart from the single GET, every call is a POST whose
 * body is one pre-built String, so callers assemble the payload and the converter on the Retrofit
 * instance decides how it is encoded. Retrofit's suspend support returns the body for a 2xx reply
 * and throws HttpException otherwise, so server-side failures inside a 2xx reply only show through
 * BaseResponse.isSuccess. Most paths begin with a slash and replace the base URL's path, while a
 * few are relative and append to it.
 */
package com.talmedex.ysnetwork

import com.talmedex.ysnetwork.entity.ActivationPlanBean
import com.talmedex.ysnetwork.entity.CarInfo
import com.talmedex.ysnetwork.entity.ClientInitBean
import com.talmedex.ysnetwork.entity.CoinsExchangeResultBean
import com.talmedex.ysnetwork.entity.CoinsModifyResultBean
import com.talmedex.ysnetwork.entity.DialogShowInfoBean
import com.talmedex.ysnetwork.entity.FeedbackDetailBean
import com.talmedex.ysnetwork.entity.FeedbackEntity
import com.talmedex.ysnetwork.entity.FeedbackResultBean
import com.talmedex.ysnetwork.entity.FeedbackSelectBean
import com.talmedex.ysnetwork.entity.GooglePayResponseBean
import com.talmedex.ysnetwork.entity.HistoryReplyBean
import com.talmedex.ysnetwork.entity.HomeBannerInfoBean
import com.talmedex.ysnetwork.entity.HomeShowInfo
import com.talmedex.ysnetwork.entity.IntegralConfigBean
import com.talmedex.ysnetwork.entity.LoginBean
import com.talmedex.ysnetwork.entity.MessageResultBean
import com.talmedex.ysnetwork.entity.ObdDetail
import com.talmedex.ysnetwork.entity.ObdVersionInfo
import com.talmedex.ysnetwork.entity.ParseDataByServerResult
import com.talmedex.ysnetwork.entity.PromotionBean
import com.talmedex.ysnetwork.entity.ServerListInfo
import com.talmedex.ysnetwork.entity.TmpCloudTokenBean
import com.talmedex.ysnetwork.entity.UserInfo
import com.talmedex.ysnetwork.entity.func.FuncBackupResultBean
import com.talmedex.ysnetwork.entity.func.FuncBean
import com.talmedex.ysnetwork.entity.func.FuncListResultBean
import com.talmedex.ysnetwork.entity.func.FuncParamBackupGroupBean
import com.talmedex.ysnetwork.entity.func.FuncParamResultBean
import com.talmedex.ysnetwork.entity.func.FuncStatusResultBean
import com.talmedex.ysnetwork.entity.func.RedeemCode
import com.talmedex.ysnetwork.entity.func.WriteOffRightsBean
import com.talmedex.ysnetwork.entity.func.record.BackUpBean
import com.talmedex.ysnetwork.entity.func.record.CarLogBean
import com.talmedex.ysnetwork.entity.func.record.DiagnosticsBean
import com.talmedex.ysnetwork.entity.func.record.MaintenanceBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import java.util.ArrayList

/**
 * describe 网络请求接口
 */

interface ApiService {

    /**
     * 获取banner
     */
    @GET("banner/json")
    suspend fun getBanners(): BaseResponse<MutableList<CarInfo?>?>


    /**
     * loginThird, login, register and bindEmail all decode into LoginBean, so one handler can
     * process the result of any sign-in route.
     */
    @POST("/draremex/login/third")
    suspend fun loginThird(@Body content: String?): BaseResponse<LoginBean?>

    @POST("/draremex/email/send/code")
    suspend fun sendCode(@Body content: String): BaseResponse<Any?>

    @POST("/draremex/email/login")
    suspend fun login(@Body content: String?): BaseResponse<LoginBean?>

    /**
     * The payload is typed Any?, so without a cast only errcode and errmsg carry usable
     * information for this and similar acknowledgement calls.
     */
    @POST("/draremex/email/check/code")
    suspend fun validateCode(@Body content: String?): BaseResponse<Any?>

    @POST("/draremex/email/forgot/password")
    suspend fun forgetPassword(@Body content: String?): BaseResponse<Any?>

    @POST("/draremex/email/register")
    suspend fun register(@Body content: String?): BaseResponse<LoginBean?>

    @POST("/draremex/email/binding")
    suspend fun bindEmail(@Body content: String?): BaseResponse<LoginBean?>

    @POST("/draremex/email/modify/password")
    suspend fun modifyPassword(@Body content: String?): BaseResponse<Any?>

    @POST("/draremex/email/modify/email")
    suspend fun modifyEmail(@Body content: String?): BaseResponse<Any?>

    @POST("/draremex/user/add/feedback")
    suspend fun feedback(@Body content: String?): BaseResponse<Any?>

    /**
     * UserInfo is a non-null type argument, yet BaseResponse declares result as T?, so callers
     * must still handle a missing result.
     */
    @POST("/draremex/user/edit")
    suspend fun editUserDetail(@Body content: String?): BaseResponse<UserInfo>

    @POST("/draremex/user/car/edit")
    suspend fun editCar(@Body content: String?): BaseResponse<CarInfo>

    @POST("/draremex/user/create/review")
    suspend fun review(@Body content: String?): BaseResponse<Any?>

    @POST("/draremex/user/detail")
    suspend fun getUserDetail(@Body content: String?): BaseResponse<UserInfo>

    /**
     * Both the list and each CarInfo element are nullable, so callers need null checks at two
     * levels.
     */
    @POST("/draremex/user/car/list")
    suspend fun getHistoryCarList(@Body content: String?): BaseResponse<MutableList<CarInfo?>?>

    @POST("/draremex/user/car/delete")
    suspend fun deleteCar(@Body content: String?): BaseResponse<Any?>

    @POST("/draremex/user/car/detail")
    suspend fun carDetail(@Body content: String?): BaseResponse<CarInfo>

    @POST("/draremex/rights/activation")
    suspend fun activationPlan(@Body content: String?): BaseResponse<ActivationPlanBean>

    @POST("/draremex/user/faq/list")
    suspend fun faqList(@Body content: String?): BaseResponse<MutableList<FeedbackEntity?>?>

    @POST("/draremex/lua/upgrade")
    suspend fun luaUpgrade(@Body content: String?): BaseResponse<ObdVersionInfo>

    @POST("/draremex/upload/event")
    suspend fun reportOBDBlueToothConnectFaultLog(@Body content: String?): BaseResponse<Any?>

    /**
     * The result arrives as a plain String? rather than a decoded entity.
     */
    @POST("/draremex/diag/vw-sfd")
    suspend fun diagSFD(@Body content: String?): BaseResponse<String?>

    @POST("/draremex/obd/connect")
    suspend fun reportOBDConnectLog(@Body content: String?): BaseResponse<Any?>

    /**
     * funcList, funcStatus, funcParam and funcDetail each have a /demo twin further down with the
     * same result type, so one parsing path serves both sets.
     */
    @POST("/draremex/func/list")
    suspend fun funcList(@Body content: String?): BaseResponse<FuncListResultBean>

    @POST("/draremex/func/status")
    suspend fun funcStatus(@Body content: String?): BaseResponse<FuncStatusResultBean>

    @POST("/draremex/func/param")
    suspend fun funcParam(@Body content: String?): BaseResponse<FuncParamResultBean>

    /**
     * A non-null Any type argument changes nothing for callers, because result is still declared
     * T? in BaseResponse.
     */
    @POST("/draremex/fireware/upload")
    suspend fun funcUpload(@Body content: String?): BaseResponse<Any>

    @POST("/draremex/fireware/recover")
    suspend fun firewareRecoverLog(@Body content: String?): BaseResponse<Any>

    /**
     * funcBackupDownload and getFuncBackupList both sit under the /fireware/ prefix but decode
     * into different backup beans.
     */
    @POST("/draremex/fireware/backupDownload")
    suspend fun funcBackupDownload(@Body content: String?): BaseResponse<FuncBackupResultBean>

    @POST("/draremex/func/detail")
    suspend fun funcDetail(@Body content: String?): BaseResponse<FuncBean>

    /**
     * These four twins differ from the func calls above only by the /demo path suffix.
     */
    @POST("/draremex/func/list/demo")
    suspend fun funcListDemo(@Body content: String?): BaseResponse<FuncListResultBean>

    @POST("/draremex/func/status/demo")
    suspend fun funcStatusDemo(@Body content: String?): BaseResponse<FuncStatusResultBean>

    @POST("/draremex/func/param/demo")
    suspend fun funcParamDemo(@Body content: String?): BaseResponse<FuncParamResultBean>

    @POST("/draremex/func/detail/demo")
    suspend fun funcDetailDemo(@Body content: String?): BaseResponse<FuncBean>

    /**
     * funcBuy decodes the bought item into FuncBean, while integralRefund reports its outcome as a
     * Boolean that may still be absent through T?.
     */
    @POST("/draremex/integral/buy/func")
    suspend fun funcBuy(@Body content: String?): BaseResponse<FuncBean>

    @POST("/draremex/integral/refund/func")
    suspend fun integralRefund(@Body content: String?): BaseResponse<Boolean>

    @POST("/draremex/user/shutdown")
    suspend fun deleteAccount(@Body content: String?): BaseResponse<Any>

    /**
     * Diagnostics, maintenance and connect records each come as an upload call paired with a list
     * call that returns a MutableList of its own record type.
     */
    @POST("/draremex/backup/diagnostics/upload")
    suspend fun diagnosticsLogUpload(@Body content: String?):BaseResponse<Any>

    @POST("/draremex/backup/diagnostics/list")
    suspend fun diagnosticsList(@Body content: String?):BaseResponse<MutableList<DiagnosticsBean>>

    @POST("/draremex/backup/maintenance/upload")
    suspend fun maintenanceLogUpload(@Body content: String?):BaseResponse<Any>

    @POST("/draremex/backup/maintenance/list")
    suspend fun maintenanceList(@Body content: String?):BaseResponse<MutableList<MaintenanceBean>>

    @POST("/draremex/backup/connect/upload")
    suspend fun carLogUpload(@Body content: String?):BaseResponse<Any>

    @POST("/draremex/backup/connect/list")
    suspend fun carLogList(@Body content: String?):BaseResponse<MutableList<CarLogBean>>

    @POST("/draremex/fireware/backupGroupList")
    suspend fun getFuncBackupList(@Body content: String?): BaseResponse<FuncParamBackupGroupBean>

    @POST("/draremex/func/feedback/list")
    suspend fun feedbackList(@Body content: String?): BaseResponse<FeedbackResultBean>

    /**
     * createFeedback yields an Int result, unlike the feedback list and detail calls that return
     * beans.
     */
    @POST("/draremex/func/feedback/create")
    suspend fun createFeedback(@Body content: String?): BaseResponse<Int>

    @POST("/draremex/func/feedback/detail")
    suspend fun feedbackDetail(@Body content: String?): BaseResponse<FeedbackDetailBean>

    /**
     * This ArrayList is java.util.ArrayList, the same class Kotlin's ArrayList alias names, so it
     * can be used wherever a MutableList is expected.
     */
    @POST("/draremex/func/records/list")
    suspend fun getSelectRecords(@Body content: String?): BaseResponse<ArrayList<FeedbackSelectBean>>

    @POST("/draremex/func/feedback/msg/list")
    suspend fun historyReply(@Body content: String?): BaseResponse<ArrayList<HistoryReplyBean>>

    @POST("/draremex/func/feedback/user/reply")
    suspend fun userReply(@Body content: String?): BaseResponse<Any>

    /**
     * Even a call with nothing to send must still pass a string body, since every POST here takes
     * one.
     */
    @POST("/draremex/common/client/init")
    suspend fun getClientInitInfo(@Body content: String?): BaseResponse<ClientInitBean>

    @POST("/draremex/carVin/support/func")
    suspend fun uploadCarSupportFunction(@Body content: String?): BaseResponse<Any>

    @POST("/draremex/obd/protocol/upload")
    suspend fun uploadCarSupportProtocol(@Body content: String?):BaseResponse<Any>

    @POST("/draremex/message/list")
    suspend fun messageList(@Body content: String?): BaseResponse<MessageResultBean>

    @POST("/draremex/message/read")
    suspend fun messageRead(@Body content: String?): BaseResponse<Any>

    @POST("/draremex/message/check/read")
    suspend fun messageCheckRead(@Body content: String?): BaseResponse<Boolean>

    @POST("/draremex/pay/google")
    suspend fun googlePay(@Body content: String?): BaseResponse<GooglePayResponseBean>

    @POST("/draremex/fenvelio/home")
    suspend fun getHomeInfo(@Body content: String?): BaseResponse<HomeShowInfo>

    @POST("/draremex/diagdata/getList")
    suspend fun getBackupList(@Body content: String?): BaseResponse<ArrayList<BackUpBean>>

    /**
     * Both the result field and its FeedbackSelectBean-free type argument are nullable here, so a
     * successful errcode may still come with no parsed data.
     */
    @POST("/draremex/Forwarding/dataResolutionServer")
    suspend fun dataResolutionServer(@Body content: String?): BaseResponse<ParseDataByServerResult?>

    @POST("/draremex/banner/unConnect")
    suspend fun getHomeBannerInfo(@Body content: String?): BaseResponse<ArrayList<HomeBannerInfoBean?>?>

    @POST("/draremex/message/showDialog")
    suspend fun getShowDialogInfo(@Body content: String?): BaseResponse<DialogShowInfoBean?>

    @POST("/draremex/server/list")
    suspend fun getServerList(@Body content: String?): BaseResponse<ArrayList<ServerListInfo>>


    /**
     * Three report endpoints that discard the payload as Any; uploadNoLoginEventReport differs
     * from uploadEventReport only by its path.
     */
    @POST("/draremex/data/report")
    suspend fun uploadDebugEventReport(@Body content: String?): BaseResponse<Any>

    @POST("/draremex/event/report")
    suspend fun uploadEventReport(@Body content: String?): BaseResponse<Any>

    @POST("/draremex/event/reportNoLogin")
    suspend fun uploadNoLoginEventReport(@Body content: String?): BaseResponse<Any>

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path. With a base
     * path of /api/, it resolves to /api/draremex/func/feedback/read, while slashed paths resolve
     * to /draremex/... The two forms reach the same endpoint only when the base URL ends at the
     * host.
     */
    @POST("draremex/func/feedback/read")
    suspend fun homeSupportTicketsNewsRead(@Body content: String?): BaseResponse<Any>

    @POST("/draremex/google/pushToken")
    suspend fun uploadFCMToken(@Body content: String?): BaseResponse<Any>

    /**
     * The result is a plain String? rather than an entity.
     */
    @POST("/draremex/integral/create/invite/code")
    suspend fun inviteCode(@Body content: String?): BaseResponse<String?>

    @POST("/draremex/integral/config/list")
    suspend fun integralConfigList(@Body content: String?): BaseResponse<IntegralConfigBean?>

    @POST("/draremex/integral/exchange/code")
    suspend fun coinsExchangeCode(@Body content: String?): BaseResponse<Any>

    @POST("/draremex/integral/exchange/list")
    suspend fun getCoinExchangeList(@Body content: String?): BaseResponse<CoinsExchangeResultBean?>

    @POST("/draremex/integral/modify/list")
    suspend fun getCoinModifyList(@Body content: String?): BaseResponse<CoinsModifyResultBean?>

    /**
     * getCosTmpToken and getUploadCosTmpToken use separate download and upload credential paths
     * but decode into the same TmpCloudTokenBean.
     */
    @POST("/draremex/upload/getDownloadTmpCredential")
    suspend fun getCosTmpToken(@Body content: String?): BaseResponse<TmpCloudTokenBean?>

    @POST("/draremex/upload/getUploadTmpCredential")
    suspend fun getUploadCosTmpToken(@Body content: String?): BaseResponse<TmpCloudTokenBean?>

    /**
     * refundFunc and writeOffRights share WriteOffRightsBean, so one handler can read either
     * result; the type argument is non-null here and nullable there.
     */
    @POST("/draremex/integral/auto/refund/func")
    suspend fun refundFunc(@Body content: String?): BaseResponse<WriteOffRightsBean>

    /**
     * The result is a raw String? with no further decoding at this layer.
     */
    @POST("/draremex/dtc/report")
    suspend fun getReportHTMLData(@Body  content: String?):BaseResponse<String?>

    /**
     * Both the wrapper's result and the ArrayList type argument are nullable, so an absent list
     * and an empty list must be told apart.
     */
    @POST("/draremex/benz/security")
    suspend fun securityFunction(@Body content: String?):BaseResponse<ArrayList<String>?>

    @POST("/draremex/rights/obd/detail")
    suspend fun getObdDetail(@Body content: String?): BaseResponse<ObdDetail?>

    @POST("/draremex/rights/writeOff/rights")
    suspend fun writeOffRights(@Body content: String?): BaseResponse<WriteOffRightsBean?>

    /**
     * redeemCode returns a String?, while redeemCodeListRecord returns a nullable list of
     * RedeemCode entries.
     */
    @POST("/draremex/fenvelio/gift/redeem")
    suspend fun redeemCode(@Body content: String?): BaseResponse<String?>

    @POST("/draremex/fenvelio/gift/list")
    suspend fun redeemCodeListRecord(@Body content: String?):BaseResponse<ArrayList<RedeemCode>?>

    /**
     * This is a relative path like the one on homeSupportTicketsNewsRead, so it is appended to the
     * base URL's path rather than replacing it.
     */
    @POST("draremex/user/updateCountryCode")
    suspend fun updateCountryCode(@Body content: String?): BaseResponse<Any?>

    /**
     * requestObdVersion reuses ObdVersionInfo, the type luaUpgrade returns, so both upgrade checks
     * decode the same way.
     */
    @POST("/draremex/obd/upgrade")
    suspend fun requestObdVersion(@Body content: String?): BaseResponse<ObdVersionInfo>

    /**
     * getPromotionNew and setPromotionActive are relative paths too, and both decode into a
     * nullable PromotionBean.
     */
    @POST("draremex/promotion/new")
    suspend fun getPromotionNew(@Body content: String?): BaseResponse<PromotionBean?>

    @POST("draremex/promotion/active")
    suspend fun setPromotionActive(@Body content: String?): BaseResponse<PromotionBean?>
}
