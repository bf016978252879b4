/*
 * Declares the HTTP endpoints the app calls on its backend through Retrofit. They cover account
 * and email flows, vehicles, function catalogues and parameters, backups and logs, feedback
 * tickets, coins and rights, messages, promotions and firmware checks. Nearly every call is a POST
 * whose body is a JSON string built by the caller, and every reply is wrapped in BaseResponse with
 * a typed payload. Each method has the Java shape of a Kotlin suspend function, so it must be
 * invoked from a coroutine. The interface itself holds no state.
 */
package com.talmedex.ysnetwork;

import com.talmedex.ysnetwork.entity.ActivationPlanBean;
import com.talmedex.ysnetwork.entity.CarInfo;
import com.talmedex.ysnetwork.entity.ClientInitBean;
import com.talmedex.ysnetwork.entity.CoinsExchangeResultBean;
import com.talmedex.ysnetwork.entity.CoinsModifyResultBean;
import com.talmedex.ysnetwork.entity.DialogShowInfoBean;
import com.talmedex.ysnetwork.entity.FeedbackDetailBean;
import com.talmedex.ysnetwork.entity.FeedbackEntity;
import com.talmedex.ysnetwork.entity.FeedbackResultBean;
import com.talmedex.ysnetwork.entity.FeedbackSelectBean;
import com.talmedex.ysnetwork.entity.GooglePayResponseBean;
import com.talmedex.ysnetwork.entity.HistoryReplyBean;
import com.talmedex.ysnetwork.entity.HomeBannerInfoBean;
import com.talmedex.ysnetwork.entity.HomeShowInfo;
import com.talmedex.ysnetwork.entity.IntegralConfigBean;
import com.talmedex.ysnetwork.entity.LoginBean;
import com.talmedex.ysnetwork.entity.MessageResultBean;
import com.talmedex.ysnetwork.entity.ObdDetail;
import com.talmedex.ysnetwork.entity.ObdVersionInfo;
import com.talmedex.ysnetwork.entity.ParseDataByServerResult;
import com.talmedex.ysnetwork.entity.PromotionBean;
import com.talmedex.ysnetwork.entity.ServerListInfo;
import com.talmedex.ysnetwork.entity.TmpCloudTokenBean;
import com.talmedex.ysnetwork.entity.UserInfo;
import com.talmedex.ysnetwork.entity.func.FuncBackupResultBean;
import com.talmedex.ysnetwork.entity.func.FuncBean;
import com.talmedex.ysnetwork.entity.func.FuncListResultBean;
import com.talmedex.ysnetwork.entity.func.FuncParamBackupGroupBean;
import com.talmedex.ysnetwork.entity.func.FuncParamResultBean;
import com.talmedex.ysnetwork.entity.func.FuncStatusResultBean;
import com.talmedex.ysnetwork.entity.func.RedeemCode;
import com.talmedex.ysnetwork.entity.func.WriteOffRightsBean;
import com.talmedex.ysnetwork.entity.func.record.BackUpBean;
import com.talmedex.ysnetwork.entity.func.record.CarLogBean;
import com.talmedex.ysnetwork.entity.func.record.DiagnosticsBean;
import com.talmedex.ysnetwork.entity.func.record.MaintenanceBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation at run time from these annotations. The base URL
 * configured on the Retrofit instance supplies the scheme and host that every path below is
 * resolved against.
 */
public interface ApiService {

