/*
 * Data holder for one mutable count; equality compares only that count.
 */
package com.talmedex.eventBus

data class EventbusAfterGetFeedbackList(var count: Int)
