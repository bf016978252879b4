/*
 * Backs a long-code input screen for the native UI layer, which learns the class name through
 * registerJNI. The interface methods store the title, code length and one item. AddItem seeds
 * content with the item default, which GetString returns, while GetHex always returns an empty
 * array. Show signals isShowLiveData before delegating to OriginShow.
 */
package cn.selranix.youshengpad2.ui.longcode

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIConfig
import cn.selranix.ysandroidsdk.ysui.UILongCodeInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit
import kotlinx.coroutines.flow.MutableSharedFlow

class UILongCodeDelegate : UILongCodeInterface() {

    /**
     * Holds only the latest item; each AddItem call replaces it.
     */
    var updateItem: ItemBean? = null
    var mTitle: String = ""
    /**
     * Keeps this default until SetCodeLen is called.
     */
    var codeLen = 1000000
    val isShowLiveData: MutableSharedFlow<Boolean> = DefaultMutableSharedFlow<Boolean>()
    var content = ""

    override fun AddItem(strExplain: String, strDefault: String, chFlag: Byte, strTip: String?) {
        LogTool.writeDebug(TAG, "AddItem:$strExplain,$strDefault, $chFlag,$strTip")
        updateItem = ItemBean(strExplain, strDefault, chFlag.toByte(), strTip)
        content = strDefault
    }

    override fun GetHex(): ByteArray {
        LogTool.writeDebug(TAG, "GetHex:${byteArrayOf()}")
        return byteArrayOf()
    }

    override fun GetString(): String {
        LogTool.writeDebug(TAG, "GetString:$content")
        return content
    }

    override fun Init(title: String) {
        mTitle = title
        // Each Init call appends another confirm button.
        mActionList.add(UIButtonBean.makeConfirmButtonBean())
    }

    override fun SetCodeLen(nLen: Int) {
        LogTool.writeDebug(TAG, "SetCodeLen:$nLen")
        codeLen = nLen
    }

    override fun Show(): Long {
        isShowLiveData.ioEmit(true)
        return super.OriginShow(true)
    }

    override fun ShowBackButton(flag: Boolean) {
        var index = -1
        for (i in 0 until mActionList.size) {
            // Assumes every action entry is a UIButtonBean; any other type fails this cast.
            if ((mActionList[i] as UIButtonBean).id == UIConfig.ID_BACK) {
                index = i
                break
            }
        }
        if (flag) {
            // A missing back button is inserted at index 0 so it comes first.
            if (index == -1) mActionList.insertElementAt(UIButtonBean.makeBackButtonBean(), 0)
            else addAction(UIButtonBean.makeBackButtonBean())
        } else {
            if (index != -1) mActionList.removeAt(index)
        }
        // Emitted whether or not the list changed.
        mActionListRefreshAll.ioEmit(true)
    }

    companion object {
        private const val TAG = "UILongCodeDelegate"

        @JvmStatic
        fun registerJNI() {
            val className = UILongCodeDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "registerUILongCode: $className")
            UIManagerAndroid.getInstance().registerUILongCode(className)
        }
    }
}
