/*
 * Talks to the announcement server over HTTP through one private request helper. The helper sends
 * the given method to the chat's announcements URL and turns a non-200 status or an IOException
 * into a TException. Fetching parses the reply body as a JSON array into unread announcements.
 * Removing sends DELETE with the seq added to the query.
 */
package fendedex

import org.apache.thrift.TException
import org.json.JSONArray
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The app's client of the announcement server at [baseUrl]; failures throw [TException]. */
class AnnouncementClient(private val baseUrl: String) {

    /** Newest first, none read yet. */
    fun fetchLatestAnnouncements(chatId: String): List<Announcement> {
        val array = JSONArray(request("GET", chatId, ""))
        // The list keeps the array's order, and each entry starts UNREAD whatever the server
        // holds.
        return List(array.length()) {
            val item = array.getJSONObject(it)
            Announcement(chatId, item.getLong("seq"), item.getInt("permission"), Announcement.Status.UNREAD.value)
        }
    }

    fun removeAnnouncement(seq: Long, chatId: String) {
        request("DELETE", chatId, "&seq=$seq")
    }

    private fun request(method: String, chatId: String, query: String): String = try {
        // The chat id is URL-encoded but query is appended raw, so it must begin with "&". For
        // example, seq 7 gives "&seq=7".
        val url = URL("$baseUrl/announcements?chatId=" + URLEncoder.encode(chatId, "UTF-8") + query)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            throw TException("$method $url: ${connection.responseCode}")
        }
        connection.inputStream.bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        throw TException(e)
    }
}
