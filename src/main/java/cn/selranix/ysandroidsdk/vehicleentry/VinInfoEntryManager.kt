/*
 * Singleton VIN-info vehicle entry manager whose behaviour lives in native code. Construction
 * passes empty database and library paths plus the library name to a native initialiser. Every
 * overridden entry point (run, build number and time, Bluetooth connect, data download, stop and
 * size queries, each with a function-type variant) forwards directly to its native implementation.
 */
package cn.selranix.ysandroidsdk.vehicleentry

import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

class VinInfoEntryManager : VehicleEntryBaseManager() {
    companion object {
        const val TAG = "VinInfoEntryManager"
        /**
         * The shared instance is created on first access, and lazy's default synchronized mode
         * creates it only once.
         */
        val shared: VinInfoEntryManager by lazy { VinInfoEntryManager() }
    }

    init {
        // This runs for every instance, including any built outside shared, so each one triggers a
        // native init.
        VinInfoEntryManagerInit("", "", "libVinInfo.so")
    }

    private external fun VinInfoEntryManagerInit(
        dbPath:String,
        soPath:String,
        soName:String
    )

    external override fun dllmain(): Int
    external override fun dllmain_withfunctype(functionType: Int): Int
    external override fun dllmain_build_number(): Int
    external override fun dllmain_build_time(): Long

    external override fun dllmain_bluetooth_connect(): Boolean

    external override fun dllmain_download_data(callback: YSSDKAndroidHelper.DownloadCallback): Int
    external override fun dllmain_download_stop()
    external override fun dllmain_download_data_size(): Long
    external override fun dllmain_download_data_size_withfunctype(functionType:Int): Long

    external override fun dllmain_download_data_withfunctype(functionType:Int,callback:YSSDKAndroidHelper.DownloadCallback):Int

}
