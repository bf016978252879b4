/*
 * Room database holding the click_event table, reached through clickEventDao; Room generates the
 * implementation of this abstract class and of the DAO it returns.
 */
package com.draremex.porsche_project.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.draremex.porsche_project.db.entity.ClickEvent

/**
 * The app's own local database (not the vehicle databases, which only the native side opens).
 */
@Database(entities = [ClickEvent::class], version = AppDatabase.DB_VERSION, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun clickEventDao(): ClickEventDao

    companion object {
        const val DB_NAME = "app.db"
        /**
         * Any change to the ClickEvent columns needs this number raised, and Room then needs a
         * migration for the change.
         */
        const val DB_VERSION = 1
    }
}
