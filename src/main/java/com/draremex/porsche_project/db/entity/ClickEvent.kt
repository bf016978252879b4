package com.draremex.porsche_project.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One recorded tap: which button (eventName) and when (timestamp, in ms). id is assigned by the
 * database on insert.
 */
@Entity(tableName = "click_event")
data class ClickEvent(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val eventName: String,
    val timestamp: Long,
)
