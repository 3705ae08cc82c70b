// Stand-in for the tone API (an outside service): whether a tone of a track is available or has
// expired, and which of the tracks asked about a user may use; HTTP on loopback, kept in memory.
package toneapiserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class ToneApiServer(port: Int) : AutoCloseable {
    class Tone(val available: Boolean, val popupType: String, val landingUrl: String, val expired: Boolean)

    /** (trackId, toneId) -> tone */
    private val tones = ConcurrentHashMap<List<String>, Tone>()
    /** userId -> the tracks the user may use; a user not here gets an answer without trackIds */
    private val usableTracks = ConcurrentHashMap<String, Set<String>>()
    /** Every request's path and query, as received. */
    val requests = CopyOnWriteArrayList<String>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { handle(it) }
        start()
    }

    fun addTone(trackId: String, toneId: String, tone: Tone) {
        tones[listOf(trackId, toneId)] = tone
    }

    fun setUsableTracks(userId: String, trackIds: Set<String>) {
        usableTracks[userId] = trackIds
    }

    private fun answer(path: List<String>, ids: List<String>): JSONObject? = when {
        path.size == 5 && path[1] == "v3" && path[3] == "isAvailable" -> tones[listOf(path[2], path[4])]?.run {
            JSONObject().put("available", available).put("popupType", popupType).put("landingUrl", landingUrl)
        }
        path.size == 5 && path[1] == "v3" && path[4] == "expiredTrack" -> tones[listOf(path[2], path[3])]?.run {
            JSONObject().put("expired", expired).put("landingUrl", landingUrl)
        }
        path.size == 4 && path[1] == "v2" && path[3] == "verifyTracks" -> JSONObject().apply {
            usableTracks[path[2]]?.let { usable -> put("trackIds", JSONArray(ids.filter { it in usable })) }
        }
        else -> null
    }

    private fun handle(exchange: HttpExchange) = exchange.use {
        requests += it.requestURI.toString()
        val path = it.requestURI.rawPath.removePrefix("/").split('/').map { part -> URLDecoder.decode(part, "UTF-8") }
        val ids = it.requestURI.rawQuery.orEmpty().split('&').filter { param -> param.startsWith("id=") }
            .map { param -> URLDecoder.decode(param.removePrefix("id="), "UTF-8") }
        val result = answer(path, ids)
        it.sendResponseHeaders(if (result == null) HttpURLConnection.HTTP_NOT_FOUND else HttpURLConnection.HTTP_OK, 0)
        it.responseBody.write((if (result == null) "no such resource" else JSONObject().put("result", result).toString()).toByteArray())
    }

    override fun close() = http.stop(0)
}
