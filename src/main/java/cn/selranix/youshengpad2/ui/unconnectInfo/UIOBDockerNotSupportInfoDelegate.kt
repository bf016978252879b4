/*
 * Bridges a not-supported info interface from the SDK. registerJNI passes this class's name to
 * UIManagerAndroid, and each instance starts with one disabled confirm button in mActionList. Init
 * records the function type, and Show defers to OriginShow(true).
 */
package cn.selranix.youshengpad2.ui.unconnectInfo

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerNotSupportInfoInterface

class UIOBDockerNotSupportInfoDelegate : UIOBDockerNotSupportInfoInterface() {
    companion object {
        private val TAG = "UIOBDockerNotSupportInfoDelegate"
        @JvmStatic
        fun registerJNI() {
            val name = UIOBDockerNotSupportInfoDelegate::class.java.getName()
            LogTool.writeLuaFuncEngine(TAG, "$TAG: " + name)
            UIManagerAndroid.getInstance().registerUIOBDockerNotSupportInfoDelegate(name)
        }
    }

    var type = 0

    /**
     * The button is added during construction, so it is in place before Init or Show can be called
     * on the instance.
     */
    init {
        val bean = UIButtonBean.makeConfirmButtonBean()
        bean.enable = false
        mActionList.add(bean)
    }

    override fun Init(functionType: Int) {
        this.type = functionType
    }

    override fun Show(): Long {
        return OriginShow(true)
    }
}
