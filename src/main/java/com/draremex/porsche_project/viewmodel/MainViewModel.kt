/*
 * Turns screen actions into backend calls for cars, FAQ, feedback, reviews, backups, client setup,
 * user and server data, Google Play purchases, country code and OBD connection logs. Each public
 * method packs its arguments into a JSONObject, turns it into a request string with RequestUtil,
 * then on the IO dispatcher runs launchFlow, sends upstream failures to a catch handler and passes
 * results to a collector object. Most calls run in viewModelScope and stop when the view model is
 * cleared. The client init, server list, user detail, Google Pay, OBD log and country code calls
 * use GlobalScope and can outlive it. The companion caches the integral config, and its setter
 * rebuilds the Google Play product id lists and pushes them to the billing helper.
 */
package com.draremex.porsche_project.viewmodel

import androidx.lifecycle.viewModelScope
import cn.selranix.ysandroidsdk.interfaces.YSCarInfoStruct
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.network.launchFlow
import com.fenvelio.billinghelper.BillingHelper
import com.fenvelio.billinghelper.google.GoogleBillingProduct
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.network.RequestUtil
import com.talmedex.ysnetwork.entity.CarInfo
import com.talmedex.ysnetwork.entity.ClientInitBean
import com.talmedex.ysnetwork.entity.ClientInitShare
import com.talmedex.ysnetwork.entity.FeedbackEntity
import com.talmedex.ysnetwork.entity.GooglePayResponseBean
import com.talmedex.ysnetwork.entity.IntegralConfigBean
import com.talmedex.ysnetwork.entity.func.record.BackUpBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Results are exposed as DefaultMutableSharedFlow fields even though their names and comments say
 * LiveData. Collectors and some error handlers are built with this instance, while
 * integralConfigLiveData and clientInitLiveData are also fed here directly from cached values.
 */
class MainViewModel : BaseViewModel() {

    /**
     * 车辆列表 liveData
     */
    val carListLiveData = DefaultMutableSharedFlow<List<CarInfo?>?>()


    /**
     * 删除车辆 liveData
     */
    val deleteCarLiveData = DefaultMutableSharedFlow<Int>()


    /**
     * 编辑车辆 liveData
     */
    val carResultLiveData = DefaultMutableSharedFlow<CarInfo?>()


    /**
     * 反馈提交 liveData
     */
    val feedbackLiveData = DefaultMutableSharedFlow<Boolean>()


    /**
     * 刷新积分余额LiveData
     */
    val refreshIntegralLiveData = DefaultMutableSharedFlow<GooglePayResponseBean>()


    /**
     * 刷新常见问题LiveData
     */
    val faqListLiveData = DefaultMutableSharedFlow<List<FeedbackEntity?>>()


    /**
     * 获取充值预设引入积分 liveData
     */
    val integralConfigLiveData = DefaultMutableSharedFlow<IntegralConfigBean?>()


    /**
     * 获取备份列表 liveData
     */
    val backupListLiveData = DefaultMutableSharedFlow<ArrayList<BackUpBean>?>()


    /**
     * 评论 liveData
     */
    val reviewLiveData = DefaultMutableSharedFlow<Boolean>()


    /**
     * 获取客户端初始化信息 liveData
     */
    val clientInitLiveData = DefaultMutableSharedFlow<ClientInitBean>()


