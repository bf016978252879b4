/*
 * No state inside, so any two instances differ only by identity.
 */
package com.talmedex.eventBus

class EventbusMessageChecked
