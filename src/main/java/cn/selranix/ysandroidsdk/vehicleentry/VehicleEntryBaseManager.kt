/*
 * Declares the contract that each vehicle entry manager fills with native bindings. Each main call
 * and each data download has a plain variant and a variant that takes an Int function type,
 * alongside build info, Bluetooth connect, download size and stop.
 */
package cn.selranix.ysandroidsdk.vehicleentry

import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

abstract class VehicleEntryBaseManager {
    abstract fun dllmain() : Int
    abstract fun dllmain_withfunctype(functionType : Int) : Int
    abstract fun dllmain_build_number() : Int
    abstract fun dllmain_build_time() : Long
    abstract  fun dllmain_bluetooth_connect() : Boolean
    abstract  fun dllmain_download_data(callback : YSSDKAndroidHelper.DownloadCallback) : Int
    abstract  fun dllmain_download_data_withfunctype(functionType : Int, callback : YSSDKAndroidHelper.DownloadCallback) : Int
    abstract  fun dllmain_download_data_size() : Long
    abstract  fun dllmain_download_data_size_withfunctype(functionType : Int) : Long
    abstract  fun dllmain_download_stop()
}
