/*
 * Empty class that holds no data, so its type is its whole payload.
 */
package com.talmedex.eventBus

class EventbusCountDown
