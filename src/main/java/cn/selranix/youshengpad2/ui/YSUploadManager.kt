/*
 * Keeps a persistent queue of pending cloud uploads and drains it on a background thread. The
 * public methods build a JSON request for one upload type and pass it to addUploadLog, which
 * stores the body in DSUtils under a new key and records the key in a per-type set. That set is
 * also persisted under the type name, so pending work survives a restart. One worker thread waits
 * for a network connection, takes an entry from getNext in fixed type order, sends it through
 * launchFlow and blocks on a semaphore until the flow fails or answers. Only entries that succeed
 * or have an empty body are removed; failed ones stay and are retried.
 */
package cn.selranix.youshengpad2.ui

import cn.selranix.logtool.LogTool
import com.base.jetpackmvvm.ext.network.launchFlow
import com.blankj.utilcode.util.NetworkUtils
import com.talmedex.base.BaseConfig
import com.talmedex.network.RequestUtil
import com.talmedex.ysconnect.YSConnectManager
import com.talmedex.ysdatareport.YSDataReport
import com.talmedex.ysstorage.DSUtils
import java.util.Calendar
import java.util.concurrent.Semaphore
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

class YSUploadManager {
    companion object{
        var shared: YSUploadManager
        private const val TAG = "YSCarLogManager"
        private val dispatcher = Dispatchers.Default + CoroutineName(TAG)
        private val YSUploadTypeArray = mutableListOf<YSUploadType>() // 固定好上传优先级
        /**
         * The type list must be filled before shared is built, because the instance init block
         * loops over it to create the per-type sets.
         */
        init {
            YSUploadTypeArray.addAll(YSUploadType.getAllType())
            shared = YSUploadManager()
        }
    }
    /**
     * Maps each type string to its pending entries; after the initial fill, every access happens
     * inside synchronized(uploadHashMapSet). YSUploadClass defines no equals, so the sets compare
     * entries by identity and removal needs the exact object getNext returned.
     */
    private val uploadHashMapSet = mutableMapOf<String,MutableSet<YSUploadClass>>()

    // 收集YSUploadClass
    init {
        YSUploadTypeArray.forEach { type ->
            uploadHashMapSet[type.type] = mutableSetOf()
            // Restores the keys saved under the type name; restored entries get the current time
            // as their timestamp, while the key keeps the text it was saved with.
            DSUtils.getStringSet(type.type, setOf()).forEach { key ->
                YSUploadClass().apply {
                    this.type = type
                    this.key = key
                    this.timestamp = getNowShanghaiTimestamp()
                    uploadHashMapSet[type.type]!!.add(this)
                }
            }
        }
        thread {
            // Starts at 0 so acquire blocks until the flow's catch or collect calls release.
            val semaphore = Semaphore(0)
            var isUploadSuccess = false
            while (true) {
                // Polls once a second while offline instead of trying an upload that would fail.
                if(!NetworkUtils.isConnected()){
                    Thread.sleep(1000)
                    continue
                }
                val value = getNext()
                if(value == null) {
                    Thread.sleep(1000)
                    continue
                }
                Thread.sleep(100)
                val uploadStr = DSUtils.getString(value.key, "")
                val now = value.timestamp
                // A missing or empty body cannot be sent, so the entry is dropped from memory,
                // from the persisted key set and from storage without an upload.
                if(uploadStr.isEmpty()){
                    synchronized(uploadHashMapSet){
                        uploadHashMapSet[value.type.type]?.remove(value)
                        saveUploadType(value.type)
                        DSUtils.remove(value.key)
                    }
                    continue
                }
                // Reset before each attempt; the coroutine sets it, and the worker reads it only
                // after acquire returns.
                isUploadSuccess = false
                GlobalScope.launch(dispatcher){
                    // Routes the body to the cloud call for its type; CAR_AUTOSCAN and
                    // CAR_OBD2_DIAGNOSE both use diagnosticsLogUpload.
                    launchFlow (false){ cloudUploadUtil ->
                        when(value.type){
                            YSUploadType.CAR_LOG -> { cloudUploadUtil.carLogUpload(uploadStr)}
                            YSUploadType.CAR_SPECIAL_FUNCTION -> { cloudUploadUtil.maintenanceLogUpload(uploadStr)}
                            YSUploadType.CAR_AUTOSCAN -> { cloudUploadUtil.diagnosticsLogUpload(uploadStr)}
                            YSUploadType.CAR_OBD2_DIAGNOSE -> { cloudUploadUtil.diagnosticsLogUpload(uploadStr)}
                            YSUploadType.CAR_SUPPORT_FUNCTION -> { cloudUploadUtil.uploadCarSupportFunction(uploadStr)}
                            YSUploadType.CAR_SUPPORT_PROTOCOL -> { cloudUploadUtil.uploadCarSupportProtocol(uploadStr)}
                            YSUploadType.REPORT_OBD_CONNECT_LOG -> { cloudUploadUtil.reportOBDConnectLog(uploadStr)}
                        }
                    }.catch {
                        isUploadSuccess = false
                        semaphore.release()
                    }.collect { response ->
                        if (response.isSuccess) { isUploadSuccess = true }
                        semaphore.release()
                    }
                }
                // Blocks the worker until the upload coroutine releases, so only one upload is in
                // flight at a time.
                semaphore.acquire()
                if(isUploadSuccess){
                    synchronized(uploadHashMapSet){
                        if(value.timestamp == now){
                            uploadHashMapSet[value.type.type]?.remove(value)
                            saveUploadType(value.type)
                            DSUtils.remove(value.key)
                        }
                    }
                }
            }
        }
    }

