/*
 * Empty class that has only the implicit no-argument constructor.
 */
package com.talmedex.eventBus

class EventbusOBDDisconnectClick
