/*
 * Sets up the Land Rover diagnostic database and hands it to native code for most of the
 * VehicleEntryBaseManager entry points. On construction the class finds the vehicle record,
 * restores data.db from data.db.origin when it is missing or incomplete, runs the helper's update
 * step, and then calls the native init. Three function-type methods differ from the other
 * managers: they are written in Kotlin, ignore the type, and forward to the plain native calls.
 * The class is reached through shared.
 */
package cn.selranix.ysandroidsdk.vehicleentry

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.blankj.utilcode.util.FileUtils
import com.talmedex.config.ConfigLoader
import java.io.File

class LandroverEntryManager : VehicleEntryBaseManager() {


    init {
        // The plain lookup is the fallback; if both lookups return null, the !! on the path line
        // throws and construction fails.
        var singlevehicle = ConfigLoader.getSingleVehicleFromLinkVehicleWithVehicleName2nd("LANDROVER")
        if (singlevehicle == null) {
            singlevehicle = ConfigLoader.getSingleVehicle("LANDROVER")
        }

        //获取所需信息,dbPath,soName
        val databasePath = ConfigLoader.getNativePath(ConfigLoader.VehicleDiagRootPath + singlevehicle!!.path + File.separator + singlevehicle.name) + File.separator
        val soName = "libdiag_LANDROVER.so"

        //检查到新的数据库或者数据库相关出错时，采用替换并打开的方式。
        val dbFilePath = databasePath + "data.db"
        // For a record with path P and name N, the folder is getNativePath(root + P + separator +
        // N) followed by a separator, and both database files sit directly inside it.
        val dbOriginPath = databasePath + "data.db.origin"
        LogTool.writeDebug("LandroverEntryManager", "dbFilePath:$dbFilePath")
        if (!YSSDKAndroidHelper.isDBExist(dbFilePath)) {
            FileUtils.copy(dbOriginPath, dbFilePath)
        }
        if (!YSSDKAndroidHelper.IsDBComplete(dbFilePath)) {   //判断数据库是否完整
            //替换数据库
            FileUtils.delete(dbFilePath)
            FileUtils.copy(dbOriginPath, dbFilePath)
        }

        YSSDKAndroidHelper.UpdateDBNotReplace(dbFilePath, dbOriginPath)
        //初始化
        LandroverEntryManagerInit(databasePath, "", soName)
    }


    private external fun LandroverEntryManagerInit(dbPath: String, soPath: String, soName: String)


    override external fun dllmain(): Int

    /**
     * functionType is dropped, so every type runs the same native dllmain and gets back its
     * result.
     */
    override fun dllmain_withfunctype(functionType: Int): Int = dllmain()

    override external fun dllmain_bluetooth_connect(): Boolean

    override external fun dllmain_build_number(): Int

    override external fun dllmain_build_time(): Long

    override external fun dllmain_download_data(callback: YSSDKAndroidHelper.DownloadCallback): Int

    override external fun dllmain_download_data_size(): Long

    /**
     * The type is ignored and the callback is passed unchanged to dllmain_download_data.
     */
    override fun dllmain_download_data_withfunctype(functionType: Int, callback: YSSDKAndroidHelper.DownloadCallback): Int = dllmain_download_data(callback)

    /**
     * Like the download call, this returns the size for every functionType, whatever type is
     * passed.
     */
    override fun dllmain_download_data_size_withfunctype(functionType: Int): Long = dllmain_download_data_size()

    override external fun dllmain_download_stop()


    companion object {
        const val TAG = "LandroverEntryManager"

        val shared: LandroverEntryManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LandroverEntryManager()
        }
    }

}
