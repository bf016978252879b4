/*
 * Plain empty class with nothing to set before or after construction.
 */
package com.talmedex.eventBus

class EventbusModifyEmailSuccess
