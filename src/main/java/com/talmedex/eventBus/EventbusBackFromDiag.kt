/*
 * Holds one mutable result code, which stays zero until assigned.
 */
package com.talmedex.eventBus

class EventbusBackFromDiag {
  var resultCode: Int = 0
}
