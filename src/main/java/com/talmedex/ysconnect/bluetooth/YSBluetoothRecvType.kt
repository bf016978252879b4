/*
 * Steps a receive mode forward: next moves None to Notify, Indicate, then Finish, where Finish and
 * ERROR stay fixed. tryUse is true only in None or Notify.
 */
package com.talmedex.ysconnect.bluetooth

enum class YSBluetoothRecvType(var value: Int) {
    None(0),
    Notify(1),
    Indicate(2),
    Finish(0xf),
    ERROR(0xff);

    fun next(): YSBluetoothRecvType {
        when (this) {
            None -> {
                return Notify
            }
            Notify -> {
                return Indicate
            }
            Indicate -> {
                return Finish
            }
            Finish -> {
                return Finish
            }
            ERROR -> {
                return ERROR
            }
        }
    }

    fun tryUse(): Boolean {
        when (this) {
            None, Notify -> return true
            Indicate, Finish, ERROR -> return false
        }
    }


}
