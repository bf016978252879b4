/*
 * Bridges the activation page to the native UI manager: registerJNI passes this class's fully
 * qualified name to UIManagerAndroid, Init stores the function type, and Show forwards to
 * OriginShow(true).
 */
package cn.selranix.youshengpad2.ui.activationpage

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIActivationPageInterface
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import kotlin.jvm.JvmStatic

/**
 * describe: 通过JNI注册到C++中
 */
class UIActivationPageDelegate : UIActivationPageInterface() {
    /**
     * Written only by Init; UIActivationPageFragment reads it to pick the FunctionType of the
     * activation fragment.
     */
    var functionType: Int = 0
    override fun Init(functionType: Int) {
        this.functionType = functionType
    }

    override fun Show(): Long = OriginShow(true)

    companion object {
        private val TAG by lazy {
            UIActivationPageDelegate::class.java.simpleName
        }

        @JvmStatic
        fun registerJNI() {
            val key = UIActivationPageDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "register" + TAG + ": " + key)
            UIManagerAndroid.getInstance().registerUIActivationPage(key)
        }
    }
}
