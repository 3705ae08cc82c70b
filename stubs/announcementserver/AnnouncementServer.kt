// Stand-in for the announcement server (an outside service): serves chats' announcements
// over HTTP on loopback, kept in memory.
package announcementserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.TreeMap

class AnnouncementServer : AutoCloseable {
    /** chatId -> seq -> permission value */
    private val chats = HashMap<String, TreeMap<Long, Int>>()
    private var lastSeq = 0L
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/announcements") { handle(it) }
        start()
    }

    val url = "http://127.0.0.1:${http.address.port}"

    @Synchronized
    fun post(chatId: String, permissionValue: Int): Long {
        chats.getOrPut(chatId) { TreeMap() }[++lastSeq] = permissionValue
        return lastSeq
    }

    @Synchronized
    private fun answer(method: String, query: Map<String, String>): Pair<Int, String> {
        val chat = chats[query["chatId"]] ?: TreeMap()
        return when {
            method == "GET" -> HttpURLConnection.HTTP_OK to JSONArray(chat.descendingMap().map { (seq, permission) ->
                JSONObject().put("seq", seq).put("permission", permission)
            }).toString()
            method == "DELETE" && chat.remove(query.getValue("seq").toLong()) != null -> HttpURLConnection.HTTP_OK to ""
            else -> HttpURLConnection.HTTP_NOT_FOUND to "no such announcement"
        }
    }

    private fun handle(exchange: HttpExchange) = exchange.use {
        val query = it.requestURI.rawQuery.split('&').associate { pair ->
            pair.substringBefore('=') to URLDecoder.decode(pair.substringAfter('='), "UTF-8")
        }
        val (status, body) = answer(it.requestMethod, query)
        it.sendResponseHeaders(status, 0)
        it.responseBody.write(body.toByteArray())
    }

    override fun close() = http.stop(0)
}
