/*
 * Data holder for a mutable status that defaults to zero.
 */
package com.talmedex.eventBus

data class EventbusClick(var status: Int = 0)