    /**
     * 获取车辆详情
     */
    fun carDetail(id: Int) {
        // The request string is built on the caller's thread before launching, so the coroutine
        // only carries the finished json.
        val map = JSONObject()
        map.put("id", id)
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            // catch only sees failures thrown upstream by the request, so an exception thrown
            // inside the collector is not handled by it.
            launchFlow(false) { fetchCarDetail(it, json) }
                .catch { logCarDetailError(it) }
                .collect(CarDetailCollector(this@MainViewModel))
        }
    }


    /**
     * 删除车型
     */
    fun deleteCar(id: Int) {
        val map = JSONObject()
        map.put("id", id)
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            // The collector also receives the deleted id, which is the same value placed in the
            // request body.
            launchFlow(false) { requestDeleteCar(it, json) }
                .catch { logDeleteCarError(it) }
                .collect(DeleteCarCollector(this@MainViewModel, id))
        }
    }


    /**
     * 编辑车辆
     */
    fun editCar(carInfo: YSCarInfoStruct) {
        val map = JSONObject()
        // Struct fields are mapped to the server's keys. modelCode takes m_strCarID and carModelId
        // takes m_strCarModelId, so these two keys carry separate values.
        map.put("vin", carInfo.m_strVin)
        map.put("brandCode", carInfo.m_strBrandID)
        map.put("modelCode", carInfo.m_strCarID)
        map.put("yearCode", carInfo.m_strYearID)
        map.put("mileage", carInfo.m_strMileage)
        map.put("engine", carInfo.m_strEngine)
        map.put("carModel", carInfo.m_strModel)
        map.put("carYear", carInfo.m_strYear)
        map.put("carModelId", carInfo.m_strCarModelId)
        map.put("mStrAccurateInfo", carInfo.m_strAccurateInfo)
        map.put("obd2CarBrand", carInfo.m_strBrand)
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the car detail and delete calls, the error logger here also receives this
            // view model.
            launchFlow(false) { requestEditCar(it, json) }
                .catch { logEditCarError(this@MainViewModel, it) }
                .collect(EditCarCollector(this@MainViewModel))
        }
    }


    /**
     * 常见问题
     */
    fun faqList() {
        val map = JSONObject()
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { requestFaqList(it, json) }
                .catch { logFaqListError(it) }
                .collect(FaqListCollector(this@MainViewModel))
        }
    }

    /**
     * 意见反馈
     */
    fun feedback(email: String, content: String, imgUrls: String) {
        // imgUrls is sent as one string, so any joining of several urls must happen before this
        // call.
        val map = JSONObject()
        map.put("email", email)
        map.put("content", content)
        map.put("imgUrls", imgUrls)
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            // FeedbackRequest is first built with json and then invoked with the launchFlow
            // argument. The backup, client init and history calls use the same two-step form.
            launchFlow(false) { FeedbackRequest(json)(it) }
                .catch { FeedbackErrorHandler(this@MainViewModel)(this, it) }
                .collect(FeedbackCollector(this@MainViewModel))
        }
    }

    /**
     * 用户同步 - 获取备份列表
     */
    fun getBackupList(vin: String) {
        val map = JSONObject()
        map.put("vin", vin)
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { BackupListRequest(json)(it) }
                .catch { BackupListErrorHandler(this@MainViewModel)(this, it) }
                .collect(BackupListCollector(this@MainViewModel))
        }
    }

    /**
     * 获取客户端初始化信息
     */
    fun getClientInit() {
        // The cached bean is reused only when the request flag is set and a bean exists. If the
        // flag is unset, a new request is sent even when a bean is present.
        if (ClientInitShare.isRequest && null != ClientInitShare.clientInitBean) {
            clientInitLiveData.ioEmit(ClientInitShare.clientInitBean!!)
            return
        }
        val map = JSONObject()
        val json = RequestUtil.getRequestString(map)
        // GlobalScope keeps this request running after the view model is cleared, so the collector
        // may run when no screen observes clientInitLiveData.
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow(false) { ClientInitRequest(json)(it) }
                .catch { ClientInitErrorHandler()(this, it) }
                .collect(ClientInitCollector<ClientInitBean>(this@MainViewModel))
        }
    }

    /**
     * 已订阅车辆
     */
    fun getHistoryCarList() {
        val map = JSONObject()
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { HistoryCarListRequest(json)(it) }
                .catch { handleHistoryCarListError(it) }
                .collect(HistoryCarListCollector(this@MainViewModel))
        }
    }

    /**
     * 获取服务器列表
     */
    fun getServerList() {
        val map = JSONObject()
        val json = RequestUtil.getRequestString(map)
        GlobalScope.launch(Dispatchers.IO) {
            // ServerListSaver and UserDetailSaver are passed without this view model instance,
            // unlike the collectors of the scoped calls.
            launchFlow(false) { fetchServerList(it, json) }
                .catch { handleServerListError(it) }
                .collect(ServerListSaver)
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserDetail() {
        val map = JSONObject()
        val json = RequestUtil.getRequestString(map)
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow(false) { fetchUserDetail(it, json) }
                .catch { handleUserDetailError(it) }
                .collect(UserDetailSaver)
        }
    }


    /**
     * Google 支付
     */
    @Throws(JSONException::class)
    fun googlePay(packageName: String, googleProductName: String, subProductId:String, offerId: String, purchaseToken: String) {
        val map = JSONObject()
        map.put("packageName", packageName)
        // The googleProductId key carries the googleProductName argument.
        map.put("googleProductId", googleProductName)
        map.put("subProductId", subProductId)
        map.put("offerId", offerId)
        map.put("purchaseToken", purchaseToken)
        val json = RequestUtil.getRequestString(map)
        // Running in GlobalScope lets the purchase report continue even if the view model is
        // cleared mid-request.
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow(false) { fetchGooglePay(it, json) }
                .catch { handleGooglePayError(it) }
                .collect(GooglePayCollector(this@MainViewModel))
        }
    }

    /**
     * 上传OBD蓝牙连接日志
     * @param connectEventUploadParam OBD连接事件参数
     */
    fun reportOBDBlueToothConnectFaultLog(connectEventUploadParam: ConnectEventUploadParam) {
        val map = JSONObject()
        map.put("info", connectEventUploadParam.info)
        // eventTime is sent under the snake_case key event_time, while the other keys in this
        // class are camelCase.
        map.put("event_time", connectEventUploadParam.eventTime)
        map.put("type", connectEventUploadParam.type)
        val json = RequestUtil.getRequestString(map)
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow(false) { requestReportOBDBlueToothConnectFaultLog(it, json) }
                .catch { logReportOBDBlueToothConnectFaultLogError(it) }
                .collect(ReportOBDBlueToothConnectFaultLogCollector)
        }
    }


    /**
     * 获取充值预设引入积分
     */
    fun requestIntegralConfig() {
        // A cached config is emitted first, and the network request runs anyway. Observers may
        // therefore get the cached value and then whatever the collector delivers.
        if (null != integralConfigBean)
            integralConfigLiveData.ioEmit(integralConfigBean!!)
        val map = JSONObject()
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { requestIntegralConfig(it, json) }
                .catch { onIntegralConfigError(it) }
                .collect(IntegralConfigCollector(this@MainViewModel))
        }
    }


    /**
     * 评论
     */
    fun review(content: String,star: Int) {
        val map = JSONObject()
        map.put("content", content)
        map.put("star", star)
        val json = RequestUtil.getRequestString(map)
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) { requestReview(it, json) }
                .catch { onReviewError(it) }
                .collect(ReviewCollector(this@MainViewModel))
        }
    }


    /**
     * 更新用户的countryCode
     * @param countryCode 国家Code
     * @param callback 请求成功回调
     */
    fun updateCountryCode(countryCode: String, callback: (() -> Unit)? = null) {
        val map = JSONObject()
        map.put("countryCode", countryCode)
        val json = RequestUtil.getRequestString(map)
        // The callback is handed only to the success collector. On failure CountryCodeErrorHandler
        // runs instead, so callers cannot count on the callback firing.
        GlobalScope.launch(Dispatchers.IO) {
            launchFlow(false) { requestUpdateCountryCode(it, json) }
                .catch { CountryCodeErrorHandler()(this, it) }
                .collect(CountryCodeSuccessCollector(callback))
        }
    }

    /**
     * 上报OBD连接事件上传实体
     */
    data class ConnectEventUploadParam(
        var info: String,// 事件信息
        var eventTime: Long,//发生时间
        var type: Int//事件类型
    )


    companion object {
        /**
         * lazy computes the class name once, on first access.
         */
        internal val TAG: String by lazy { MainViewModel::class.java.name }

        /**
         * Shared across all MainViewModel instances. Assigning it requires a non-null value,
         * because the setter dereferences it with !! while iterating rights.
         */
        internal var integralConfigBean: IntegralConfigBean? = null
            set(value) {
                field = value
                // All four product id lists are cleared before refilling, so a new config replaces
                // the previous ids rather than appending to them.
                GoogleBillingProduct.id_obd2promax_inapp_list.clear()
                GoogleBillingProduct.id_obd2pro_inapp_list.clear()

                GoogleBillingProduct.id_obd2promax_subs_list.clear()
                GoogleBillingProduct.id_obd2pro_subs_list.clear()

                //productType:3 内购, 2 订阅
                for (right in value!!.rights) {
                    // Rights with a productType other than 3 or 2 are skipped.
                    when (right.productType) {
                        //内购商品
                        3 -> {
                            // A right goes to the pro max lists only when its purchaseGroupId
                            // equals id_obd2promax_subs_all, and any other group id falls into the
                            // pro lists. For example, a right with productType 3 and that group id
                            // adds its purchaseProductId to id_obd2promax_inapp_list.
                            if (right.purchaseGroupId == GoogleBillingProduct.id_obd2promax_subs_all) {
                                GoogleBillingProduct.id_obd2promax_inapp_list.add(right.purchaseProductId)
                            } else {
                                GoogleBillingProduct.id_obd2pro_inapp_list.add(right.purchaseProductId)
                            }
                        }
                        //订阅商品
                        2 -> {
                            // Subscription rights are split the same way. The billing helper below
                            // receives the two group ids, id_obd2pro_subs_all and
                            // id_obd2promax_subs_all, rather than these collected subscription
                            // lists. The in-app update receives the pro max ids first, followed by
                            // the pro ids.
                            if (right.purchaseGroupId == GoogleBillingProduct.id_obd2promax_subs_all) {
                                GoogleBillingProduct.id_obd2promax_subs_list.add(right.purchaseProductId)
                            } else {
                                GoogleBillingProduct.id_obd2pro_subs_list.add(right.purchaseProductId)
                            }
                        }
                    }
                }

                //更新一次性购买商品列表
                BillingHelper.shared.billingGoogle?.updateInAppProductList(GoogleBillingProduct.id_obd2promax_inapp_list + GoogleBillingProduct.id_obd2pro_inapp_list)

                //更新订阅商品列表
                BillingHelper.shared.billingGoogle?.updateSubsProductList(
                    listOf(
                        GoogleBillingProduct.id_obd2pro_subs_all,
                        GoogleBillingProduct.id_obd2promax_subs_all
                    )
                )
            }
    }
}
