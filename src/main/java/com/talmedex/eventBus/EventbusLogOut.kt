/*
 * Empty marker type with no properties, methods or constructor parameters.
 */
package com.talmedex.eventBus

class EventbusLogOut
