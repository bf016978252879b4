/*
 * Receives scan callbacks through the UIOBDockerProScanInterface overrides and hands them on to
 * Kotlin code. Setup values such as brand, config, mark and ECU names are only stored as fields.
 * Per-ECU events are wrapped in pairs or beans and pushed into shared flows with ioEmit: added
 * items, status changes, type changes and fault code strings. Scan end and DTC clearing also
 * update their nullable flags. The registerJNI method registers the class name with
 * UIManagerAndroid.
 */
package cn.selranix.youshengpad2.ui.proscan.delegates

import android.util.Log

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.proscan.beans.ProScanItemBean
import cn.selranix.ysandroidsdk.ysui.ProScanECUType
import cn.selranix.ysandroidsdk.ysui.ProScanStatus
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerProScanInterface

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import kotlinx.coroutines.flow.MutableSharedFlow

class UIOBDockerProScanDelegate : UIOBDockerProScanInterface() {
    var ecuCount = 0
    /**
     * Incremented once per AddECUItem call.
     */
    var ecuCurrentCount = 0
    var faultCodeCount = 0
    /**
     * GetCurSelect truncates this with toInt, so 4294967297 would be reported as 1.
     */
    var mCurSelectEcuID: Long = 0

    override fun Init() {
    }

    var brand = ""
    var config = ""

    var mark = ""

    override fun SetBrand(brand: String) {
        this.brand = brand
    }

    /**
     * Config and mark always arrive together and are stored together.
     */
    override fun SetConfig(config: String, mark: String) {
        this.config = config
        this.mark = mark
    }

    var ecuName = ""

    override fun SetECUs(ECUs: String) {
        this.ecuName = ECUs
    }

    /**
     * Returns whatever OriginShow(true) yields, without checking or changing it.
     */
    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun SetECUCount(count: Int) {
        ecuCount = count
    }

    /**
     * Starts true and is set to false only by ScanEnd.
     */
    var isScanning: Boolean? = true

    override fun ScanEnd() {
        // The flag is cleared before the emission, so a collector reacting to scanEndLiveData
        // reads false.
        isScanning = false
        ioEmit(scanEndLiveData, true)
    }

    override fun GetCurSelect(): Int {
        val cur: Int = mCurSelectEcuID.toInt()
        Log.i(TAG, "GetCurSelect: $cur")
        return cur
    }

    var scanEndLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    var listProScan: MutableList<ProScanItemBean> = mutableListOf()

    var listProScanChange: MutableSharedFlow<Pair<Int,ProScanStatus>> = DefaultMutableSharedFlow()
    var listProScanECUTypeChange: MutableSharedFlow<Pair<Int,ProScanECUType>> = DefaultMutableSharedFlow()
    var listProScanAddItem: MutableSharedFlow<ProScanItemBean> = DefaultMutableSharedFlow()

    var faultCodeCountChange: MutableSharedFlow<Pair<Int,String>> = DefaultMutableSharedFlow()

    override fun AddECUItem(nIndex: Int, ecuName: String) {
        // The caller's index becomes the bean id. This is the same key that the status, type and
        // fault-code pairs use.
        val item = ProScanItemBean().also {
            it.id = nIndex.toLong()
            it.name = ecuName
        }
        LogTool.writeDebug(TAG, "AddECUItem: id: $nIndex, ecuName: $ecuName")
        ecuCurrentCount++
        ioEmit(listProScanAddItem,item)
    }

    override fun SetECUItemStatus(itemId: Int, status: Int) {
        // The raw int is converted by ProScanStatus.fromInt before it is paired with the item id.
        val st = ProScanStatus.fromInt(status)
        ioEmit(listProScanChange,Pair(itemId,st))
    }

    override fun SetECUType(nIndex: Int, ecuType: Int) {
        val type = ProScanECUType.fromInt(ecuType)
        Log.i(TAG, "SetECUType: $type, nIndex: $nIndex")
        ioEmit(listProScanECUTypeChange,Pair(nIndex,type))
    }

    override fun AddECUFalutCode(itemId: Int, troubleCodeList: String) {
        // The trouble codes are forwarded as one unparsed string keyed by item id.
        ioEmit(faultCodeCountChange,Pair(itemId,troubleCodeList))
    }

    var isCodeClearing : Boolean? = false

    var codeCleared : MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    var codeClearing : MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    override fun ClearDTC(itemId: Int) {
        LogTool.writeDebug(TAG, "ClearDTC: $itemId")
        // Only raises the flag; completion is signalled later through codeCleared in ClearDTCEnd.
        isCodeClearing = true
    }

    override fun ClearDTCEnd(itemId: Int) {
        LogTool.writeDebug(TAG, "ClearDTCEnd:  $itemId")
        isCodeClearing = false
        ioEmit(codeCleared,true)
    }


    companion object {
        /**
         * Computed once on first use from the simple class name.
         */
        private val TAG : String by lazy {
            UIOBDockerProScanDelegate::class.java.simpleName
        }

        @JvmStatic
        fun registerJNI() {
            // Uses the fully qualified class name, not the simple name used for TAG.
            val name = UIOBDockerProScanDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUIOBDockerProScanDelegate: $name")
            UIManagerAndroid.getInstance().registerUIOBDockerProScanDelegate(name)
        }
    }
}