    /**
     * The key joins type, millisecond time and vin with underscores, e.g. CAR_LOG_<millis>_<vin>.
     * Two calls with the same type, vin and millisecond build the same key, so the later body
     * overwrites the stored one. The set, its persisted copy and the body are all written under
     * one lock.
     */
    private fun addUploadLog(uploadType: YSUploadType,vin:String,value:String){
        val uploadClass = YSUploadClass().apply {
            type = uploadType
            timestamp =  getNowShanghaiTimestamp()
            key = "${uploadType.type}_${this.timestamp}_${vin}"
        }
        synchronized(uploadHashMapSet){
            uploadHashMapSet[uploadType.type]!!.add(uploadClass)
            saveUploadType(uploadType)
            DSUtils.putString(uploadClass.key,value)
        }
    }

    /**
     * Returns a random entry from the first type, in YSUploadTypeArray order, that has anything
     * pending. For example, every CAR_LOG entry is sent before any CAR_SPECIAL_FUNCTION entry, and
     * entries within one type are not sent in order. Returns null when every set is empty.
     */
    private fun  getNext():YSUploadClass?{
        synchronized(uploadHashMapSet){
            YSUploadTypeArray.forEach { type->
                if(uploadHashMapSet[type.type]!!.isNotEmpty()){
                    return uploadHashMapSet[type.type]!!.random()
                }
            }
            return null
        }
    }
    /**
     * Rewrites the whole persisted key set for the type from memory; every caller already holds
     * the uploadHashMapSet lock.
     */
    private fun saveUploadType(type:YSUploadType){
        val set = mutableSetOf<String>()
        uploadHashMapSet[type.type]!!.forEach { uploadClass ->
            set.add(uploadClass.key)
        }
        DSUtils.putStringSet(type.type,set)
    }

    /**
     * 裸数据上传
     */
    fun autoscanLogUpload(data:String, vin:String){
        // An empty vin queues nothing.
        if(vin.isEmpty()){return}
        val jsonObject = JSONObject()
        // Milliseconds divided by 1000 gives whole seconds, e.g. 1234567 ms becomes 1234.
        jsonObject.put("backupTime",getNowShanghaiTimestamp() / 1000)
        jsonObject.put("data", data)
        jsonObject.put("vin", vin)
        jsonObject.put("name", "Enhanced Diagnostics")
        val jsonString = RequestUtil.getRequestString(jsonObject)
        addUploadLog(YSUploadType.CAR_AUTOSCAN, vin, jsonString)
    }

