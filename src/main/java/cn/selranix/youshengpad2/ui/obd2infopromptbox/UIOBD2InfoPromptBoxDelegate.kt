/*
 * Gathers the data for an OBD2 info prompt and is registered with UIManagerAndroid by its class
 * name. Init stores the VIN and brand, AddItem appends rows, and Show passes the whole delegate to
 * the main fragment. Show then returns that fragment's prompt box result code.
 */
package cn.selranix.youshengpad2.ui.obd2infopromptbox

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.UIMainFragment
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBD2InfoPromptBoxInterface
import java.util.Vector
import kotlin.jvm.JvmStatic

class UIOBD2InfoPromptBoxDelegate : UIOBD2InfoPromptBoxInterface() {
    var mTitle: String = ""
    var mVIN: String = ""
    var mBrand: String = ""
    /**
     * Rows keep their insertion order; a repeated name is added as a separate row.
     */
    var mList: Vector<UIOBD2InfoBean> = Vector()

    override fun AddItem(name: String, value: String) {
        mList.add(UIOBD2InfoBean(name, value))
    }

    override fun Init(strVIN: String, strBrand: String) {
        mVIN = strVIN
        mBrand = strBrand
    }

    @Throws(InterruptedException::class)
    override fun Show(): Long {
        LogTool.writeDebug(TAG, "show")
        // The weak reference is read again for the result, so if the fragment is gone by then Show
        // returns -1.
        if (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() != null) {
            (UIMainFragment.funcEngineJNIMainFragmentWeakReference.get() as UIMainFragment).showPromptBox(this)
        }
        // The result code is read from the fragment right after showPromptBox returns, or -1 when
        // no main fragment is reachable.
        return UIMainFragment.funcEngineJNIMainFragmentWeakReference.get()?.getPromptBoxResultCode() ?: -1L
    }

    companion object {
        private const val TAG = "UIOBD2InfoPromptBoxDelegate"
        @JvmStatic
        fun registerJNI(){
            // The fully qualified name is registered, so moving or renaming this class changes the
            // registered value.
            val className:String = UIOBD2InfoPromptBoxDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG,"registerUIOBD2InfoPromptBoxDelegate: $className")
            UIManagerAndroid.getInstance().registerUIOBD2InfoPromptBoxDelegate(className)
        }
    }
}
