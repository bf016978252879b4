/*
 * Fetches three kinds of vehicle records (diagnostics, function backups and maintenance) for one
 * VIN and publishes each as a list on its own shared flow. Each fetch wraps the VIN in a JSON
 * object, turns it into a request string through RequestUtil, then runs the matching API call
 * through launchFlow on the IO dispatcher. Failures are logged and nothing is emitted; successful
 * results are passed to the flow with ioEmit.
 */
package cn.selranix.youshengpad2.ui.record

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.base.jetpackmvvm.base.viewmodel.BaseViewModel
import com.base.jetpackmvvm.ext.network.launchFlow
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.network.RequestUtil
import com.talmedex.ysnetwork.entity.func.FuncRecordBackupParamBean
import com.talmedex.ysnetwork.entity.func.record.DiagnosticsBean
import com.talmedex.ysnetwork.entity.func.record.MaintenanceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject

class UIRecordViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "UIRecordViewModel"
    }

    /**
     * Each flow carries only the latest list of its record type; calling a fetch again emits a
     * fresh list, and a failed fetch leaves subscribers with no new value.
     */
    val functionBackupListLiveData: MutableSharedFlow<List<FuncRecordBackupParamBean>> = DefaultMutableSharedFlow<List<FuncRecordBackupParamBean>>()
    val diagnosticsListLiveData: MutableSharedFlow<List<DiagnosticsBean>> = DefaultMutableSharedFlow<List<DiagnosticsBean>>()
    val maintenanceListLiveData: MutableSharedFlow<List<MaintenanceBean>> = DefaultMutableSharedFlow<List<MaintenanceBean>>()

    /**
     * 诊断记录
     */
    fun getDiagnosticsList(vin: String) {
        val jsonObject = JSONObject()
        jsonObject.put("vin", vin)
        val requestString = RequestUtil.getRequestString(jsonObject)

        // Launched in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.diagnosticsList(requestString)
            }.catch {
                Log.e(TAG, "捕获异常 : ${it.message}")
            }.collect {
                diagnosticsListLiveData.ioEmit(it.result!!)
            }
        }
    }

    /**
     * 功能备份记录
     */
    fun getFuncBackupList(vin: String) {
        val jsonObject = JSONObject()
        // Unlike the diagnostics and maintenance requests, this one sends the VIN under "carVin".
        jsonObject.put("carVin", vin)
        val requestString = RequestUtil.getRequestString(jsonObject)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.getFuncBackupList(requestString)
            }.catch {
                Log.e(TAG, "捕获异常 : ${it.message}")
            }.collect {
                val paramBeans = arrayListOf<FuncRecordBackupParamBean>()
                // Only the map's values are kept, so the backup group keys are dropped and list
                // order follows the map's iteration order.
                it.result?.backupGroup?.entries!!.forEach { item ->
                    paramBeans.add(item.value)
                }
                functionBackupListLiveData.ioEmit(paramBeans)
            }
        }
    }

    /**
     * 保养记录
     */
    fun getMaintenanceList(vin: String) {
        val jsonObject = JSONObject()
        jsonObject.put("vin", vin)
        val requestString = RequestUtil.getRequestString(jsonObject)

        viewModelScope.launch(Dispatchers.IO) {
            launchFlow(false) {
                it.maintenanceList(requestString)
            }.catch {
                Log.e(TAG, "捕获异常 : ${it.message}")
            }.collect {
                maintenanceListLiveData.ioEmit(it.result!!)
            }
        }
    }
}
