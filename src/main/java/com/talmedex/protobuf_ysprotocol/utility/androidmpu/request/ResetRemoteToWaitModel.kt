/*
 * Builds a fixed four-byte command; it does not implement BCCoreObject, so it carries no action or
 * function type of its own.
 */
package com.talmedex.protobuf_ysprotocol.utility.androidmpu.request

class ResetRemoteToWaitModel {
    fun serialization(): ByteArray {
        var result: ByteArray = byteArrayOf(-125, 1, 80, 0)
        return result
    }
}
