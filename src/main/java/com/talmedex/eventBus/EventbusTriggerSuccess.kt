/*
 * Marker class without fields, so its class is the only signal.
 */
package com.talmedex.eventBus

class EventbusTriggerSuccess
