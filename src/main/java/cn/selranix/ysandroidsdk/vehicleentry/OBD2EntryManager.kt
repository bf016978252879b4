/*
 * Sets up the OBD2 diagnostic database and hands it to native code, which implements every
 * VehicleEntryBaseManager entry point. Unlike the other managers, data.db is rebuilt from
 * data.db.origin on every construction. There is no existence check, no completeness check and no
 * helper update step. The function-type externals come before init, but init still runs at
 * construction wherever it is placed.
 */
package cn.selranix.ysandroidsdk.vehicleentry

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.blankj.utilcode.util.FileUtils
import com.talmedex.config.ConfigLoader
import java.io.File

class OBD2EntryManager : VehicleEntryBaseManager() {

    /**
     * All three function-type entry points are native here and pass functionType through instead
     * of dropping it.
     */
    override external fun dllmain_withfunctype(functionType: Int): Int

    override external fun dllmain_download_data_withfunctype(functionType: Int, callback: YSSDKAndroidHelper.DownloadCallback): Int

    override external fun dllmain_download_data_size_withfunctype(functionType: Int): Long

    init {
        // If both lookups return null, the !! on the path line throws and construction fails.
        var singlevehicle = ConfigLoader.getSingleVehicleFromLinkVehicleWithVehicleName2nd("OBD2")
        if (singlevehicle == null) {
            singlevehicle = ConfigLoader.getSingleVehicle("OBD2")
        }

        //获取所需信息,dbPath,soName
        val databasePath = ConfigLoader.getNativePath(ConfigLoader.VehicleDiagRootPath + singlevehicle!!.path + File.separator + singlevehicle.name) + File.separator
        val soName = "libdiag_OBD2.so"

        val dbFilePath = databasePath + "data.db"
        val dbOriginPath = databasePath + "data.db.origin"
        LogTool.writeDebug("OBD2EntryManager", "dbFilePath:$dbFilePath")

        //每次都以origin数据库替换
        FileUtils.delete(dbFilePath)
        // Because this copy always follows the delete, changes made to data.db since the last
        // construction are discarded, and native code always starts from the origin contents.
        FileUtils.copy(dbOriginPath, dbFilePath)
        //初始化
        OBD2EntryManagerInit(databasePath, "", soName)
    }


    private external fun OBD2EntryManagerInit(dbPath: String, soPath: String, soName: String)


    override external fun dllmain(): Int

    override external fun dllmain_bluetooth_connect(): Boolean

    override external fun dllmain_build_number(): Int

    override external fun dllmain_build_time(): Long

    override external fun dllmain_download_data(callback: YSSDKAndroidHelper.DownloadCallback): Int

    override external fun dllmain_download_data_size(): Long

    override external fun dllmain_download_stop()


    companion object {
        const val TAG = "OBD2EntryManager"

        val shared: OBD2EntryManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The synchronized lazy runs this constructor once for shared, so the delete-and-copy
            // happens once per shared instance.
            OBD2EntryManager()
        }
    }

}
