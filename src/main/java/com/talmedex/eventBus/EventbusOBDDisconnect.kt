/*
 * Field-less type, so an instance conveys nothing beyond its class.
 */
package com.talmedex.eventBus

class EventbusOBDDisconnect
