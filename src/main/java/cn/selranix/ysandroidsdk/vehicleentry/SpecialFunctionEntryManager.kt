/*
 * Sets up the special-function entry point. Its init block finds the OIL package folder and
 * ensures data.db there exists and is complete, restoring it from data.db.origin when needed. It
 * then passes the folder and libdiag_SPEC.so to native code. The remaining members are external
 * bindings for SpecialFunctionBaseManager, plus one wrapper that maps the enum to the native Int
 * type.
 */
package cn.selranix.ysandroidsdk.vehicleentry

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.blankj.utilcode.util.FileUtils
import com.talmedex.config.ConfigLoader
import com.talmedex.config.diagpack.SingleVehicle
import java.io.File

class SpecialFunctionEntryManager : SpecialFunctionBaseManager() {
    companion object {
        const val TAG: String = "SpecialFunctionEntryManager"
        // 单例实例
        val shared: SpecialFunctionEntryManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // This is a lazy singleton built under a lock, so the init block's copying and native
            // setup happen once, on first read of shared.
            SpecialFunctionEntryManager()
        }
    }
    /**
     * Passes only the enum's value to native code. For example, SpecialFunctionType_EPS reaches
     * dllmain_specialfunction as 3, and SpecialFunctionType_0XFF as 255.
     */
    fun dllmain_specialfunctionWithSpecialFunctionTypeEnum(type: SpecialFunctionTypeEnum): Int {
        return dllmain_specialfunction(type.value)
    }

    /**
     * Each external function throws UnsatisfiedLinkError when it is called unless a loaded native
     * library provides it.
     */
    external override fun dllmain_specialfunction(nType: Int): Int
    external override fun dllmain_specialfunction_download_data(callback : YSSDKAndroidHelper.DownloadCallback) : Int
    external override fun dllmain_specialfunction_download_data_size(): Long
    external override fun dllmain_specialfunction_download_stop()
    external override fun dllmain_specialfunction_get_function_flag(): Long
    external override fun dllmain_speicalfunction_bluetooth_connect(): Boolean
    private external fun SpecialFunctionEntryInit(dbPath : String, soPath: String, soName : String) : Unit

    // 自动执行初始化代码
    init {
        // If neither lookup finds OIL, the !! below throws NullPointerException and the singleton
        // is never built.
        var singleVehicle: SingleVehicle? = ConfigLoader.getSingleVehicleFromLinkVehicleWithVehicleName2nd("OIL")
        if (singleVehicle == null) {
            singleVehicle = ConfigLoader.getSingleVehicle("OIL")
        }
        val basePath = ConfigLoader.VehicleDiagRootPath + singleVehicle!!.path + File.separator + singleVehicle.name
        val path = ConfigLoader.getNativePath(basePath) + File.separator
        val soPath = ""
        // The library is named SPEC, giving libdiag_SPEC.so, even though the package folder comes
        // from the OIL entry.
        val soName = "libdiag_" + "SPEC" + ".so"
        val dbFilePath = path + "data.db"
        val originDbPath = path + "data.db.origin"
        LogTool.writeDebug(TAG, "dbFilePath:$dbFilePath")
        if (!YSSDKAndroidHelper.isDBExist(dbFilePath)) {
            FileUtils.copy(originDbPath, dbFilePath)
        }
        // The missing-file copy happens first, so this completeness check also covers a file that
        // was just copied. A failing file is deleted and replaced from the origin.
        if (!YSSDKAndroidHelper.IsDBComplete(dbFilePath)) {
            FileUtils.delete(dbFilePath)
            FileUtils.copy(originDbPath, dbFilePath)
        }
        YSSDKAndroidHelper.UpdateDBNotReplace(dbFilePath, originDbPath)
        // Called last with the folder path, which ends in the separator, plus an empty soPath and
        // the library name.
        SpecialFunctionEntryInit(path, soPath, soName)
    }
}
