/*
 * Connects a home-page interface to Android list data. registerJNI passes this class's name to
 * UIManagerAndroid. Each AddItem call appends a UIOBD2HomeFunBean to the list and emits on
 * mListChangeLiveData so observers can refresh. SetMissShow emits on mMissShow, and Show returns
 * the result of OriginShow(true). Init and ClearItem do nothing.
 */
package cn.selranix.youshengpad2.ui.obd2homepage

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBD2HomePageInterface

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import java.util.Vector

class UIOBD2HomePageDelegate : UIOBD2HomePageInterface() {

    companion object {
        private const val TAG = "UIOBD2HomePageDelegate"

        @JvmStatic
        fun registerJNI() {
            val canonicalName = UIOBD2HomePageDelegate::class.java.getName()
            LogTool.writeLuaFuncEngine(TAG, "registerUIOBD2HomePageDelegate: $canonicalName")
            UIManagerAndroid.getInstance().registerUIOBD2HomePageDelegate(canonicalName)
        }
    }

    /**
     * Item ids start at UIConfig.BT_USER and go up by one for each added item, so the third item
     * added gets BT_USER + 2.
     */
    var index = UIConfig.BT_USER

    /**
     * Vector's methods are synchronized, so single adds and reads do not interleave across
     * threads.
     */
    var mList = Vector<UIOBD2HomeFunBean>()

    var mListChangeLiveData =
        DefaultMutableSharedFlow<Boolean>()
    var mMissShow = DefaultMutableSharedFlow<Boolean>()

    override fun Init() {

    }

    override fun Show(): Long {
        return super.OriginShow(true)
    }

    override fun AddItem(str: String, iconName: String, isEnable: Boolean) {
        LogTool.writeDebug(TAG, "AddItem: $str, $iconName, $isEnable")
        val item = UIOBD2HomeFunBean()
        item.id = index
        item.name = str
        item.iconName = iconName
        item.enable = isEnable
        mList.add(item)
        // The item is added before the emit, so an observer that reacts already finds it in the
        // list. The index is then advanced for the next item.
        mListChangeLiveData.ioEmit(true)
        index++
    }

    override fun ClearItem() {

    }

    override fun SetMissShow() {
        mMissShow.ioEmit(true)
    }
}
