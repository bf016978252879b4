/*
 * Wraps native methods behind one shared instance: createInstance builds it once, and its
 * constructor logs and calls initJNI. Most public methods pass straight through to a private
 * external function of the same name. SyncKCPState, receiveMessageState, kcpToMCUConfig and
 * kcpToMCU instead forward to the instance returned by YSBCCore.getInstance(). destory shuts the
 * native side down and clears the shared instance, so the next createInstance builds a new one.
 */
package cn.selranix.bccore

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import kotlin.jvm.JvmStatic

class YSBCCoreBridge  {

    constructor() {

        LogTool.writeDebug(TAG , "YSBCCoreBridge init")
        initJNI()
    }

    companion object {

        private const val TAG: String = "YSBCCoreBridge"
        /**
         * Null until createInstance runs, and null again after destory.
         */
        private var instance: YSBCCoreBridge? = null

        /**
         * Reuses an existing instance, so initJNI runs only when a new object has to be built.
         */
        fun createInstance(): YSBCCoreBridge? {
            instance = instance ?: YSBCCoreBridge()
            return instance
        }
        /**
         * Returns null before createInstance or after destory, and never builds an instance
         * itself.
         */
        fun getInstance(): YSBCCoreBridge? {
            return instance
        }

        /**
         * Passes this class's fully qualified name to YSSDKAndroidHelper's instance.
         */
        @JvmStatic
        fun registerJNI(){
            val bridgeName = YSBCCoreBridge::class.java.name
            YSSDKAndroidHelper.getInstance().registerYSBCCoreBridge(bridgeName)
        }
    }

    private external fun initJNI()
    private external fun initBCCoreWithCIpJNI(cIp:String , index:Int)
    private external fun destoryJNI()
    private external fun initXMLJNI(xmlPath : String)
    private external fun initFilterJNI()
    private external fun enableFCModeJNI()
    private external fun disableFCModeJNI()
    private external fun isDoipJNI() : Boolean
    private external fun closeKCPJNI()
    private external fun mcuToKCPJNI(data : ByteArray)

    /**
     * This method and the next three do nothing when YSBCCore.getInstance() returns null.
     */
    fun SyncKCPState(lostCount:Int ,sendByte : Int ,recvByte : Int){
        YSBCCore.getInstance()?.SyncKCPState(lostCount, sendByte, recvByte)
    }
    fun receiveMessageState(){
        YSBCCore.getInstance()?.receiveMessageState()
    }
    fun kcpToMCUConfig(data : ByteArray){
        YSBCCore.getInstance()?.kcpToMcuConfig(data)
    }

    fun kcpToMCU(data : ByteArray){
        YSBCCore.getInstance()?.kcpToMcu(data)
    }
    fun initBCCore(CIp:String , index:Int){
        initBCCoreWithCIpJNI(CIp, index)
    }
    /**
     * Clears instance after the native call, so getInstance returns null from then on.
     */
    fun destory() {
        LogTool.writeDebug(TAG , "调用destoryJNI()，销毁远程服务")
        destoryJNI()
        instance = null
    }
    fun initXML(xmlPath  :String){
        initXMLJNI(xmlPath)
    }
    fun initFilter(){
        initFilterJNI()
    }
    fun enableFCMode(){
        enableFCModeJNI()
    }
    fun disableFCMode(){
        disableFCModeJNI()
    }
    fun isDoip() : Boolean {
        return isDoipJNI()
    }
    fun closeKCP(){
        closeKCPJNI()
    }
    fun mcuToKCP(data : ByteArray){
        mcuToKCPJNI(data)
    }

}
