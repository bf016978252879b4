/*
 * Two page states, connect or disconnect, held by EventbusDisconnectLayoutType's field.
 */
package com.talmedex.eventBus

enum class DisconnectLayoutType {
    kTypeConnect, //显示连接页面
    kTypeDisconnect//显示断开页面
}
