package com.draremex.porsche_project.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's own local database (not the vehicle databases, which only the native side opens).
 */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    private val clickEventDao by lazy { ClickEventDao(this) }

    fun clickEventDao(): ClickEventDao = clickEventDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_CLICK_EVENT (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "event_name TEXT NOT NULL, timestamp INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val DB_NAME = "app.db"
        const val DB_VERSION = 1
        const val TABLE_CLICK_EVENT = "click_event"
    }
}
