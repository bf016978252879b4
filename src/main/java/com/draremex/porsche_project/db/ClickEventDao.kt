package com.draremex.porsche_project.db

import android.content.ContentValues
import com.draremex.porsche_project.db.entity.ClickEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads and writes the click_event table of AppDatabase, off the main thread.
 */
class ClickEventDao(private val db: AppDatabase) {

    suspend fun insertClickEvent(clickEvent: ClickEvent): Long = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("event_name", clickEvent.eventName)
            put("timestamp", clickEvent.timestamp)
        }
        db.writableDatabase.insert(AppDatabase.TABLE_CLICK_EVENT, null, values)
    }

    suspend fun getClickEventCountByName(eventName: String): Int = withContext(Dispatchers.IO) {
        db.readableDatabase.rawQuery(
            "SELECT COUNT(*) FROM ${AppDatabase.TABLE_CLICK_EVENT} WHERE event_name = ?",
            arrayOf(eventName)
        ).use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }
}
