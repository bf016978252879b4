/*
 * Receives backup-list callbacks through UIBackupListInterface and republishes them to observers
 * through shared flows. registerJNI passes this class's name to UIManagerAndroid so that manager
 * can create instances. Backup entries and ECU entries build up in Vectors, each tagged with an
 * incrementing id, and every add, clear, state or progress call emits on its own flow so the UI
 * can refresh. Show hands off to OriginShow(true).
 */
package cn.selranix.youshengpad2.ui.backup

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.backup.itembean.UIBackupItemBean
import cn.selranix.youshengpad2.ui.backup.itembean.UIECUItemBean
import cn.selranix.youshengpad2.ui.backup.itembean.UIItemStateBean
import cn.selranix.ysandroidsdk.ysui.UIBackupListInterface
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import com.blankj.utilcode.util.ThreadUtils
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import com.talmedex.utils.DateTimeUtils
import java.util.Vector
import kotlinx.coroutines.flow.MutableSharedFlow

class UIBackUpDelegate : UIBackupListInterface() {

    companion object {
        private const val TAG = "UIBackUpDelegate"

        @JvmStatic
        fun registerJNI() {
            val s = UIBackUpDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUIBackUpDelegate: $s")
            UIManagerAndroid.getInstance().registerUIBackupList(s)
        }
    }

    var indexEcu = 0
    var lastTime = 0L

    @Volatile
    var status: Long = 0L
    var title = ""
    var mDataECUS: Vector<UIECUItemBean> = Vector()
    var mData: Vector<UIBackupItemBean> = Vector()
    var mRefreshAllDataLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    var mPopRecoveryLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    var mProgressLiveData: MutableSharedFlow<Int> = DefaultMutableSharedFlow()
    var mItemStateLiveData: MutableSharedFlow<UIItemStateBean> = DefaultMutableSharedFlow()
    var mStateLiveData: MutableSharedFlow<Int> = DefaultMutableSharedFlow()
    var mClearListLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    var mUpdateRecoveryLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()
    var mAddEcuEndLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow()

    /**
     * Next backup item id, shared by both AddItem overloads; it starts at UIConfig.BT_USER and
     * returns there on ClearItem, so the first item after a clear gets BT_USER and the second
     * BT_USER + 1.
     */
    var index: Long = UIConfig.BT_USER
    var remark = ""
    override fun AddECUEndItem() {
        LogTool.writeDebug(TAG, "AddECUEndItem")
        mAddEcuEndLiveData.ioEmit(true)
    }

    override fun AddECUItem(strEcuName: String?) {
        LogTool.writeDebug(TAG, "ecuItem:$strEcuName")
        // Ids restart at 0 only when the ECU list is empty, so three adds into an empty list give
        // ids 0, 1 and 2.
        if (mDataECUS.size == 0) {
            indexEcu = 0
        }
        mDataECUS.add(UIECUItemBean().apply {
            id = indexEcu
            if (strEcuName != null) {
                ecuName = strEcuName
            }
        })
        // ECU additions signal through mUpdateRecoveryLiveData rather than
        // mRefreshAllDataLiveData.
        indexEcu++
        mUpdateRecoveryLiveData.ioEmit(true)
    }

    override fun AddItem(timeString: String?, remark: String?) {
        LogTool.writeDebug(TAG, "remark:$remark")
        mData.add(UIBackupItemBean().apply {
            id = index
            if (timeString != null) {
                time = timeString
            }
            if (remark != null) {
                this.remarks = remark
            }
        })
        index += 1
        mRefreshAllDataLiveData.ioEmit(true)
    }

    /**
     * Clears only the backup item list; mDataECUS and indexEcu are left as they are.
     */
    override fun ClearItem() {
        index = UIConfig.BT_USER
        mData.clear()
        mClearListLiveData.ioEmit(true)
    }

    override fun GetRemark(): String {
        return remark
    }

    override fun Init(strTitle: String?) {
        if (strTitle != null) {
            this.title = strTitle
        }
    }

    override fun SetItemState(index: Int, state: Int) {
        LogTool.writeDebug(TAG, "SetItemState:$index")
        mItemStateLiveData.ioEmit(UIItemStateBean(index, state))
    }

    override fun SetProgress(progress: Int) {
        LogTool.writeDebug(TAG, "SetProgress:$progress")
        mProgressLiveData.ioEmit(progress)
    }

    override fun SetState(state: Int) {
        LogTool.writeDebug(TAG, "state backup:$state")
        // The state is posted to the UI thread and emitted 200 ms later, so observers see it after
        // that delay rather than at the call.
        ThreadUtils.runOnUiThreadDelayed({
            mStateLiveData.ioEmit(state)
        }, 200)
    }

    override fun Show(): Long {
        return OriginShow(true)
    }

    override fun AddItem(timestamp: Long, remark: String?) {
        LogTool.writeDebug(TAG, "remark:$remark")
        mData.add(UIBackupItemBean().apply {
            id = index
            // timestamp is in seconds
            time = DateTimeUtils.formatDateTimeWithPattern(timestamp * 1000, "MM/dd/yyyy HH:mm")

            if (remark != null) {
                this.remarks = remark
            }
        })
        index += 1
        mRefreshAllDataLiveData.ioEmit(true)
    }

}