    /**
     * 裸数据上传
     */
    fun carLogUpload(value:String, vin:String, isFirst:Boolean){
        if(vin.isEmpty()){return}
        val jsonObject = JSONObject()
        jsonObject.put("backupTime",getNowShanghaiTimestamp() / 1000)
        jsonObject.put("data", value)
        jsonObject.put("vin", vin)
        if(isFirst){
            jsonObject.put("isFirst", 1)
        }else{
            jsonObject.put("isFirst", 0)
        }
        val jsonString = RequestUtil.getRequestString(jsonObject)
        addUploadLog(YSUploadType.CAR_LOG, vin, jsonString)
    }
    /**
     * 裸数据上传
     */
    fun obd2DiagnoseLogUpload(data:String, vin:String){
        if(vin.isEmpty()){return}
        val jsonObject = JSONObject()
        jsonObject.put("backupTime",getNowShanghaiTimestamp() / 1000)
        jsonObject.put("data", data)
        jsonObject.put("vin", vin)
        jsonObject.put("name", "OBD2 Diagnose")
        val jsonString = RequestUtil.getRequestString(jsonObject)
        addUploadLog(YSUploadType.CAR_OBD2_DIAGNOSE, vin, jsonString)
    }
    /**
     * Unlike the vin-based methods, this one has no empty check, and uuid takes the vin's place in
     * the storage key.
     */
    fun reportOBDConnectLog(uuid:String){
        val jsonObject = JSONObject()
        jsonObject.put("uuid",uuid)
        val jsonString = RequestUtil.getRequestString(jsonObject)
        addUploadLog(YSUploadType.REPORT_OBD_CONNECT_LOG, uuid, jsonString)
    }
    /**
     * 裸数据上传
     */
    fun specialFunctionLogUpload(name:String, vin:String){
        LogTool.writeDebug(TAG,"specialFunctionLogUpload: $name")
        if(vin.isEmpty()){return}
        val jsonObject = JSONObject()
        jsonObject.put("backupTime",getNowShanghaiTimestamp() / 1000)
        jsonObject.put("data", "")
        jsonObject.put("vin", vin)
        jsonObject.put("name", name)
        // Any flavor whose lowercase name contains obd2 sends the brand as carModel; all others
        // send the model.
        if(BaseConfig.FLAVOR.lowercase().contains("obd2")){
            jsonObject.put("carModel", YSCarInfoAndroid.shared().carInfoStruct.m_strBrand)
        }else{
            jsonObject.put("carModel", YSCarInfoAndroid.shared().carInfoStruct.m_strModel)
        }
        jsonObject.put("carYear", YSCarInfoAndroid.shared().carInfoStruct.m_strYear)
        jsonObject.put("chassisCode", YSCarInfoAndroid.shared().carInfoStruct.m_strClasicNum)
        jsonObject.put("brandCode", YSCarInfoAndroid.shared().carInfoStruct.m_strBrandID)
        val jsonString = RequestUtil.getRequestString(jsonObject)
        addUploadLog(YSUploadType.CAR_SPECIAL_FUNCTION, vin, jsonString)
        // This event is sent only when the vin is non-empty, while the debug log above is written
        // for every call.
        YSDataReport.shared.debugLogEvent(name)
    }
    /**
     * 裸数据上传
     */
    fun uploadCarLog(data:String, vin:String, isFirst:Boolean){
        // Forwards its arguments unchanged to carLogUpload.
        carLogUpload(data, vin, isFirst)
    }
    /**
     * The vin comes from the current car info, and each flag is sent as 1 or 0.
     */
    fun uploadSupportFunctionUpload(isDiag: Boolean, isSpectial: Boolean, isActivation: Boolean){
        val vin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin
        if(vin.isEmpty()){return}
        val jsonObject = JSONObject()
        jsonObject.put("vin", vin)
        jsonObject.put("canDiag", if(isDiag) 1 else 0)
        jsonObject.put("canSpecial", if(isSpectial) 1 else 0)
        jsonObject.put("canActive", if(isActivation) 1 else 0)
        val jsonString = RequestUtil.getRequestString(jsonObject)
        addUploadLog(YSUploadType.CAR_SUPPORT_FUNCTION, vin, jsonString)
    }

    /**
     * This method has no vin check, so the entry is queued even with an empty vin, and uuid falls
     * back to an empty string when there is no connect delegate.
     */
    fun uploadSupportProtocolUpload(protocol: String){
        val vin = YSCarInfoAndroid.shared().carInfoStruct.m_strVin
        val jsonObject = JSONObject()
        jsonObject.put("protocol", protocol)
        jsonObject.put("uuid", YSConnectManager.shared.connectDelegate?.name ?: "")
        jsonObject.put("performanceCheckType", YSCarInfoAndroid.shared().adapterInfoStruct.m_adapterPerformanceCheckType.value)
        jsonObject.put("vin", vin)
        val jsonString = RequestUtil.getRequestString(jsonObject)
        addUploadLog(YSUploadType.CAR_SUPPORT_PROTOCOL, vin, jsonString)
    }
}

/**
 * Returns the current epoch time in milliseconds from Calendar; epoch milliseconds do not depend
 * on the default time zone.
 */
fun getNowShanghaiTimestamp(): Long {
    val c = Calendar.getInstance()
    return c.timeInMillis
}
