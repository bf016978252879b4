/*
 * Sets up the Toyota diagnostic entry point. Its init block finds the TOYOTA package folder and
 * ensures data.db exists and passes the completeness check, recopying it from data.db.origin when
 * needed. It then passes that folder and libdiag_TOYOTA.so to native code. The other members are
 * external bindings for VehicleEntryBaseManager, so the native setup is complete before they can
 * be called on an instance.
 */
package cn.selranix.ysandroidsdk.vehicleentry

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.blankj.utilcode.util.FileUtils
import com.talmedex.config.ConfigLoader
import com.talmedex.config.diagpack.SingleVehicle
import java.io.File

class ToyotaEntryManager : VehicleEntryBaseManager() {
    companion object {
        const val TAG: String = "ToyotaEntryManager"
        // 单例实例
        val shared: ToyotaEntryManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The constructor runs inside a synchronized lazy block, so the database work and
            // native setup happen once, on the first read of shared.
            ToyotaEntryManager()
        }
    }
    init {
        // 自动执行初始化代码
        var singleVehicle: SingleVehicle? = ConfigLoader.getSingleVehicleFromLinkVehicleWithVehicleName2nd("TOYOTA")
        // Falls back to the plain lookup only when the linked-vehicle lookup returns null. If that
        // also returns null, the !! below throws NullPointerException.
        if (singleVehicle == null) {
            singleVehicle = ConfigLoader.getSingleVehicle("TOYOTA")
        }
        val basePath = ConfigLoader.VehicleDiagRootPath + singleVehicle!!.path + File.separator + singleVehicle.name
        val path = ConfigLoader.getNativePath(basePath) + File.separator
        val soPath = ""
        val soName = "libdiag_" + "TOYOTA" + ".so"
        val dbFilePath = path + "data.db"
        val originDbPath = path + "data.db.origin"
        // Companion.TAG refers to the same constant as TAG.
        LogTool.writeDebug(Companion.TAG, "dbFilePath:$dbFilePath")
        if (!YSSDKAndroidHelper.isDBExist(dbFilePath)) {
            FileUtils.copy(originDbPath, dbFilePath)
        }
        // This check comes after the existence copy, so a just-copied file is checked as well. A
        // file that fails is deleted and copied again from the origin.
        if (!YSSDKAndroidHelper.IsDBComplete(dbFilePath)) {
            FileUtils.delete(dbFilePath)
            FileUtils.copy(originDbPath, dbFilePath)
        }
        YSSDKAndroidHelper.UpdateDBNotReplace(dbFilePath, originDbPath)
        // path is passed as dbPath, still ending with the separator, together with an empty
        // soPath.
        ToyotaEntryManagerInit(path, soPath, soName)
    }

    /**
     * Every external member throws UnsatisfiedLinkError when called unless a loaded native library
     * registers it.
     */
    external override fun dllmain(): Int
    external override fun dllmain_withfunctype(functionType: Int): Int
    external override fun dllmain_build_number(): Int
    external override fun dllmain_build_time(): Long
    external override fun dllmain_bluetooth_connect(): Boolean
    external override fun dllmain_download_data(callback: YSSDKAndroidHelper.DownloadCallback): Int
    external override fun dllmain_download_data_withfunctype(functionType: Int, callback: YSSDKAndroidHelper.DownloadCallback): Int
    external override fun dllmain_download_data_size(): Long
    external override fun dllmain_download_data_size_withfunctype(functionType: Int): Long
    external override fun dllmain_download_stop()
    private external fun ToyotaEntryManagerInit(dbPath : String, soPath: String, soName : String) : Unit

}
