/*
 * Replacement of the app's own server (Api.kt: http://api.example/..., http://upload.example/upload/VelvoVanToken,
 * and http://weather.example/weather/live for the AMap WeatherSearch stand-in), in-process, for runs and tests.
 * A JDK HttpServer on the loopback address and a free port; start() points the JVM's http.proxyHost / http.proxyPort
 * at it, so OkHttp sends every http:// request of the app here (absolute URL in the request line) and it serves
 * them by path. Accounts and feedback live in memory; help items and weather come from help.json and weather.json.
 */
package com.velvovan.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

object CompassServer {

    /** An account; Gson writes it as the LoginBean (and RegisterBean) JSON. */
    class User(
        val id: Int,
        var userPhone: String,
        var userName: String,
        val Account: String,
        val password: String,
        var sex: Int,
        var headImg: String,
        val status: Int,
        val addtime: String,
        val appname: String,
        var qq: String = "",
        var wechat: String = ""
    )

    private val gson = Gson()
    private var server: HttpServer? = null
    private val accounts = ConcurrentHashMap<String, User>()
    private val nextId = AtomicInteger(10001)
    private val feedbackList = CopyOnWriteArrayList<Map<String, String>>()
    private val helpItems: JsonElement by lazy { JsonParser.parseString(resource("help.json")) }
    private val weather: List<JsonObject> by lazy {
        JsonParser.parseString(resource("weather.json")).asJsonArray.map { it.asJsonObject }
    }

    fun user(account: String): User? = accounts[account]

    /** Feedback the app has sent, oldest first: userid, describ, imgUrl, appname, contactway. */
    val feedbacks: List<Map<String, String>> get() = feedbackList

    /** Starts the server once and points http:// traffic at it; returns its port. */
    @Synchronized
    fun start(): Int {
        val port = server?.address?.port ?: run {
            val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            s.createContext("/") { handle(it) }
            // started from a daemon thread, its dispatcher thread is a daemon too and never keeps the JVM alive
            val starter = Thread { s.start() }
            starter.isDaemon = true
            starter.start()
            starter.join()
            server = s
            s.address.port
        }
        System.setProperty("http.proxyHost", "localhost")
        System.setProperty("http.proxyPort", port.toString())
        return port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    /** Forgets all accounts and feedback. */
    fun reset() {
        accounts.clear()
        feedbackList.clear()
    }

    private fun handle(exchange: HttpExchange) {
        // requestURI is the absolute URL when the request came through the proxy setting, else just the path
        val uri = exchange.requestURI
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (status, answer) = when (exchange.requestMethod + " " + uri.path) {
            "POST /CompassUser/Login" -> 200 to login(json(body))
            "POST /CompassUser/AddUser" -> 200 to addUser(json(body))
            "POST /CompassUser/EditUserInfo" -> 200 to editUserInfo(json(body))
            "POST /CompassUser/BindAccount" -> 200 to bindAccount(json(body))
            "POST /CompassUser/LogoutUser" -> 200 to logoutUser(form(body)["Userid"] ?: "")
            "GET /Compass/GetHelpMsg" -> 200 to helpItems
            "POST /Compass/AddFeedback" -> 200 to addFeedback(json(body))
            "POST /upload/VelvoVanToken", "GET /upload/Token" -> 200 to mapOf("token" to newToken())
            "GET /weather/live" -> liveWeather(form(uri.rawQuery ?: "")["city"] ?: "")
            else -> 404 to mapOf("error" to "not found")
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun login(req: JsonObject): Map<String, Any> {
        val user = accounts[req.str("Account")]
            ?: return mapOf("code" to 2, "msg" to "unknown account", "data" to emptyList<User>())
        if (user.password != req.str("password")) {
            return mapOf("code" to 0, "msg" to "wrong password", "data" to emptyList<User>())
        }
        return mapOf("code" to 1, "msg" to "ok", "data" to listOf(user))
    }

    private fun addUser(req: JsonObject): Map<String, Any> {
        val account = req.str("Account")
        // state: how the account signs in (0 phone, 1 QQ, 2 WeChat), kept as its status
        val user = User(nextId.getAndIncrement(), account, req.str("userName"), account, req.str("password"), -1,
            req.str("headImg"), req.str("state").toIntOrNull() ?: 0, now(), req.str("appname"))
        if (accounts.putIfAbsent(account, user) != null) {
            return mapOf("code" to 0, "msg" to "account exists", "data" to emptyList<User>())
        }
        return mapOf("code" to 1, "msg" to "ok", "data" to listOf(user))
    }

    private fun editUserInfo(req: JsonObject): Map<String, Any> {
        val user = userById(req.str("id")) ?: return mapOf("code" to "0", "msg" to "unknown user")
        user.userName = req.str("userName")
        user.userPhone = req.str("userPhone")
        if (req.has("headImg")) user.headImg = req.str("headImg")
        req.str("sex").toIntOrNull()?.let { user.sex = it }
        return mapOf("code" to "1", "msg" to "ok")
    }

    private fun bindAccount(req: JsonObject): Map<String, Any> {
        val user = userById(req.str("id")) ?: return mapOf("error_code" to 1)
        val value = req.str("nickName") + "|" + req.str("account")
        when (req.str("type")) {
            "qq" -> user.qq = value
            "wechat" -> user.wechat = value
            else -> return mapOf("error_code" to 1)
        }
        return mapOf("error_code" to 0)
    }

    private fun logoutUser(id: String): Map<String, Any> {
        val user = userById(id) ?: return mapOf("code" to "0", "msg" to "unknown user")
        accounts.remove(user.Account)
        return mapOf("code" to "1", "msg" to "ok")
    }

    private fun addFeedback(req: JsonObject): Map<String, Any> {
        feedbackList.add(req.keySet().associateWith { req.str(it) })
        return mapOf("code" to "1", "msg" to "ok")
    }

    private fun liveWeather(city: String): Pair<Int, Any> {
        val found = weather.firstOrNull { it.str("city").removeSuffix("市") == city.removeSuffix("市") }
            ?: return 404 to mapOf("error" to "unknown city")
        return 200 to found
    }

    private fun userById(id: String): User? = accounts.values.firstOrNull { it.id.toString() == id }

    private fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    private fun json(body: String): JsonObject = JsonParser.parseString(body).asJsonObject

    private fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

    private fun form(text: String): Map<String, String> = text.split("&").filter { "=" in it }.associate {
        URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun resource(name: String): String =
        CompassServer::class.java.getResourceAsStream(name)!!.use { it.readBytes().toString(Charsets.UTF_8) }
}
