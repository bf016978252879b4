/*
 * Sets up the Honda diagnostic database and hands it to native code, which implements the
 * VehicleEntryBaseManager entry points. On construction the class finds the vehicle record and
 * works out the database folder. It then makes sure data.db is present and passes the completeness
 * check by copying it from data.db.origin, and runs the helper's update step. Only after that does
 * it call the native init with the folder and the library name. Callers get the instance through
 * shared, so this setup runs on first access.
 */
package cn.selranix.ysandroidsdk.vehicleentry

import cn.selranix.logtool.LogTool
import cn.selranix.ysandroidsdk.YSSDKAndroidHelper
import com.blankj.utilcode.util.FileUtils
import com.talmedex.config.ConfigLoader
import java.io.File

class HondaEntryManager : VehicleEntryBaseManager() {


    init {
        // The linked-vehicle lookup is tried first and the plain lookup is the fallback; if both
        // return null, the !! below throws and construction fails.
        var singlevehicle = ConfigLoader.getSingleVehicleFromLinkVehicleWithVehicleName2nd("HONDA")
        if (singlevehicle == null) {
            singlevehicle = ConfigLoader.getSingleVehicle("HONDA")
        }

        //获取所需信息,dbPath,soName
        val databasePath = ConfigLoader.getNativePath(ConfigLoader.VehicleDiagRootPath + singlevehicle!!.path + File.separator + singlevehicle.name) + File.separator
        val soName = "libdiag_HONDA.so"

        //检查到新的数据库或者数据库相关出错时，采用替换并打开的方式。
        val dbFilePath = databasePath + "data.db"
        val dbOriginPath = databasePath + "data.db.origin"
        LogTool.writeDebug("HondaEntryManager", "dbFilePath:$dbFilePath")
        // The copy-when-missing step comes first so the completeness check below always has a file
        // to open.
        if (!YSSDKAndroidHelper.isDBExist(dbFilePath)) {
            FileUtils.copy(dbOriginPath, dbFilePath)
        }
        if (!YSSDKAndroidHelper.IsDBComplete(dbFilePath)) {   //判断数据库是否完整
            //替换数据库
            FileUtils.delete(dbFilePath)
            // This copy runs only after the delete above, so it writes onto an empty target and
            // never onto the rejected file.
            FileUtils.copy(dbOriginPath, dbFilePath)
        }

        YSSDKAndroidHelper.UpdateDBNotReplace(dbFilePath, dbOriginPath)
        //初始化
        HondaEntryManagerInit(databasePath, "", soName)
    }


    private external fun HondaEntryManagerInit(dbPath: String, soPath: String, soName: String)


    override external fun dllmain(): Int

    override external fun dllmain_withfunctype(functionType: Int): Int

    override external fun dllmain_bluetooth_connect(): Boolean

    override external fun dllmain_build_number(): Int

    override external fun dllmain_build_time(): Long

    override external fun dllmain_download_data(callback: YSSDKAndroidHelper.DownloadCallback): Int

    override external fun dllmain_download_data_size(): Long

    override external fun dllmain_download_data_withfunctype(functionType: Int, callback: YSSDKAndroidHelper.DownloadCallback): Int

    override external fun dllmain_download_data_size_withfunctype(functionType: Int): Long

    override external fun dllmain_download_stop()


    companion object {
        const val TAG = "HondaEntryManager"

        val shared: HondaEntryManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HondaEntryManager()
        }
    }

}
