/*
 * Provides a debug vehicle entry whose download and run methods are native. Its build number and
 * build time return 0 from Kotlin, without calling native code. The constructor runs once through
 * the synchronized lazy shared and passes three empty strings to native init, so no database or
 * library name is prepared.
 */
package cn.selranix.ysandroidsdk.vehicleentry

import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

class DebugEntryManager: VehicleEntryBaseManager() {

    companion object{
        const val TAG = "DebugEntryManager"
        val shared: DebugEntryManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DebugEntryManager()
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

    /**
     * This returns a fixed 0, unlike the vehicle managers whose build number comes from native
     * code.
     */
    override fun dllmain_build_number(): Int {
        return 0
    }

    override fun dllmain_build_time(): Long {
        return 0
    }

    private external fun DebugEntryManagerInit(dbPath:String,soPath:String,soName:String)

    init {
        DebugEntryManagerInit("","","")
    }
}
