/*
 * Provides the single Benz diagnostic entry point, whose dllmain methods all run in native code.
 * The constructor runs once, on first read of the synchronized lazy shared. It restores data.db
 * from data.db.origin when the file is missing or incomplete. It then calls UpdateDBNotReplace
 * with both paths. Native init always runs after these file steps.
 */
package cn.selranix.ysandroidsdk.vehicleentry

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

import com.blankj.utilcode.util.FileUtils
import com.talmedex.config.ConfigLoader
import com.talmedex.config.diagpack.SingleVehicle

import java.io.File

class BenzEntryManager : VehicleEntryBaseManager() {
    companion object{
        const val TAG = "BenzEntryManager"
        val shared: BenzEntryManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BenzEntryManager()
        }
    }

    override external fun dllmain(): Int

    override external fun dllmain_withfunctype(functionType: Int): Int

    override external fun dllmain_bluetooth_connect(): Boolean

    override external fun dllmain_download_stop()

    override external fun dllmain_download_data_size(): Long

    override external fun dllmain_download_data_size_withfunctype(functionType: Int): Long

    override external fun dllmain_download_data(callback: YSSDKAndroidHelper.DownloadCallback): Int

    override external fun dllmain_download_data_withfunctype(
        functionType: Int,
        callback: YSSDKAndroidHelper.DownloadCallback
    ): Int

    override external fun dllmain_build_number(): Int

    override external fun dllmain_build_time(): Long

    private external fun BenzEntryManagerInit(dbPath:String,soPath:String,soName:String)

    init {
        //1.recompute db file path
        var singleVehicle:SingleVehicle? = null
        // The linked-vehicle lookup is tried first; getSingleVehicle("BENZ") is only a fallback
        // for when it returns null.
        singleVehicle = ConfigLoader.getSingleVehicleFromLinkVehicleWithVehicleName2nd("BENZ")
        if (singleVehicle == null){
            singleVehicle = ConfigLoader.getSingleVehicle("BENZ")
        }

        // If both lookups return null, the !! throws NullPointerException, so construction of
        // shared fails.
        var dbFilePath = ConfigLoader.VehicleDiagRootPath + singleVehicle!!.path + File.separator + singleVehicle!!.name
        dbFilePath = ConfigLoader.getNativePath(dbFilePath)
        dbFilePath += File.separator  //数据文件末尾必须有 "/"。
        val dbNameTemp = "libdiag_" + "BENZ"
        // This gives "libdiag_BENZ.so", which goes to native init as soName together with an empty
        // soPath.
        val dbName = "$dbNameTemp.so"
        val dbFileTruePath = dbFilePath + "data.db"
        val dbFileBackPath = dbFilePath + "data.db.origin"
        LogTool.writeDebug(TAG, "dbFilePath:$dbFileTruePath")
        // A missing data.db is first restored from the .origin copy, so the completeness check
        // below always has a file to inspect.
        if(!YSSDKAndroidHelper.isDBExist(dbFileTruePath))
            FileUtils.copy(dbFileBackPath, dbFileTruePath)
        if(!YSSDKAndroidHelper.IsDBComplete(dbFileTruePath)){
            FileUtils.delete(dbFileTruePath)
            FileUtils.copy(dbFileBackPath, dbFileTruePath)
        }
        YSSDKAndroidHelper.UpdateDBNotReplace(dbFileTruePath, dbFileBackPath)
        // Native init receives the directory with its trailing separator, not the data.db path
        // itself.
        BenzEntryManagerInit(dbFilePath,"",dbName)
    }
}
