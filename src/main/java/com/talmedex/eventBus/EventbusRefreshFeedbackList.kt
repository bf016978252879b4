/*
 * Data holder for a mutable status, which is zero when omitted at construction.
 */
package com.talmedex.eventBus

data class EventbusRefreshFeedbackList(var status: Int = 0)
