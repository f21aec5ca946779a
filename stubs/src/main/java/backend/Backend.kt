// Stand-in for the app's server (the backend behind R.string.base_url), which can't be had here.
// A plain store and file server on the JDK's HttpServer: configuration, texts and content come
// from the data files in stubs/backend, what a signed-in user sends is kept in memory, and what
// the app reads is computed from that store and the request. Its calls are in Config.kt,
// SignIn.kt, UserData.kt and Content.kt.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class Backend(val dataDir: File = File("stubs/backend")) {

    private var server: HttpServer? = null
    private val threads = Executors.newCachedThreadPool { Thread(it, "backend").apply { isDaemon = true } }
    private val routes = mutableListOf<Route>()
    internal val signIn = SignIn(this)
    internal val users = UserData(this)

    /** The address the app's base_url names, once started. */
    val baseUrl: String get() = "http://127.0.0.1:${server?.address?.port}"

    init {
        configRoutes()
        signIn.routes()
        users.routes()
        contentRoutes()
    }

    /** Starts on 127.0.0.1 at [port] (0: any free port, see [baseUrl]). */
    fun start(port: Int = 8080): Backend {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { serve(it) }
        s.executor = threads
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    internal fun on(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    /** A data file's text, with `{base}` standing for this server's address. */
    internal fun file(name: String): String? =
        File(dataDir, name).takeIf { it.isFile }?.readText()?.replace("{base}", baseUrl)

    internal fun fileReply(name: String): Reply = file(name)?.let { Reply.json(it) } ?: Reply.notFound()

    internal fun data(name: String): JsonElement? = file(name)?.let { JsonParser.parseString(it) }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val segments = exchange.requestURI.path.trim('/').split('/').filter { it.isNotEmpty() }
            val match = routes.asSequence().filter { it.method == exchange.requestMethod }
                .firstNotNullOfOrNull { route -> route.match(segments)?.let { route to it } }
            match?.let { (route, params) -> route.handler(Call(exchange, params)) } ?: Reply.notFound()
        } catch (e: Exception) {
            e.printStackTrace()
            Reply.json(mapOf("message" to e.toString()), 500)
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    internal class Route(val method: String, private val parts: List<String>, val handler: (Call) -> Reply) {
        fun match(segments: List<String>): Map<String, String>? {
            val parts = parts.filter { it.isNotEmpty() }
            if (parts.size != segments.size) return null
            val params = mutableMapOf<String, String>()
            parts.zip(segments).forEach { (p, s) ->
                if (p.startsWith("{")) params[p.trim('{', '}')] = s else if (p != s) return null
            }
            return params
        }
    }
}

/** One request: its path parameters, query, headers and body. */
class Call(private val exchange: HttpExchange, val pathParams: Map<String, String>) {

    val body: String = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }

    val query: Map<String, String> = decode(exchange.requestURI.rawQuery)

    /**
     * A request value by name, from the query or else from the headers: the app's request builder
     * sends some of its query values as headers and some headers as query values.
     */
    fun param(name: String): String? =
        pathParams[name] ?: query[name] ?: exchange.requestHeaders.getFirst(name)

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun json(): JsonElement = JsonParser.parseString(body.ifBlank { "{}" })

    /** Form fields, sent url-encoded or as multipart form data. */
    fun form(): Map<String, String> {
        val type = header("Content-Type").orEmpty()
        if (!type.startsWith("multipart/")) return decode(body)
        val boundary = "--" + type.substringAfter("boundary=").trim('"')
        return body.split(boundary).mapNotNull { part ->
            val name = Regex("name=\"?([^\";\r\n]+)").find(part)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }.toMap()
    }

    private fun decode(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
}

class Reply(val status: Int, val body: ByteArray, val type: String, val headers: Map<String, String> = emptyMap()) {
    companion object {
        private val gson = Gson()

        fun json(value: Any?, status: Int = 200) = Reply(
            status,
            (if (value is String) value else gson.toJson(value)).toByteArray(),
            "application/json"
        )

        fun page(html: String) = Reply(200, html.toByteArray(), "text/html; charset=utf-8")

        fun redirect(location: String) = Reply(302, ByteArray(0), "text/plain", mapOf("Location" to location))

        fun notFound() = json(mapOf("message" to "not found"), 404)
    }
}
