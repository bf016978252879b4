/*
 * Immutable integer uid in a data class, so equal uids mean equal instances.
 */
package com.talmedex.eventBus

data class EventbusRefreshUserInfo(val uid: Int)
