/*
 * Stateless marker class; instances differ only by identity, never by content.
 */
package com.talmedex.eventBus

class EventbusConnectSuccess
