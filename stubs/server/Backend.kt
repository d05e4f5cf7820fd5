// Stub server (stand-in): the in-memory state and the endpoints of the app's servers, seeded from seed.json.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solvafen.core.Endpoints
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import okio.Buffer
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class Backend(private val seedFile: File) {

    class Account(
        val id: Long, val email: String, var password: String, val firstname: String, val lastname: String,
        val verified: Boolean, val locked: Boolean, var retailerLocation: String?, var roles: Set<Int>,
    ) {
        val userIdentifier: String = UUID.nameUUIDFromBytes(email.toByteArray()).toString()
    }

    class Session(val account: Account, val refresh: String, val expiresAt: Long)
    class Claim(val owner: Account, val fields: MutableMap<String, Any?>)
    class Order(val owner: Account, val sku: String, val points: Int, val retailerLocation: String)
    class PushRegistration(val owner: Account, val platform: String)

    private val gson = Gson()
    private lateinit var seed: JsonObject
    val accounts = mutableListOf<Account>()
    val sessions = mutableMapOf<String, Session>()
    val claims = mutableListOf<Claim>()
    /** The photos sent with ghost claims, by the path of their claim's photo_url. */
    private val photos = mutableMapOf<String, ByteArray>()
    val orders = mutableListOf<Order>()
    val pushRegistrations = mutableMapOf<String, PushRegistration>()
    val bikes = mutableListOf<JsonObject>()
    /** "METHOD path" of every request, in the order they came. */
    val requests = mutableListOf<String>()
    /** Emails for which a password reset or a confirmation mail was asked for. */
    val mailsSent = mutableListOf<String>()

    init {
        load()
    }

    @Synchronized
    fun load() {
        seed = gson.fromJson(seedFile.readText(), JsonObject::class.java)
        accounts.clear(); sessions.clear(); requests.clear(); claims.clear(); orders.clear(); pushRegistrations.clear(); bikes.clear(); mailsSent.clear(); photos.clear()
        seed.getAsJsonArray("accounts").map { it.asJsonObject }.forEach {
            accounts += Account(accounts.size + 1L, it.str("email")!!, it.str("password")!!, it.str("firstname")!!,
                it.str("lastname")!!, it["verified"].asBoolean, it["locked"].asBoolean, it.str("retailerLocation"),
                it.getAsJsonArray("roles")?.map { role -> role.asInt }?.toSet() ?: emptySet())
        }
        seed.getAsJsonArray("bikes").forEach { bikes += it.asJsonObject.deepCopy() }
        seed.getAsJsonArray("claims").map { it.asJsonObject }.forEach {
            val owner = account(it.str("user")!!)!!
            val created = now().plusDays(it["created"].asLong)
            val claim = newClaim(owner, store(owner.retailerLocation!!)!!, it.str("registration_type")!!,
                it.str("registration_number")!!, it.str("sku")!!, it.str("bike_model"), it.str("year"), null,
                it.str("registrant_full_name"), it.str("registrant_email"), created)
            when (it.str("status")) {
                "registered" -> claim.fields.putAll(mapOf("status" to "registered", "confirmed" to true,
                    "confirmed_at" to time(created.plusDays(1)), "registrant_confirmed_at" to time(created.plusDays(1))))
                "expired" -> claim.fields.putAll(mapOf("status" to "expired", "expired_at" to time(created.plusDays(30)),
                    "points_earned" to 0))
            }
            claims += claim
        }
    }

    /** A small solid picture for every other image URL (the seed data's news thumbnails, bike and claim photos). */
    private val image: ByteArray by lazy {
        val picture = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        picture.createGraphics().apply { color = Color(0x2E7D32); fillRect(0, 0, 48, 48); dispose() }
        ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
    }

    @Synchronized
    fun handle(request: RecordedRequest): MockResponse {
        val host = (request.getHeader("Host") ?: "").substringBefore(':')
        val path = url(request).encodedPath
        requests += "${request.method} $path"
        return try {
            when {
                path.startsWith("/rest/") -> authServer(request, path)
                host == "api.backend.example" && path.startsWith("/app-service/api/v1/") ->
                    backend(request) { appService(request, it, path.removePrefix("/app-service/api/v1/")) }
                request.method == "GET" && path.startsWith("/images/") -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(photos[path] ?: image))
                request.method == "GET" && host == "api.backend.example" && path.startsWith("/bulletins/") ->
                    seed.getAsJsonArray("bulletins").map { it.asJsonObject }.firstOrNull { it.str("content_url")!!.endsWith(path) }
                        ?.let { html(it.str("title"), it.str("body")) } ?: status(404)
                request.method == "GET" && host == "api.backend.example" && path.startsWith("/legal/") -> legal(path)
                host == "api.backend.example" && path.startsWith("/push_registrations") ->
                    signedIn(request) { push(request, it, path.removePrefix("/push_registrations")) }
                host == "api.example" && path.startsWith("/bike-service/v2/") ->
                    backend(request) { bikeService(request, path.removePrefix("/bike-service/v2/")) }
                else -> status(404)
            }
        } catch (e: BadRequest) {
            json(e.code, mapOf("error" to e.message))
        } catch (e: Exception) {
            e.printStackTrace()
            json(500, mapOf("error" to e.toString()))
        }
    }

    // ---- settings: update prompts and time-outs of the backend (app-service and bike-service)

    private fun setting(name: String): String =
        System.getProperty("stubserver.$name") ?: seed.getAsJsonObject("settings").str(name) ?: ""

    private fun backend(request: RecordedRequest, answer: (Account) -> MockResponse): MockResponse {
        if (setting("backendTimesOut").toBoolean()) return json(504, mapOf("error" to "backend timed out"))
        val version = Regex("/(\\d+(?:\\.\\d+)*)").find(request.getHeader("User-Agent") ?: "")?.groupValues?.get(1)
        if (isBelow(version, setting("forcedUpdateBelow"))) return json(426, mapOf("error" to "update required"))
        val response = signedIn(request, answer)
        if (isBelow(version, setting("suggestedUpdateBelow"))) response.setHeader("suggested_update", setting("suggestedUpdateBelow"))
        return response
    }

    private fun isBelow(version: String?, minimum: String): Boolean {
        if (version == null || minimum.isBlank()) return false
        val have = version.split('.').map { it.toInt() }
        val need = minimum.split('.').map { it.toInt() }
        for (i in 0 until maxOf(have.size, need.size)) {
            val a = have.getOrElse(i) { 0 }
            val b = need.getOrElse(i) { 0 }
            if (a != b) return a < b
        }
        return false
    }

    // ---- auth server (paths of com.solvafen.core.Endpoints)

    private fun bearer(request: RecordedRequest): Session? {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim() ?: return null
        val session = sessions[token] ?: return null
        return if (session.expiresAt > System.currentTimeMillis()) session else null
    }

    private fun signedIn(request: RecordedRequest, answer: (Account) -> MockResponse): MockResponse {
        val session = bearer(request) ?: return json(401, mapOf("errors" to listOf(mapOf("code" to 401001, "message" to "not signed in"))))
        return answer(session.account)
    }

    private fun authServer(request: RecordedRequest, path: String): MockResponse {
        // A new user registers before any token exists: only a token that is sent must be valid there.
        val needsToken = Endpoints.requiresAuth(path) &&
            (path != "/rest/auth/register" || request.getHeader("Authorization") != null)
        if (needsToken && bearer(request) == null) return json(401, mapOf("errors" to listOf(mapOf("code" to 401001, "message" to "token required"))))
        val url = url(request)
        return when ("${request.method} $path") {
            "POST /rest/auth/login" -> login(body(request))
            "GET /rest/auth/exists" -> json(200, account(query(url, "email")) != null)
            "POST /rest/auth/register" -> register(body(request))
            "GET /rest/auth/reconfirm" -> account(query(url, "email"))?.let { mailsSent += it.email; status(200) } ?: status(404)
            "GET /rest/auth/password-complexity" -> MockResponse().setHeader("Content-Type", "text/plain").setBody(seed.str("passwordComplexity")!!)
            "GET /rest/auth/reset" -> json(200, account(query(url, "email"))?.also { mailsSent += it.email } != null)
            "GET /rest/auth/logout" -> {
                val session = bearer(request)!!
                sessions.values.removeIf { it.refresh == session.refresh }
                json(200, true)
            }
            "POST /rest/oauth/access_token" -> refresh(formFields(request.body.readUtf8()))
            else -> status(404)
        }
    }

    private fun login(body: JsonObject): MockResponse {
        val account = account(body.str("username"))
        return when {
            account == null || account.password != body.str("password") ->
                json(401, mapOf("errors" to listOf(mapOf("code" to 401001, "field" to "password", "message" to "wrong email or password"))))
            account.locked -> json(401, mapOf("errors" to listOf(mapOf("code" to 401102, "message" to "account locked"))))
            !account.verified -> json(401, mapOf("errors" to listOf(mapOf("code" to 403201, "message" to "email not verified"))))
            else -> {
                val (token, session) = openSession(account, UUID.randomUUID().toString())
                json(200, mapOf("token" to token, "refresh" to session.refresh, "tokenExp" to session.expiresAt, "user" to userOf(account)))
            }
        }
    }

    /** What a login gives, for a test that starts signed in: the access token and its session (refresh token, expiry). */
    @Synchronized
    fun signIn(email: String): Pair<String, Session> = openSession(account(email)!!, UUID.randomUUID().toString())

    private fun openSession(account: Account, refresh: String): Pair<String, Session> {
        val session = Session(account, refresh, System.currentTimeMillis() + setting("tokenLifetimeSeconds").toLong() * 1000)
        val token = UUID.randomUUID().toString()
        sessions[token] = session
        return token to session
    }

    private fun refresh(form: Map<String, String>): MockResponse {
        if (form["grant_type"] != "refresh_token") throw BadRequest(400, "unsupported grant_type")
        val old = sessions.entries.firstOrNull { it.value.refresh == form["refresh_token"] }
            ?: return json(401, mapOf("error" to "invalid_grant"))
        sessions.remove(old.key)
        val (token, session) = openSession(old.value.account, UUID.randomUUID().toString())
        return json(200, mapOf("access_token" to token, "token_type" to "bearer", "refresh_token" to session.refresh,
            "expires_in" to setting("tokenLifetimeSeconds").toLong()))
    }

    private fun register(body: JsonObject): MockResponse {
        val email = body.str("email")?.trim().orEmpty()
        val password = body.str("password").orEmpty()
        return when {
            !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email) -> json(400, mapOf("errors" to listOf(mapOf("code" to 400900, "field" to "email", "message" to "invalid email"))))
            body.str("firstname").isNullOrBlank() -> json(400, mapOf("errors" to listOf(mapOf("code" to 400900, "field" to "firstname", "message" to "first name missing"))))
            body.str("lastname").isNullOrBlank() -> json(400, mapOf("errors" to listOf(mapOf("code" to 400900, "field" to "lastname", "message" to "last name missing"))))
            account(email) != null -> json(400, mapOf("errors" to listOf(mapOf("code" to 401109, "field" to "email", "message" to "email already registered"))))
            !Regex(seed.str("passwordComplexity")!!).matches(password) -> json(400, mapOf("errors" to listOf(mapOf("code" to 400900, "field" to "password", "message" to "password too weak"))))
            else -> {
                val account = Account(accounts.size + 1L, email, password, body.str("firstname").orEmpty(), body.str("lastname").orEmpty(),
                    verified = true, locked = false, retailerLocation = null, roles = emptySet())
                accounts += account
                json(200, userOf(account))
            }
        }
    }

    private fun userOf(account: Account) = mapOf("id" to account.id, "email" to account.email, "firstname" to account.firstname, "lastname" to account.lastname)

    // ---- app-service

    private fun appService(request: RecordedRequest, account: Account, path: String): MockResponse {
        val url = url(request)
        val segments = path.split('/')
        return when {
            request.method == "GET" && path == "users" -> json(200, usersOf(account))
            request.method == "POST" && path == "users" -> registerUser(account, body(request))
            request.method == "GET" && path == "retailer_locations/country_codes" ->
                json(200, stores().mapNotNull { it.str("country_code") }.distinct().sorted())
            request.method == "GET" && path == "retailer_locations" ->
                json(200, stores().filter { it.str("country_code").equals(query(url, "country_code"), ignoreCase = true) }.map { storeJson(it) })
            request.method == "GET" && segments.size == 2 && segments[0] == "configurations" ->
                store(segments[1])?.let { json(200, mapOf("registrant_confirmations_enabled" to it["registrant_confirmations_enabled"].asBoolean)) } ?: status(404)
            request.method == "GET" && path == "bulletins" -> json(200, bulletins(account))
            request.method == "GET" && path == "products" -> {
                val store = store(query(url, "retailer_location_identifier"))
                    ?.takeIf { it.str("retailer_identifier") == query(url, "retailer_identifier") } ?: return status(404)
                json(200, products(store.str("retailer_location_identifier")!!).map { it.deepCopy().apply { remove("store") } })
            }
            request.method == "POST" && path == "orders" -> order(account, body(request))
            request.method == "POST" && path == "registration_claims" -> claim(request, account)
            request.method == "GET" && path == "registration_claims/registration_claim_history" -> {
                val type = query(url, "registration_type")
                json(200, claims.filter { it.owner == account && it.fields["registration_type"] == type }.map { it.fields })
            }
            request.method == "GET" && path == "registration_claims/summary_extended" -> json(200, summary(account))
            request.method == "PUT" && segments.size == 3 && segments[0] == "registration_claims" &&
                segments[2] == "resend_registrant_confirmation_email" -> {
                val claim = claims.firstOrNull { it.owner == account && it.fields["id"] == segments[1] } ?: return status(404)
                val email = body(request).str("registrant_email")?.trim().orEmpty()
                if (!EMAIL.matches(email)) throw BadRequest(422, "registrant_email is invalid")
                claim.fields.putAll(mapOf("registrant_email" to email, "registrant_confirmation_requested" to true, "updated_at" to time(now())))
                mailsSent += email
                status(200)
            }
            else -> status(404)
        }
    }

    private fun usersOf(account: Account) = mapOf(
        "roles" to seed.getAsJsonArray("roles").map { it.asJsonObject }.map {
            mapOf("id" to it["id"].asInt, "title" to it.str("title"), "selected" to (it["id"].asInt in account.roles))
        },
        "user" to mapOf("id" to account.id, "user_identifier" to account.userIdentifier),
        "retailer" to account.retailerLocation?.let { store(it) }?.let { retailerJson(it) },
    )

    private fun registerUser(account: Account, body: JsonObject): MockResponse {
        val store = store(body.str("retailer_location_identifier"))
            ?.takeIf { it.str("retailer_identifier") == body.str("retailer_identifier") }
            ?: throw BadRequest(422, "unknown retailer location")
        account.retailerLocation = store.str("retailer_location_identifier")
        body.getAsJsonArray("roles")?.let { roles ->
            account.roles = roles.map { it.asJsonObject }.filter { it.get("selected")?.asBoolean == true }.map { it["id"].asInt }.toSet()
        }
        return status(201)
    }

    private fun bulletins(account: Account): List<Map<String, Any?>> {
        val country = account.retailerLocation?.let { store(it) }?.str("country_code")
        return seed.getAsJsonArray("bulletins").map { it.asJsonObject }
            .filter { country == null || it.str("country_code") == country }
            .map {
                val start = LocalDate.now().plusDays(it["start"].asLong)
                mapOf("id" to it.str("id"), "title" to it.str("title"), "body" to it.str("body"),
                    "bulletin_image_url" to it.str("image"), "content_url_title" to it.str("content_url_title"),
                    "content_url" to it.str("content_url"), "country_code" to it.str("country_code"),
                    "start_date" to start.atStartOfDay().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME), "end_date" to LocalDate.now().plusDays(it["end"].asLong).toString(),
                    "created_at" to time(now().minusDays(7)), "updated_at" to null,
                    "image" to mapOf("thumb" to mapOf("url" to it.str("image"))))
            }
    }

    private fun order(account: Account, body: JsonObject): MockResponse {
        val location = body.str("retailer_location_identifier").orEmpty()
        val product = products(location).firstOrNull { it.str("sku") == body.str("sku") }
            ?.takeIf { store(location)?.str("retailer_identifier") == body.str("retailer_identifier") }
            ?: throw BadRequest(422, "unknown product")
        val points = product.str("points")!!.toInt()
        if (points > available(account)) throw BadRequest(422, "not enough points")
        orders += Order(account, product.str("sku")!!, points, location)
        return status(201)
    }

    private fun claim(request: RecordedRequest, account: Account): MockResponse {
        val contentType = request.getHeader("Content-Type").orEmpty()
        if (contentType.startsWith("multipart/")) return ghostClaim(request, account, contentType.substringAfter("boundary=").trim('"'))
        val body = body(request)
        val store = claimStore(body.str("retailer_identifier"), body.str("retailer_location_identifier"))
        return if (body.str("registration_type") == "angi") {
            val email = body.str("registrant_email")?.trim().orEmpty()
            if (!EMAIL.matches(email)) throw BadRequest(422, "registrant_email is invalid")
            if (claims.any { it.fields["registration_type"] == "angi" && it.fields["registrant_email"] == email && it.fields["status"] != "expired" })
                throw BadRequest(422, "already claimed")
            claims += newClaim(account, store, "angi", "", body.str("sku") ?: throw BadRequest(422, "sku missing"), null, null, null,
                body.str("registrant_full_name"), email, now())
            status(201)
        } else {
            addBikeClaim(account, store, body.str("registration_number"), body.str("sku"), body.str("bike_model"), body.str("year"),
                body.str("photo_url"), body.str("registrant_email"), body.get("registrant_confirmation_requested")?.takeIf { !it.isJsonNull }?.asBoolean == true)
        }
    }

    private fun ghostClaim(request: RecordedRequest, account: Account, boundary: String): MockResponse {
        val parts = mutableMapOf<String, String>()
        var photo = ByteArray(0)
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = Regex("name=\"([^\"]*)\"").find(part.headers["Content-Disposition"].orEmpty())?.groupValues?.get(1) ?: continue
                if (name == "image") photo = part.body.readByteArray() else parts[name] = part.body.readUtf8()
            }
        }
        if (photo.isEmpty()) throw BadRequest(422, "image missing")
        if (parts["ghost"] != "true") throw BadRequest(422, "ghost claims need ghost=true")
        if (parts["registration_type"] != "bike") throw BadRequest(422, "registration_type must be bike")
        val store = claimStore(parts["retailer_identifier"], parts["retailer_location_identifier"])
        val response = addBikeClaim(account, store, parts["registration_number"], parts["sku"], parts["bike_model"], parts["year"],
            null, parts["registrant_email"], parts["registrant_confirmation_requested"] == "true")
        val path = "/images/claims/${claims.last().fields["id"]}.png"
        claims.last().fields["photo_url"] = "https://api.backend.example$path"
        photos[path] = photo
        return response
    }

    private fun claimStore(retailer: String?, location: String?): JsonObject =
        store(location)?.takeIf { it.str("retailer_identifier") == retailer } ?: throw BadRequest(422, "unknown retailer location")

    private fun addBikeClaim(account: Account, store: JsonObject, serial: String?, sku: String?, model: String?, year: String?,
                             photo: String?, email: String?, confirmation: Boolean): MockResponse {
        if (serial.isNullOrBlank() || sku.isNullOrBlank()) throw BadRequest(422, "registration_number and sku are required")
        if (!email.isNullOrBlank() && !EMAIL.matches(email.trim())) throw BadRequest(422, "registrant_email is invalid")
        if (claims.any { it.fields["registration_type"] == "bike" && it.fields["registration_number"] == serial && it.fields["sku"] == sku && it.fields["status"] != "expired" })
            throw BadRequest(422, "already claimed")
        val claim = newClaim(account, store, "bike", serial, sku, model, year?.takeIf { it.isNotBlank() }, photo, null,
            email?.takeIf { it.isNotBlank() }, now())
        claim.fields["registrant_confirmation_requested"] = confirmation
        claims += claim
        return status(201)
    }

    private fun newClaim(owner: Account, store: JsonObject, type: String, serial: String, sku: String, model: String?, year: String?,
                         photo: String?, name: String?, email: String?, created: ZonedDateTime) = Claim(owner, linkedMapOf(
        "id" to "${claims.size + 1}", "user_identifier" to owner.userIdentifier,
        "retailer_identifier" to store.str("retailer_identifier"), "retailer_location_identifier" to store.str("retailer_location_identifier"),
        "registration_type" to type, "registration_number" to serial, "additional_information_json" to null,
        "confirmed" to false, "created_at" to time(created), "updated_at" to time(created), "sku" to sku, "expired_at" to null,
        "bike_model" to model, "cached_full_name" to "${owner.firstname} ${owner.lastname}", "cached_email" to owner.email,
        "status" to "pending", "confirmed_at" to null, "points_earned" to seed.getAsJsonObject("pointsPerClaim")[type].asInt,
        "photo_url" to photo, "year" to year, "retailer" to retailerJson(store), "registrant_full_name" to name,
        "registrant_email" to email, "registrant_confirmation_requested" to (email != null), "registrant_confirmed_at" to null))

    private fun summary(account: Account): Map<String, Any> {
        fun counts(type: String) = claims.filter { it.owner == account && it.fields["registration_type"] == type && it.fields["status"] != "expired" }
            .let { mapOf("claimed" to it.size, "confirmed" to it.count { claim -> claim.fields["confirmed"] == true }) }
        val earned = earned(account)
        val spent = orders.filter { it.owner == account }.sumOf { it.points }
        return mapOf("claims" to mapOf("bike" to counts("bike"), "angi" to counts("angi")),
            "points" to mapOf("earned" to earned, "spent" to spent, "available" to earned - spent))
    }

    private fun earned(account: Account) = claims.filter { it.owner == account && it.fields["status"] != "expired" }.sumOf { it.fields["points_earned"] as Int }
    private fun available(account: Account) = earned(account) - orders.filter { it.owner == account }.sumOf { it.points }

    // ---- push registrations

    private fun push(request: RecordedRequest, account: Account, path: String): MockResponse = when {
        request.method == "POST" && path.isEmpty() -> {
            val body = body(request)
            val token = body.str("token")?.takeIf { it.isNotBlank() } ?: throw BadRequest(422, "token missing")
            pushRegistrations[token] = PushRegistration(account, body.str("platform") ?: throw BadRequest(422, "platform missing"))
            status(201)
        }
        request.method == "DELETE" && path.startsWith("/") ->
            if (pushRegistrations[path.removePrefix("/")]?.owner == account) { pushRegistrations.remove(path.removePrefix("/")); status(200) } else status(404)
        else -> status(404)
    }

    // ---- bike-service

    private fun bikeService(request: RecordedRequest, path: String): MockResponse {
        val url = url(request)
        return when ("${request.method} $path") {
            "GET specialized_bikes" -> {
                val serial = query(url, "serial-number").trim()
                // An unknown serial is no error: the empty list is how the app learns it is a ghost bike.
                json(200, mapOf("specializedBikes" to bikes.filter { it.str("serialNumber").equals(serial, ignoreCase = true) }))
            }
            "GET bike_families" -> json(200, seed.getAsJsonArray("bikeFamilies"))
            "POST ghost_bikes" -> {
                val body = body(request)
                val family = seed.getAsJsonArray("bikeFamilies").map { it.asJsonObject }.firstOrNull { it["id"].asInt == body["familyId"]?.asInt }
                    ?: return status(404)
                val serial = body.str("serialNumber")?.trim()?.takeIf { it.isNotEmpty() } ?: throw BadRequest(422, "serialNumber missing")
                val bike = JsonObject().apply {
                    addProperty("id", "ghost-${bikes.size + 1}")
                    // The placeholder item number is how the app tells a ghost bike from a catalogue one.
                    addProperty("itemNumber", seed.str("ghostItemNumber"))
                    addProperty("model", family.str("name"))
                    addProperty("photoUrl", family.str("photoUrl"))
                    addProperty("serialNumber", serial)
                }
                bikes += bike
                json(201, bike)
            }
            else -> status(404)
        }
    }

    // ---- helpers

    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    private class BadRequest(val code: Int, message: String) : Exception(message)

    private fun account(email: String?) = accounts.firstOrNull { it.email.equals(email?.trim(), ignoreCase = true) }
    private fun stores() = seed.getAsJsonArray("stores").map { it.asJsonObject }
    private fun store(location: String?) = stores().firstOrNull { it.str("retailer_location_identifier") == location }
    private fun products(location: String) = seed.getAsJsonArray("products").map { it.asJsonObject }.filter { it.str("store") == location }
    private fun storeJson(store: JsonObject) = store.deepCopy().apply { remove("registrant_confirmations_enabled") }
    private fun retailerJson(store: JsonObject) = storeJson(store).apply {
        addProperty("country_name", seed.getAsJsonObject("countries").str(store.str("country_code")!!))
    }

    private fun body(request: RecordedRequest): JsonObject =
        gson.fromJson(request.body.readUtf8(), JsonObject::class.java) ?: throw BadRequest(400, "body missing")

    /** The request's URL from its request line (the JVM's server hands requests over without their socket). */
    private fun url(request: RecordedRequest) = "https://stub${request.path}".toHttpUrl()

    private fun query(url: okhttp3.HttpUrl, name: String) = url.queryParameter(name) ?: throw BadRequest(400, "$name missing")

    private fun formFields(form: String) = form.split('&').filter { it.contains('=') }.associate {
        java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun now() = ZonedDateTime.now(ZoneOffset.UTC).withNano(0)
    private fun time(time: ZonedDateTime) = time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))

    /** The legal pages that Profile → Legal and the sign-in screens open: /legal/<country>/<language>/<page>. */
    private fun legal(path: String): MockResponse {
        val (country, language, page) = Regex("/legal/([A-Z]*)/([a-z]+)/([a-z-]+)").matchEntire(path)?.destructured ?: return status(404)
        val title = mapOf("privacy-policy" to "Privacy policy", "terms-and-conditions" to "Terms and Conditions",
            "terms-of-use" to "Terms of Use")[page] ?: return status(404)
        return html(title, "The $title for country $country, language $language.")
    }

    private fun html(title: String?, body: String?) =
        MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body><h1>$title</h1><p>$body</p></body></html>")

    /** Successes carry "{}": Retrofit gives a Response<Unit> no body on 204, and the app's success mappers need one. */
    private fun status(code: Int) = if (code in 200..299) json(code, emptyMap<String, Any>()) else MockResponse().setResponseCode(code)
    private fun json(code: Int, value: Any?) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
}
