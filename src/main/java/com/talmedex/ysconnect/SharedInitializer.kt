/*
 * Builds and returns a new YSBluetoothConnect each time it is invoked.
 */
package com.talmedex.ysconnect

internal object SharedInitializer : () -> YSBluetoothConnect {

    override fun invoke() = YSBluetoothConnect()
}
