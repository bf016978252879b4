/*
 * Declares the special-function contract that native code implements. It covers a call chosen by
 * an Int type, a data download with callback, size and stop, a function flag and a Bluetooth
 * connect.
 */
package cn.selranix.ysandroidsdk.vehicleentry

import cn.selranix.ysandroidsdk.YSSDKAndroidHelper

abstract class SpecialFunctionBaseManager {
    abstract fun dllmain_specialfunction(nType: Int) : Int
    abstract fun dllmain_specialfunction_download_data(callback : YSSDKAndroidHelper.DownloadCallback) : Int
    abstract fun dllmain_specialfunction_download_data_size() : Long
    abstract fun dllmain_specialfunction_download_stop()
    abstract fun dllmain_specialfunction_get_function_flag() : Long
    abstract fun dllmain_speicalfunction_bluetooth_connect() : Boolean
}
