/*
 * Connects a native test screen to Kotlin observers. registerJNI passes this class's name to
 * UIManagerAndroid. Init then stores the mapped function type, and SetSuccess pushes true into
 * isSuccess for collectors.
 */
package cn.selranix.youshengpad2.ui.componenttest

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIConfig.FunctionType
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIOBDockerComponentTestInterface

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

class UIOBDockerComponentTestDelegate : UIOBDockerComponentTestInterface() {

    /**
     * Starts with this default value and stays there until Init replaces it with the type mapped
     * from the native integer.
     */
    var type = FunctionType.FenveLio_OBD2_Evaporative_System_Leak_Test

    /**
     * Nothing in this class emits false; every SetSuccess call emits true.
     */
    var isSuccess = DefaultMutableSharedFlow<Boolean>()

    companion object {

        @JvmStatic
        fun registerJNI() {
            val name = UIOBDockerComponentTestDelegate::class.java.name
            LogTool.writeLuaFuncEngine("UIBaseInterface", "registerUIOBDockerComponentTestDelegate: $name")
            UIManagerAndroid.getInstance().registerUIOBDockerComponentTestDelegate(name)
        }
    }

    /**
     * 将展示的UI类型转换
     * */
    override fun Init(functionType: Int) {
        type = FunctionType.fromInt(functionType)
    }

    /**
     * 通过ioEmit发送true
     * */
    override fun SetSuccess() {
        ioEmit(isSuccess, true)
    }

    override fun Show(): Long = OriginShow(true)
    
}
