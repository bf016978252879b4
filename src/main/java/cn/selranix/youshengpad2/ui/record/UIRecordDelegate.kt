/*
 * Receives backup-record callbacks from the native UI layer and turns them into in-memory lists
 * and flow events for the UI. Backup entries and ECU entries accumulate in two Vectors, and each
 * new entry takes the next value of its own counter as its id. Each list addition, progress change
 * and item-state change is announced on a DefaultMutableSharedFlow for observers to collect.
 * registerJNI passes this class's name to UIManagerAndroid's registerUIRecord.
 */
package cn.selranix.youshengpad2.ui.record

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.backup.itembean.UIBackupItemBean
import cn.selranix.youshengpad2.ui.backup.itembean.UIECUItemBean
import cn.selranix.youshengpad2.ui.backup.itembean.UIItemStateBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIRecordInterface

import com.blankj.utilcode.util.ThreadUtils
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.utils.DateTimeUtils

import java.util.Vector

class UIRecordDelegate : UIRecordInterface() {
    var title: String = ""
    var mData: Vector<UIBackupItemBean> = Vector()
    var mDataECUS: Vector<UIECUItemBean> = Vector()
    var mRefreshAllDataLiveData = DefaultMutableSharedFlow<Boolean>()
    var mProgressLiveData = DefaultMutableSharedFlow<Int>()
    var mItemStateLiveData = DefaultMutableSharedFlow<UIItemStateBean>()
    var mStateLiveData = DefaultMutableSharedFlow<Int>()
    var mClearListLiveData = DefaultMutableSharedFlow<Boolean>()
    var mUpdateRecoveryLiveData = DefaultMutableSharedFlow<Boolean>()

    /**
     * Next backup id. Both AddBackupItem overloads share it, so ids keep rising across the two,
     * and nothing in this class resets it.
     */
    var index: Long = UIConfig.BT_USER.toLong()
    /**
     * Next ECU id, which restarts at 0 whenever AddBackupECUItem finds the ECU list empty.
     */
    var indexEcu: Int = 0
    var status: Long = 0
    var remark: String = ""

    override fun Show(): Long {
        return OriginShow(true);
    }


    override fun Init(strTitle: String?) {
        strTitle?.let {
            title = it
        }
    }

    override fun AddBackupItem(timeString: String?, strRemarks: String?) {
        // strRemarks is asserted non-null, so a null remark throws before any item is added or the
        // counter moves.
        LogTool.writeDebug(TAG, strRemarks!!)
        mData.add(UIBackupItemBean().apply {
            id = index
            if (timeString != null) {
                time = timeString
            }
            remarks = strRemarks
        })
        index++
        mRefreshAllDataLiveData.ioEmit(true)
    }


    override fun SetBackupState(state: Int) {
        LogTool.writeDebug(TAG,"state backup:$state")
        // emit the new state on the UI thread after a short delay
        ThreadUtils.runOnUiThreadDelayed({
            mStateLiveData.ioEmit(state)
        }, 200)
    }

    companion object {
        private const val TAG = "UIRecordDelegate"

        @JvmStatic
        fun registerJNI() {
            val classname = UIRecordDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UIRecordDelegate: $classname")
            UIManagerAndroid.getInstance().registerUIRecord(classname)
        }
    }

    override fun AddBackupECUItem(strEcuName: String?) {
        LogTool.writeDebug(TAG, "strEcuName:${strEcuName!!}")
        // Example: if the list is cleared after three ECUs have been added (indexEcu is 3), the
        // next ECU gets id 0 again.
        if(mDataECUS.size == 0) {
            indexEcu = 0
        }
        mDataECUS.add(UIECUItemBean().apply {
            id = indexEcu
            ecuName = strEcuName
        })
        indexEcu++
        mUpdateRecoveryLiveData.ioEmit(true)
    }

    override fun AddBackupItem(timestamp: Long, remark: String?) {
        LogTool.writeDebug(TAG, "remark:$remark")
        mData.add(UIBackupItemBean().apply {
            id = index
            // timestamp is in seconds, so multiplying by 1000 gives milliseconds for the
            // formatter; a null remark leaves remarks at its default.
            time = DateTimeUtils.formatDateTimeWithPattern(timestamp * 1000, "MM/dd/yyyy HH:mm")
            if (remark != null) {
                this.remarks = remark
            }
        })
        index ++
        mRefreshAllDataLiveData.ioEmit(true)
    }

    override fun SetBackupProgress(progress: Int) {
        mProgressLiveData.ioEmit(progress)
    }

    /**
     * index here is the caller's item position and has nothing to do with the id counter field it
     * shadows.
     */
    override fun SetBackupItemState(index: Int, state: Int) {
        mItemStateLiveData.ioEmit(UIItemStateBean(index, state))
    }


}
