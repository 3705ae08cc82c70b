package toneapi

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The tone API as the services reach it. */
class ToneApi(@JvmField val client: ToneHttpClient)

/** The app's HTTP client of the tone API at [baseUrl]. */
class ToneHttpClient(private val baseUrl: String) {
    sealed interface Request {
        /** A GET of [pathSegments] under the base URL, with [queryParams] as its query string. */
        class Query(@JvmField val queryParams: List<Pair<String, String>>, @JvmField val pathSegments: List<String>) : Request
    }

    sealed interface Response {
        class Success(@JvmField val body: String) : Response

        /** The server could not be reached, or answered with an error status. */
        class Failure(@JvmField val error: IOException) : Response
    }

    fun execute(request: Request): Response = when (request) {
        is Request.Query -> try {
            val query = request.queryParams.joinToString("&") { (name, value) -> encode(name) + "=" + encode(value) }
            val url = URL(baseUrl + "/" + request.pathSegments.joinToString("/", transform = ::encode) + if (query.isEmpty()) "" else "?$query")
            val connection = url.openConnection() as HttpURLConnection
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("GET $url: ${connection.responseCode}")
            }
            Response.Success(connection.inputStream.bufferedReader().use { it.readText() })
        } catch (e: IOException) {
            Response.Failure(e)
        }
    }

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8").replace("+", "%20")
}
