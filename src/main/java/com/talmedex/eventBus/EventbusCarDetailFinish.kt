/*
 * Marker class with no state, so its type is its only content.
 */
package com.talmedex.eventBus

class EventbusCarDetailFinish
