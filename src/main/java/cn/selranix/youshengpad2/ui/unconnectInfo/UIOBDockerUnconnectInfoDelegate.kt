/*
 * A delegate that stores the function type passed to Init and shows itself through
 * OriginShow(true). Its constructor adds one disabled confirm button to mActionList. registerJNI
 * registers it with UIManagerAndroid by class name.
 */
package cn.selranix.youshengpad2.ui.unconnectInfo

import cn.selranix.logtool.LogTool
import cn.selranix.youshengpad2.ui.button.UIButtonBean
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerUnconnectInfoInterface

class UIOBDockerUnconnectInfoDelegate : UIOBDockerUnconnectInfoInterface() {

    /**
     * Stays 0 until Init sets it.
     */
    var type = 0

    init {
        var mConfirmBtnBean = UIButtonBean.makeConfirmButtonBean()
        // The confirm button starts disabled when it is added to the action list.
        mConfirmBtnBean.enable = false
        mActionList.add(mConfirmBtnBean)
    }

    override fun Init(functionType: Int) {
        type = functionType
    }

    override fun Show(): Long {
        return OriginShow(true)
    }


    companion object {
        private const val TAG = "UIOBDockerUnconnectInfoDelegate"

        @JvmStatic
        fun registerJNI() {
            val className = UIOBDockerUnconnectInfoDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UIOBDockerUnconnectInfoDelegate: $className")
            UIManagerAndroid.getInstance().registerUIOBDockerUnconnectInfoDelegate(className)
        }
    }

}
