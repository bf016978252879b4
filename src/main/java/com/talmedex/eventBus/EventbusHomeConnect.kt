/*
 * Carries one read-only Boolean, isConnect, which is fixed at construction.
 */
package com.talmedex.eventBus

class EventbusHomeConnect(val isConnect: Boolean)
