package com.draremex.porsche_project.db.entity

/**
 * One recorded tap: which button (eventName) and when (timestamp, in ms). id is assigned by the
 * database on insert.
 */
data class ClickEvent(
    val id: Long = 0,
    val eventName: String,
    val timestamp: Long,
)
