/*
 * Returns the simple class name of YSBluetoothConnect as a string on each call.
 */
package com.talmedex.ysconnect

internal object TagInitializer : () -> String {

    override fun invoke() = YSBluetoothConnect::class.java.simpleName
}
