/*
 * Reads and writes rows of the announcement table that FendeDexDatabase creates, keyed by chat id
 * and sequence number. Each method works on an SQLiteDatabase the caller has opened, and
 * insertAnnouncements runs one insert per announcement.
 */
package announcementdb

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import announcementdb.FendeDexTable.CHAT_ID
import announcementdb.FendeDexTable.PERMISSION
import announcementdb.FendeDexTable.SEQ
import announcementdb.FendeDexTable.STATUS
import announcementdb.FendeDexTable.TABLE
import fendedex.Announcement

object FendeDexDao {
    private val BY_CHAT = "${CHAT_ID.name} = ?"
    private val BY_KEY = "$BY_CHAT AND ${SEQ.name} = ?"

    private fun values(announcement: Announcement) = ContentValues().apply {
        put(CHAT_ID.name, announcement.chatId)
        put(SEQ.name, announcement.seq)
        put(STATUS.name, announcement.statusValue)
        put(PERMISSION.name, announcement.permissionValue)
    }

    /** Stores new announcements; one already stored keeps its status. */
    @JvmStatic
    fun insertAnnouncements(db: SQLiteDatabase, announcements: List<Announcement>) = announcements.forEach {
        // CONFLICT_IGNORE skips a row whose (chat_id, seq) key is already stored, so its stored
        // status and permission stay as they are.
        db.insertWithOnConflict(TABLE.name, null, values(it), SQLiteDatabase.CONFLICT_IGNORE)
    }

    /** Newest first. */
    @JvmStatic
    fun getLatestAnnouncements(db: SQLiteDatabase, chatId: String) = ArrayList<Announcement>().apply {
        db.query(TABLE.name, null, BY_CHAT, arrayOf(chatId), null, null, "${SEQ.name} DESC").use {
            // With a null projection, columns come back in CREATE TABLE order: 0 chat_id, 1 seq, 2
            // status, 3 permission.
            while (it.moveToNext()) add(Announcement(chatId, it.getLong(1), it.getInt(3), it.getInt(2)))
        }
    }

    @JvmStatic
    fun deleteAnnouncement(db: SQLiteDatabase, chatId: String, seq: Long) =
        db.delete(TABLE.name, BY_KEY, arrayOf(chatId, seq.toString()))

    /**
     * Deletes only rows with a strictly smaller seq and returns their count; with seq 10, rows 1
     * to 9 go and row 10 stays.
     */
    @JvmStatic
    fun deleteAnnouncementsBefore(db: SQLiteDatabase, chatId: String, seq: Long) =
        db.delete(TABLE.name, "$BY_CHAT AND ${SEQ.name} < ?", arrayOf(chatId, seq.toString()))

    @JvmStatic
    fun updateAnnouncement(db: SQLiteDatabase, announcement: Announcement) =
        db.update(TABLE.name, values(announcement), BY_KEY, arrayOf(announcement.chatId, announcement.seq.toString()))
}
