/*
 * Records taps and counts them per button name in the click_event table.
 */
package com.draremex.porsche_project.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.draremex.porsche_project.db.entity.ClickEvent

/**
 * Reads and writes the click_event table of AppDatabase; Room runs the suspend calls off the main thread.
 */
@Dao
interface ClickEventDao {

    /**
     * Room returns the new row id of the inserted row.
     */
    @Insert
    suspend fun insertClickEvent(clickEvent: ClickEvent): Long

    /**
     * Matches eventName exactly and returns 0 when no row has that name.
     */
    @Query("SELECT COUNT(*) FROM click_event WHERE eventName = :eventName")
    suspend fun getClickEventCountByName(eventName: String): Int
}
