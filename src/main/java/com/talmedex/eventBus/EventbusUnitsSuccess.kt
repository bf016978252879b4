/*
 * Holds nothing; it is built with no arguments and compared by reference only.
 */
package com.talmedex.eventBus

class EventbusUnitsSuccess
