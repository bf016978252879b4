/*
 * Takes auto-scan callbacks from the UIOBD2AutoScanInterface base and republishes them as shared
 * flows for the UI. Each DTC arrives as JSON in AddCode and is appended to a Vector under its
 * lock. Every change to the list emits a fresh copy of the whole list on mData. ScanEnd and
 * ClearDTCEnd each emit true on their own flow, and registerJNI passes this class's name to
 * UIManagerAndroid.
 */
package cn.selranix.youshengpad2.ui.obd2autoscan

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.youshengpad2.ui.dtclist.UIDTCListBean
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBD2AutoScanInterface
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.utils.JsonUtils
import java.util.Vector
import kotlinx.coroutines.flow.MutableSharedFlow

class UIOBD2AutoScanDelegate : UIOBD2AutoScanInterface() {

    var bLongStatusText = false
    var title = ""

    /**
     * Returned unchanged by GetCurSelect; it starts at -1 and nothing in this class assigns it.
     */
    var currentPos: Long = -1

    /**
     * Mutated and copied only inside synchronized(list), so an emitted copy never changes when
     * later codes arrive.
     */
    val list = java.util.Vector<UIDTCListBean>()

    val mData: MutableSharedFlow<Vector<UIDTCListBean>> = DefaultMutableSharedFlow()
    val mShowLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    val mScanEndLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    val mClearDTCEndLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    var mCustomerActionList: List<UIButtonBean> = ArrayList()

    override fun GetCurSelect(): Long {
        LogTool.writeDebug(TAG, "GetCurSelect:${currentPos}")
        return currentPos
    }

    override fun Init() {
    }

    override fun destructor() {
        super.destructor()
    }

    override fun DeleteAllItems() {
        LogTool.writeDebug(TAG, "DeleteAllItems")
        // The copy is taken inside the same lock as the clear, so subscribers receive an empty
        // Vector that is separate from list.
        val snapshot = synchronized(list) {
            list.clear()
            Vector(list)
        }
        ioEmit(mData, snapshot)
    }

    override fun AddCode(json: String?) {
        LogTool.writeDebug(TAG, "AddCode: $json");
        val item = JsonUtils.fromJson(json, UIDTCListBean::class.java);
        // The id is the size before adding, so codes get ids 0, 1, 2 in arrival order; after
        // DeleteAllItems the next id is 0 again.
        item.id = list.size
        val snapshot = synchronized(list) {
            list.add(item)
            Vector(list)
        }
        ioEmit(mData, snapshot)
    }

    override fun ScanEnd() {
        LogTool.writeDebug(TAG, "ScanEnd")
        ioEmit(mScanEndLiveData, true)
    }

    override fun ClearDTCEnd() {
        LogTool.writeDebug(TAG, "ClearDTCEnd")
        ioEmit(mClearDTCEndLiveData, true)
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    /**
     * Lets Kotlin callers choose the flag passed to OriginShow; the no-argument Show always passes
     * true.
     */
    fun Show(isNative: Boolean): Long {
        return OriginShow(isNative)
    }

    companion object {
        const val TAG = "UIOBD2AutoScanDelegate"

        @JvmStatic
        fun registerJNI() {
            var cls = UIOBD2AutoScanDelegate::class.java

            LogTool.writeLuaFuncEngine(TAG, "FuncEngineJNIUIOBD2AutoScanDelegate: ${cls.name}");
            UIManagerAndroid.getInstance().apply {
                registerUIOBD2AutoScanDelegate(cls.name)
            }
        }
    }
}
