/*
 * Holds one layout choice, which is the connect page until changed.
 */
package com.talmedex.eventBus

class EventbusDisconnectLayoutType {
    var disconnectLayoutType: DisconnectLayoutType = DisconnectLayoutType.kTypeConnect
}
