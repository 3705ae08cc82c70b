/*
 * Declares a chat's announcement operations as suspend functions. They read the announcements kept
 * for a chat, fetch the latest ones from the server, mark announcements read, delete or remove
 * them, and report the view status, the latest seq and whether the chat is synced.
 */
package fendedex

import org.apache.thrift.TException

/** A chat's announcements as the app's suspend calls; [FendeDexBo] does them. */
abstract class AnnouncementBo {
    abstract suspend fun getAnnouncements(chatId: String): ArrayList<Announcement>
    abstract suspend fun getLatestAnnouncementsFromServer(chatId: String): List<Announcement>
    abstract suspend fun getLatestAnnouncementList(chatId: String): ArrayList<Announcement>
    abstract suspend fun truncateOldAnnouncement(chatId: String): Unit?
    abstract suspend fun updateStatusToAlreadyRead(announcements: ArrayList<Announcement>)
    abstract suspend fun deleteAnAnnouncement(chatId: String, seq: Long)
    abstract suspend fun deleteAllAnnouncementIn(chatId: String)
    /**
     * The return type lets a TException come back as a value instead of being thrown.
     */
    abstract suspend fun removeAnnouncement(chatId: String, seq: Long): TException?
    abstract suspend fun getAnnouncementViewStatus(chatId: String): Announcement.Status?
    abstract suspend fun getLatestAnnouncementSeq(chatId: String): Long?
    abstract suspend fun isAlreadyAnnouncementsSynced(chatId: String): Boolean
}
