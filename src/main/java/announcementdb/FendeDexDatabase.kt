/*
 * Opens announcement.db at version 1 and creates its one table on first open; the (chat_id, seq)
 * primary key allows one row per chat and sequence number.
 */
package announcementdb

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class FendeDexDatabase(context: Context) : SQLiteOpenHelper(context, "announcement.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE announcement (chat_id TEXT, seq INTEGER, status INTEGER, permission INTEGER, PRIMARY KEY (chat_id, seq))"
    )

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