    /**
     * The String parameter is sent as the request entity, so the caller owns the JSON layout; how
     * it is encoded on the wire depends on the converter factory registered with Retrofit. The
     * trailing Continuation carries the decoded BaseResponse back to the suspended caller, and the
     * Object return value is either that result or the coroutine suspension marker. A payload type
     * of Object leaves the reply's data untyped, so only the BaseResponse envelope has a fixed
     * structure.
     */
    @POST("/draremex/fireware/upload")
    @Nullable
    Object funcUpload(@Body
                      @Nullable
                      String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Same request and reply shape as funcUpload, under the same fireware prefix.
     */
    @POST("/draremex/fireware/recover")
    @Nullable
    Object firewareRecoverLog(@Body
                              @Nullable
                              String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Each log upload goes to backup/<kind>/upload, and the matching records come back from
     * backup/<kind>/list through diagnosticsList, maintenanceList and carLogList.
     */
    @POST("/draremex/backup/diagnostics/upload")
    @Nullable
    Object diagnosticsLogUpload(@Body
                                @Nullable
                                String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/draremex/backup/maintenance/upload")
    @Nullable
    Object maintenanceLogUpload(@Body
                                @Nullable
                                String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Car logs use the connect segment in both their upload path and their list path.
     */
    @POST("/draremex/backup/connect/upload")
    @Nullable
    Object carLogUpload(@Body
                        @Nullable
                        String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Deleting a car replies untyped, while editCar and carDetail both decode a CarInfo, so an
     * edit reply has the same shape as a detail fetch.
     */
    @POST("/draremex/user/car/delete")
    @Nullable
    Object deleteCar(@Body
                     @Nullable
                     String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/draremex/user/car/edit")
    @Nullable
    Object editCar(@Body
                   @Nullable
                   String json, @NotNull Continuation<? super BaseResponse<CarInfo>> continuation);

    @POST("/draremex/user/car/detail")
    @Nullable
    Object carDetail(@Body
                     @Nullable
                     String json, @NotNull Continuation<? super BaseResponse<CarInfo>> continuation);

    /**
     * The history list uses CarInfo as its element type, the same bean that edit and detail
     * return.
     */
    @POST("/draremex/user/car/list")
    @Nullable
    Object getHistoryCarList(@Body
                             @Nullable
                             String json, @NotNull Continuation<? super BaseResponse<List<CarInfo>>> continuation);

    /**
     * Each live func endpoint (list, detail, status, param) has a /demo twin with an identical
     * body type and reply type, so a caller switches between them only by choosing which method to
     * call.
     */
    @POST("/draremex/func/list")
    @Nullable
    Object funcList(@Body
                    @Nullable
                    String json, @NotNull Continuation<? super BaseResponse<FuncListResultBean>> continuation);

    @POST("/draremex/func/detail")
    @Nullable
    Object funcDetail(@Body
                      @Nullable
                      String json, @NotNull Continuation<? super BaseResponse<FuncBean>> continuation);

    @POST("/draremex/func/list/demo")
    @Nullable
    Object funcListDemo(@Body
                        @Nullable
                        String json, @NotNull Continuation<? super BaseResponse<FuncListResultBean>> continuation);

    @POST("/draremex/func/detail/demo")
    @Nullable
    Object funcDetailDemo(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<FuncBean>> continuation);

    /**
     * Status replies are wrapped in FuncStatusResultBean rather than returned as a bare list, just
     * as the catalogue is wrapped in FuncListResultBean.
     */
    @POST("/draremex/func/status")
    @Nullable
    Object funcStatus(@Body
                      @Nullable
                      String json, @NotNull Continuation<? super BaseResponse<FuncStatusResultBean>> continuation);

    @POST("/draremex/func/status/demo")
    @Nullable
    Object funcStatusDemo(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<FuncStatusResultBean>> continuation);

    /**
     * Parameter reads keep the same live/demo pairing; funcParamDemo decodes to the same
     * FuncParamResultBean as this method.
     */
    @POST("/draremex/func/param")
    @Nullable
    Object funcParam(@Body
                     @Nullable
                     String json, @NotNull Continuation<? super BaseResponse<FuncParamResultBean>> continuation);

    @POST("/draremex/func/param/demo")
    @Nullable
    Object funcParamDemo(@Body
                         @Nullable
                         String json, @NotNull Continuation<? super BaseResponse<FuncParamResultBean>> continuation);

    /**
     * Code validation replies untyped, so success or failure can be read only from the
     * BaseResponse envelope.
     */
    @POST("/draremex/email/check/code")
    @Nullable
    Object validateCode(@Body
                        @Nullable
                        String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * register, login, bindEmail and loginThird all decode to LoginBean, so a single handler type
     * can process the outcome of any of these sign-in routes.
     */
    @POST("/draremex/email/register")
    @Nullable
    Object register(@Body
                    @Nullable
                    String json, @NotNull Continuation<? super BaseResponse<LoginBean>> continuation);

    /**
     * This is the only body parameter in the interface declared non-null, so Kotlin callers cannot
     * pass null here; every other endpoint accepts a nullable string.
     */
    @POST("/draremex/email/send/code")
    @Nullable
    Object sendCode(@Body
                    @NotNull String body, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Password change, password reset and email change all reply with an untyped payload.
     */
    @POST("/draremex/email/modify/password")
    @Nullable
    Object modifyPassword(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/draremex/email/forgot/password")
    @Nullable
    Object forgetPassword(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/draremex/email/modify/email")
    @Nullable
    Object modifyEmail(@Body
                       @Nullable
                       String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/draremex/email/login")
    @Nullable
    Object login(@Body
                 @Nullable
                 String json, @NotNull Continuation<? super BaseResponse<LoginBean>> continuation);

    @POST("/draremex/email/binding")
    @Nullable
    Object bindEmail(@Body
                     @Nullable
                     String json, @NotNull Continuation<? super BaseResponse<LoginBean>> continuation);

    /**
     * Third-party sign-in sits outside the email prefix but still decodes to the same LoginBean as
     * email login.
     */
    @POST("/draremex/login/third")
    @Nullable
    Object loginThird(@Body
                      @Nullable
                      String json, @NotNull Continuation<? super BaseResponse<LoginBean>> continuation);

    /**
     * getUserDetail and editUserDetail both decode to UserInfo, so an edit reply has the same
     * shape as a fresh fetch.
     */
    @POST("/draremex/user/detail")
    @Nullable
    Object getUserDetail(@Body
                         @Nullable
                         String json, @NotNull Continuation<? super BaseResponse<UserInfo>> continuation);

    @POST("/draremex/user/edit")
    @Nullable
    Object editUserDetail(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<UserInfo>> continuation);

    /**
     * There are two feedback routes. This one, under user/add/feedback, replies untyped, whereas
     * createFeedback under func/feedback/create replies with an Integer.
     */
    @POST("/draremex/user/add/feedback")
    @Nullable
    Object feedback(@Body
                    @Nullable
                    String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * This is the only endpoint here whose payload is an Integer.
     */
    @POST("/draremex/func/feedback/create")
    @Nullable
    Object createFeedback(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<Integer>> continuation);

    /**
     * The feedback list, detail, user reply and message history all live under func/feedback. The
     * list arrives wrapped in FeedbackResultBean rather than as a bare list.
     */
    @POST("/draremex/func/feedback/list")
    @Nullable
    Object feedbackList(@Body
                        @Nullable
                        String json, @NotNull Continuation<? super BaseResponse<FeedbackResultBean>> continuation);

    @POST("/draremex/func/feedback/detail")
    @Nullable
    Object feedbackDetail(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<FeedbackDetailBean>> continuation);

    /**
     * FAQ entries reuse FeedbackEntity as their element type and are declared as a List.
     */
    @POST("/draremex/user/faq/list")
    @Nullable
    Object faqList(@Body
                   @Nullable
                   String json, @NotNull Continuation<? super BaseResponse<List<FeedbackEntity>>> continuation);

    @POST("/draremex/user/create/review")
    @Nullable
    Object review(@Body
                  @Nullable
                  String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The diagnostics, car-log and maintenance lists each decode to a List of their own record
     * bean.
     */
    @POST("/draremex/backup/diagnostics/list")
    @Nullable
    Object diagnosticsList(@Body
                           @Nullable
                           String json, @NotNull Continuation<? super BaseResponse<List<DiagnosticsBean>>> continuation);

    @POST("/draremex/backup/connect/list")
    @Nullable
    Object carLogList(@Body
                      @Nullable
                      String json, @NotNull Continuation<? super BaseResponse<List<CarLogBean>>> continuation);

    @POST("/draremex/backup/maintenance/list")
    @Nullable
    Object maintenanceList(@Body
                           @Nullable
                           String json, @NotNull Continuation<? super BaseResponse<List<MaintenanceBean>>> continuation);

    /**
     * userReply replies untyped. historyReply shares the same func/feedback prefix, but its
     * history is declared as ArrayList<HistoryReplyBean> rather than List.
     */
    @POST("/draremex/func/feedback/user/reply")
    @Nullable
    Object userReply(@Body
                     @Nullable
                     String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/draremex/func/feedback/msg/list")
    @Nullable
    Object historyReply(@Body
                        @Nullable
                        String json, @NotNull Continuation<? super BaseResponse<ArrayList<HistoryReplyBean>>> continuation);

    /**
     * Although the path reads like a list, the reply is a single FuncParamBackupGroupBean.
     */
    @POST("/draremex/fireware/backupGroupList")
    @Nullable
    Object getFuncBackupList(@Body
                             @Nullable
                             String json, @NotNull Continuation<? super BaseResponse<FuncParamBackupGroupBean>> continuation);

    /**
     * The reply is declared as a bean, so the converter decodes it as a structured object; it is
     * not streamed as raw bytes.
     */
    @POST("/draremex/fireware/backupDownload")
    @Nullable
    Object funcBackupDownload(@Body
                              @Nullable
                              String json, @NotNull Continuation<? super BaseResponse<FuncBackupResultBean>> continuation);

    /**
     * The coin modification history and the coin exchange history each arrive wrapped in a result
     * bean rather than as bare lists.
     */
    @POST("/draremex/integral/modify/list")
    @Nullable
    Object getCoinModifyList(@Body
                             @Nullable
                             String json, @NotNull Continuation<? super BaseResponse<CoinsModifyResultBean>> continuation);

    @POST("/draremex/integral/exchange/list")
    @Nullable
    Object getCoinExchangeList(@Body
                               @Nullable
                               String json, @NotNull Continuation<? super BaseResponse<CoinsExchangeResultBean>> continuation);

    /**
     * Download and upload credentials come from separate endpoints but share TmpCloudTokenBean,
     * the same type that CloudTokenBackListener delivers.
     */
    @POST("/draremex/upload/getDownloadTmpCredential")
    @Nullable
    Object getCosTmpToken(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<TmpCloudTokenBean>> continuation);

    @POST("/draremex/upload/getUploadTmpCredential")
    @Nullable
    Object getUploadCosTmpToken(@Body
                                @Nullable
                                String json, @NotNull Continuation<? super BaseResponse<TmpCloudTokenBean>> continuation);

    /**
     * The integral configuration arrives as one IntegralConfigBean rather than as a collection.
     */
    @POST("/draremex/integral/config/list")
    @Nullable
    Object integralConfigList(@Body
                              @Nullable
                              String json, @NotNull Continuation<? super BaseResponse<IntegralConfigBean>> continuation);

    /**
     * Buying a function replies with a FuncBean, the same type that funcDetail returns.
     */
    @POST("/draremex/integral/buy/func")
    @Nullable
    Object funcBuy(@Body
                   @Nullable
                   String json, @NotNull Continuation<? super BaseResponse<FuncBean>> continuation);

    /**
     * The invite code arrives as a plain String payload.
     */
    @POST("/draremex/integral/create/invite/code")
    @Nullable
    Object inviteCode(@Body
                      @Nullable
                      String json, @NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * messageList wraps its results in MessageResultBean. messageCheckRead decodes a Boolean,
     * while messageRead replies untyped.
     */
    @POST("/draremex/message/list")
    @Nullable
    Object messageList(@Body
                       @Nullable
                       String json, @NotNull Continuation<? super BaseResponse<MessageResultBean>> continuation);

    /**
     * The dialog information arrives as a single DialogShowInfoBean.
     */
    @POST("/draremex/message/showDialog")
    @Nullable
    Object getShowDialogInfo(@Body
                             @Nullable
                             String json, @NotNull Continuation<? super BaseResponse<DialogShowInfoBean>> continuation);

    @POST("/draremex/message/check/read")
    @Nullable
    Object messageCheckRead(@Body
                            @Nullable
                            String json, @NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    @POST("/draremex/message/read")
    @Nullable
    Object messageRead(@Body
                       @Nullable
                       String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Redeeming an exchange code replies untyped, unlike the typed exchange history from
     * getCoinExchangeList.
     */
    @POST("/draremex/integral/exchange/code")
    @Nullable
    Object coinsExchangeCode(@Body
                             @Nullable
                             String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The two refund endpoints differ in their reply. This one yields a Boolean, while refundFunc
     * at integral/auto/refund/func yields a WriteOffRightsBean.
     */
    @POST("/draremex/integral/refund/func")
    @Nullable
    Object integralRefund(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * Account deletion maps to the user/shutdown path and replies untyped.
     */
    @POST("/draremex/user/shutdown")
    @Nullable
    Object deleteAccount(@Body
                         @Nullable
                         String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Push token upload; the reply is untyped.
     */
    @POST("/draremex/google/pushToken")
    @Nullable
    Object uploadFCMToken(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Like inviteCode, getReportHTMLData and redeemCode, this endpoint's payload is a bare String.
     */
    @POST("/draremex/diag/vw-sfd")
    @Nullable
    Object diagSFD(@Body
                   @Nullable
                   String json, @NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * Without a leading slash, this path resolves against the base URL's own path instead of the
     * host root. For example, with a base path of /api/ it becomes /api/draremex/promotion/new,
     * whereas a slash-led path would become /draremex/promotion/new. The same applies to
     * setPromotionActive, updateCountryCode, homeSupportTicketsNewsRead and getBanners.
     */
    @POST("draremex/promotion/new")
    @Nullable
    Object getPromotionNew(@Body
                           @Nullable
                           String json, @NotNull Continuation<? super BaseResponse<PromotionBean>> continuation);

    /**
     * Activating a promotion returns the same PromotionBean type as fetching a new one.
     */
    @POST("draremex/promotion/active")
    @Nullable
    Object setPromotionActive(@Body
                              @Nullable
                              String json, @NotNull Continuation<? super BaseResponse<PromotionBean>> continuation);

    /**
     * Home screen data comes back as a single HomeShowInfo.
     */
    @POST("/draremex/fenvelio/home")
    @Nullable
    Object getHomeInfo(@Body
                       @Nullable
                       String json, @NotNull Continuation<? super BaseResponse<HomeShowInfo>> continuation);

    /**
     * Selectable records arrive declared as ArrayList<FeedbackSelectBean>.
     */
    @POST("/draremex/func/records/list")
    @Nullable
    Object getSelectRecords(@Body
                            @Nullable
                            String json, @NotNull Continuation<? super BaseResponse<ArrayList<FeedbackSelectBean>>> continuation);

    /**
     * The report HTML is carried as a String payload inside the BaseResponse, not as a raw
     * response body.
     */
    @POST("/draremex/dtc/report")
    @Nullable
    Object getReportHTMLData(@Body
                             @Nullable
                             String json, @NotNull Continuation<? super BaseResponse<String>> continuation);

    /**
     * OBD connection logs go to obd/connect. The Bluetooth connect-fault logs use the separate
     * upload/event path.
     */
    @POST("/draremex/obd/connect")
    @Nullable
    Object reportOBDConnectLog(@Body
                               @Nullable
                               String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The two event-report paths take the same string body and return the same untyped reply;
     * which one to call is decided outside this interface.
     */
    @POST("/draremex/event/reportNoLogin")
    @Nullable
    Object uploadNoLoginEventReport(@Body
                                    @Nullable
                                    String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    @POST("/draremex/event/report")
    @Nullable
    Object uploadEventReport(@Body
                             @Nullable
                             String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Debug data goes to data/report instead of a path under the event prefix.
     */
    @POST("/draremex/data/report")
    @Nullable
    Object uploadDebugEventReport(@Body
                                  @Nullable
                                  String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * The security lookup returns a list of plain strings.
     */
    @POST("/draremex/benz/security")
    @Nullable
    Object securityFunction(@Body
                            @Nullable
                            String json, @NotNull Continuation<? super BaseResponse<ArrayList<String>>> continuation);

    /**
     * Activation and write-off decode to separate beans; the write-off bean, WriteOffRightsBean,
     * is also the reply type of refundFunc.
     */
    @POST("/draremex/rights/activation")
    @Nullable
    Object activationPlan(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<ActivationPlanBean>> continuation);

    @POST("/draremex/rights/writeOff/rights")
    @Nullable
    Object writeOffRights(@Body
                          @Nullable
                          String json, @NotNull Continuation<? super BaseResponse<WriteOffRightsBean>> continuation);
    /**
     * 工具刷写特殊码上传
     */
    @POST("/draremex/carVin/support/func")
    @Nullable
    Object uploadCarSupportFunction(@Body
                                    @Nullable
                                    String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    //app 启动初始化
    @POST("/draremex/common/client/init")
    @Nullable
    Object getClientInitInfo(@Body
                             @Nullable
                             String json, @NotNull Continuation<? super BaseResponse<ClientInitBean>> continuation);

    //App首页Banner展示
    @GET("banner/json")
    @Nullable
    Object getBanners(@NotNull Continuation<? super BaseResponse<List<CarInfo>>> continuation);

    //App首页红点
    @POST("draremex/func/feedback/read")
    @Nullable
    Object homeSupportTicketsNewsRead(@Body
                                      @Nullable
                                      String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    //lua升级
    @POST("/draremex/lua/upgrade")
    @Nullable
    Object luaUpgrade(@Body
                      @Nullable
                      String json, @NotNull Continuation<? super BaseResponse<ObdVersionInfo>> continuation);

    /**
     * Supported protocols go to obd/protocol/upload and supported functions go to
     * carVin/support/func; both reply untyped.
     */
    @POST("/draremex/obd/protocol/upload")
    @Nullable
    Object uploadCarSupportProtocol(@Body
                                    @Nullable
                                    String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    //推送广告信息
    @POST("/draremex/banner/unConnect")
    @Nullable
    Object getHomeBannerInfo(@Body
                             @Nullable
                             String json, @NotNull Continuation<? super BaseResponse<ArrayList<HomeBannerInfoBean>>> continuation);

    //获取启动信息
    @POST("/draremex/server/list")
    @Nullable
    Object getServerList(@Body
                         @Nullable
                         String json, @NotNull Continuation<? super BaseResponse<ArrayList<ServerListInfo>>> continuation);

    //google pay
    @POST("/draremex/pay/google")
    @Nullable
    Object googlePay(@Body
                     @Nullable
                     String json, @NotNull Continuation<? super BaseResponse<GooglePayResponseBean>> continuation);

    //转发业务服务器解析
    @POST("/draremex/Forwarding/dataResolutionServer")
    @Nullable
    Object dataResolutionServer(@Body
                                @Nullable
                                String json, @NotNull Continuation<? super BaseResponse<ParseDataByServerResult>> continuation);

    //修改用户国家码
    @POST("draremex/user/updateCountryCode")
    @Nullable
    Object updateCountryCode(@Body
                             @Nullable
                             String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    /**
     * Despite the OBD Bluetooth naming, the path is the generic upload/event route, not anything
     * under the obd prefix.
     */
    @POST("/draremex/upload/event")
    @Nullable
    Object reportOBDBlueToothConnectFaultLog(@Body
                                             @Nullable
                                             String json, @NotNull Continuation<? super BaseResponse<Object>> continuation);

    //OBD固件升级
    @POST("/draremex/obd/upgrade")
    @Nullable
    Object requestObdVersion(@Body
                             @Nullable
                             String json, @NotNull Continuation<? super BaseResponse<ObdVersionInfo>> continuation);

    //查询OBD激活详情
    @POST("/draremex/rights/obd/detail")
    @Nullable
    Object getObdDetail(@Body
                        @Nullable
                        String json, @NotNull Continuation<? super BaseResponse<ObdDetail>> continuation);

    /**
     * The automatic refund returns WriteOffRightsBean, unlike integralRefund, which returns a
     * Boolean.
     */
    @POST("/draremex/integral/auto/refund/func")
    @Nullable
    Object refundFunc(@Body
                      @Nullable
                      String json, @NotNull Continuation<? super BaseResponse<WriteOffRightsBean>> continuation);

    /**
     * The diagdata/getList path yields BackUpBean records. These are separate from the
     * function-parameter backups served under the fireware prefix.
     */
    @POST("/draremex/diagdata/getList")
    @Nullable
    Object getBackupList(@Body
                         @Nullable
                         String json, @NotNull Continuation<? super BaseResponse<ArrayList<BackUpBean>>> continuation);


    /**
     * The reply is a String payload, while redeemCodeListRecord lists RedeemCode elements under
     * the same fenvelio/gift prefix.
     */
    @POST("/draremex/fenvelio/gift/redeem")
    @Nullable
    Object redeemCode(@Body
                      @Nullable
                      String json, @NotNull Continuation<? super BaseResponse<String>> continuation);


    /**
     * The reply is declared as ArrayList, like historyReply and getSelectRecords, so callers
     * receive an ArrayList<RedeemCode> typed result.
     */
    @POST("/draremex/fenvelio/gift/list")
    @Nullable
    Object redeemCodeListRecord(@Body
                                @Nullable
                                String json, @NotNull Continuation<? super BaseResponse<ArrayList<RedeemCode>>> continuation);

}
