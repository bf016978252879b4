/*
 * Receives calls from the detection engine through UIVehicleDetectInterface once registerJNI has
 * registered this class's qualified name with UIManagerAndroid. Init stores the VIN length limit.
 * SetDetectState forwards each state into detectStateLiveData for collectors. GetVINCode hands
 * back whatever VIN the UI stored, and Show opens the screen through OriginShow.
 */
package cn.selranix.youshengpad2.ui.vehicle

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.ysui.UIManagerAndroid
import cn.selranix.ysandroidsdk.ysui.UIVehicleDetectInterface

import com.talmedex.flow.DefaultMutableSharedFlow
import com.talmedex.flow.ioEmit

import kotlinx.coroutines.flow.MutableSharedFlow

class UIVehicleDetectDelegate : UIVehicleDetectInterface() {

    companion object {
        @JvmStatic
        private val TAG by lazy { UIVehicleDetectDelegate::class.java.simpleName }

        @JvmStatic
        fun registerJNI() {
            // The fully qualified name, including the package, is what gets registered.
            val funcName = UIVehicleDetectDelegate::class.java.name
            LogTool.writeLuaFuncEngine(TAG, "UIVehicleDetectDelegate: $funcName")
            UIManagerAndroid.getInstance().registerUIVehicleDetect(funcName)
        }
    }


    var mTitle: String = ""

    //车辆检测的状态
    var detectStateLiveData: MutableSharedFlow<Int> = DefaultMutableSharedFlow()

    /**
     * Stays 17 until Init replaces it with the engine's limit.
     */
    var vinLength: Int = 17
    /**
     * Empty until the UI sets it; GetVINCode returns it unchecked, even if it is empty or not
     * vinLength long.
     */
    var mInputVINCode: String = ""





    /* 输入车架号时获取信息
         *  @return
         */
    override fun GetVINCode(): String {
        LogTool.writeDebug(TAG, "GetVINCode:$mInputVINCode")
        return mInputVINCode
    }

    /*UIVehicleDetectInterface初始化
     * @param [iLength] 车架号长度限制
     * @return [void]
     */
    override fun Init(iLength: Int) {
        LogTool.writeDebug(TAG, "Init:$iLength")
        vinLength = iLength
    }

    /*引擎调用设置检测状态
     * @param [state] 检测状态
     * @return [void]
     */
    override fun SetDetectState(state: Int) {
        LogTool.writeDebug(TAG, "SetDetectState:$state")
        // Passes the state to ioEmit so collectors of detectStateLiveData receive it.
        detectStateLiveData.ioEmit(state)
    }

    /*显示车辆检测界面
     * @return [long]
     */
    override fun Show(): Long {
        // Calls OriginShow with true and returns its result unchanged.
        return OriginShow(true)
    }

    override fun destructor() {
        super.destructor()

    }
}
