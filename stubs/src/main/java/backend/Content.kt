// Stand-in for the app's server (see Backend.kt): content (doctor search, courses, events,
// magazine articles, examinations, short links, the pictures) served from the data files in
// stubs/backend/content and filtered by what the request asks. A signed-in caller also sees their own marks (bookmarks).
package backend

import com.google.gson.JsonObject
import java.time.LocalDateTime
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal fun Backend.contentRoutes() {
    doctorSearchRoutes()
    magazineRoutes()
    eventRoutes()
    courseRoutes()
    // A short link (an https link without schema=) resolved to the app link it stands for.
    on("POST", "/contentservice/api/v1/get-deep-link") { call ->
        val link = call.json().asJsonObject.get("shortLink")?.asString
        list("shortlinks").firstOrNull { it.str("shortLink") == link }?.let { Reply.json(it) } ?: Reply.notFound()
    }
    // The pictures the content's image fields name: the files in stubs/backend/images.
    on("GET", "/images/{name}") { call ->
        java.io.File(dataDir, "images/${call.param("name")}").takeIf { it.isFile }?.let { Reply(200, it.readBytes(), "image/png") }
            ?: Reply.notFound()
    }
    // What the symptom check's result names: the details of the ICD codes asked for.
    on("GET", "/common/api/v1/user-common/icd-details") { call ->
        val codes = call.param("icdCodes").orEmpty().split(',').map { it.trim() }
        list("icd").firstOrNull { e -> e["icd10Code"].asJsonArray.any { it.asString in codes } }?.let { Reply.json(it) } ?: Reply.notFound()
    }
}

internal fun Backend.list(name: String): List<JsonObject> = data("content/$name.json")!!.asJsonArray.map { it.asJsonObject }

internal fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

internal fun String.matches(text: String?) = text.isNullOrBlank() || contains(text.trim(), ignoreCase = true)

/** The place (from places.json) a location text names by name or postal code. */
internal fun Backend.place(text: String?): JsonObject? =
    text?.takeIf { it.isNotBlank() }?.let { t -> list("places").firstOrNull { it.str("name").matches(t) || it.str("zip").startsWith(t.trim()) } }

/** Kilometres between two points. */
internal fun km(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val r = Math.toRadians(1.0)
    val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lon2 - lon1) * r / 2).pow(2)
    return 2 * 6371 * asin(sqrt(a))
}

/** One page of [items] as the request's from/size (or offset/limit) ask. */
internal fun <T> page(items: List<T>, call: Call, from: String = "from", size: String = "size", defaultSize: Int = 10): List<T> {
    val start = call.param(from)?.toIntOrNull()?.coerceIn(0, items.size) ?: 0
    val count = call.param(size)?.toIntOrNull()?.takeIf { it > 0 } ?: defaultSize
    return items.drop(start).take(count)
}

private fun Backend.doctorSearchRoutes() {
    val specialities = { list("doctors").map { it.str("speciality") }.distinct() }

    /** Today's opening state of a doctor, from their hours. */
    fun openState(doctor: JsonObject): Pair<String, String> {
        val now = LocalDateTime.now()
        val today = doctor.getAsJsonObject("hours")[now.dayOfWeek.value.toString()]?.asJsonArray?.map { it.asString }.orEmpty()
        val time = now.toLocalTime().toString().take(5)
        return if (today.any { time >= it.substringBefore('-') && time < it.substringAfter('-') }) "OPEN" to "Geöffnet"
        else "CLOSED" to "Geschlossen"
    }

    fun search(call: Call, v2: Boolean): Reply {
        val place = place(call.param("location"))
        val user = signIn.user(call)?.let { users.user(it) }
        val applied = specialities().plus(list("doctors").flatMap { d -> d["tags"].asJsonArray.map { it.asString } }).toSet()
            .filter { call.param(it) == "true" }
        val (areas, tags) = applied.partition { it in specialities() }
        val radius = call.param("radius")?.toDoubleOrNull()
        val found = list("doctors").map { d ->
            d to (place?.let { km(it["lat"].asDouble, it["lon"].asDouble, d["lat"].asDouble, d["lon"].asDouble) })
        }.filter { (d, distance) ->
            (d.str("name").matches(call.param("query")) || d.str("speciality").matches(call.param("query"))) &&
                when (call.param("type")) {
                    "doctor" -> d.str("id") == call.param("key")
                    "speciality" -> specialities().getOrNull(call.param("key")?.toIntOrNull() ?: -1) == d.str("speciality")
                    else -> true
                } &&
                (radius == null || distance == null || distance <= radius) &&
                (areas.isEmpty() || d.str("speciality") in areas) &&
                tags.all { t -> d["tags"].asJsonArray.any { it.asString == t } } &&
                (call.param("open_now") != "true" || openState(d).first == "OPEN")
        }.let { all ->
            if (call.param("sorting") == "alphabetical" || place == null) all.sortedBy { it.first.str("name") } else all.sortedBy { it.second }
        }
        val results = page(found, call, defaultSize = 5).map { (d, distance) ->
            val address = d.getAsJsonObject("address")
            val (state, text) = openState(d)
            obj("id" to d["id"].asInt, "title" to d.str("name"), "subjectArea" to d.str("speciality"),
                "distance" to distance?.let { "%.0f".format(java.util.Locale.US, it * 1000) }.orEmpty(),
                "isBookMarked" to (user?.doctors?.contains(d.str("id")) ?: false),
                "address" to address.deepCopy().apply { addProperty("formattedAddress", "${address.str("street")}, ${address.str("zip")} ${address.str("city")}") },
                "openIndicator" to obj("state" to state, "text" to text), "coordinates" to obj("lat" to d["lat"], "lon" to d["lon"]))
        }
        fun option(key: String, label: String) = obj("key" to key, "label" to label, "type" to "checkbox", "value" to key, "selected" to (key in applied))
        val tagLabels = mapOf("barrierefrei" to "Barrierefrei", "videosprechstunde" to "Videosprechstunde")
        return Reply.json(obj(
            "title" to (call.param("query")?.takeIf { it.isNotBlank() } ?: "Ärztinnen und Ärzte"), "count" to found.size.toString(),
            "results" to results, "from" to (call.param("from")?.toIntOrNull() ?: 0), "size" to results.size,
            "sorting" to listOf(obj("key" to "distance", "label" to "Entfernung"), obj("key" to "alphabetical", "label" to "Alphabetisch")),
            "activeSorting" to (call.param("sorting") ?: "distance"), "active_sorting" to (call.param("sorting") ?: "distance"),
            "location" to (place?.let { obj("source" to obj("lat" to it["lat"], "lng" to it["lon"], "name" to it.str("name"), "zip_code" to it.str("zip"))) })
        ).apply {
            if (v2) add("filters", json(listOf(
                obj("key" to "popular_filter_options", "label" to "Beliebt", "subFilter" to tagLabels.map { (k, v) -> option(k, v) }),
                obj("key" to "area_of_expertise", "label" to "Fachgebiet", "subFilter" to specialities().map { option(it, it) }),
                obj("key" to "filter_by", "label" to "Filtern nach", "subFilter" to listOf(option("open_now", "Jetzt geöffnet")))
            )))
        })
    }

    on("GET", "/doctorsearch/api/v2/get-doctor-search-details") { search(it, true) }
    on("GET", "/doctorsearch/api/v1/get-doctor-search-details") { search(it, false) }

    for (v in listOf("v1", "v2")) {
        on("GET", "/doctorsearch/api/$v/get-autocompletion-locations") { call ->
            val found = list("places").filter { it.str("name").matches(call.param("query")) || it.str("zip").startsWith(call.param("query").orEmpty()) }
            Reply.json(obj("resultsCount" to found.size, "results" to found.map {
                obj("id" to it["id"].asInt, "title" to "<b>${it.str("name")}</b>", "plainTitle" to it.str("name"))
            }))
        }
        on("GET", "/doctorsearch/api/$v/get-autocompletion-doctors") { call ->
            val query = call.param("query")
            val areas = specialities().withIndex().filter { it.value.matches(query) }
                .map { obj("id" to it.index, "codetype" to "speciality", "title" to it.value, "plainTitle" to it.value) }
            val doctors = list("doctors").filter { it.str("name").matches(query) }
                .map { obj("id" to it["id"].asInt, "codetype" to "doctor", "title" to it.str("name"), "plainTitle" to it.str("name")) }
            Reply.json(obj("results" to listOf("Fachrichtung" to areas, "Ärztinnen und Ärzte" to doctors).filter { it.second.isNotEmpty() }
                .map { (name, matches) -> obj("categoryName" to name, "matchesCount" to matches.size, "matches" to matches) }))
        }
        on("GET", "/doctorsearch/api/$v/get-doctor-card-details/{id}") { call ->
            val d = list("doctors").firstOrNull { it.str("id") == call.param("id") } ?: return@on Reply.notFound()
            val address = d.getAsJsonObject("address")
            val (state, text) = openState(d)
            val days = listOf("Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag")
            Reply.json(obj("result" to obj(
                "id" to d.str("id"), "name" to d.str("name"), "subject" to d.str("speciality"), "specification" to d.str("speciality"),
                "phone" to d.str("phone"), "website" to d.str("website"), "lastUpdate" to d.str("lastUpdate"),
                "openingIndicator" to obj("state" to state, "message" to text),
                "details" to obj(
                    "languages" to d.str("languages"),
                    "locationInfo" to obj("distance" to "", "coordinates" to obj("lat" to d.str("lat"), "lon" to d.str("lon")),
                        "address" to obj("title" to d.str("name"), "street" to address.str("street"), "zip" to address.str("zip"), "city" to address.str("city"))),
                    "businessHours" to obj("headline" to "Sprechzeiten", "openingHours" to days.mapIndexedNotNull { i, day ->
                        d.getAsJsonObject("hours")["${i + 1}"]?.let { obj("dayName" to day, "hours" to it) }
                    }),
                    "qualifications" to listOf(obj("headline" to "Fachgebiet", "items" to listOf(obj("title" to d.str("speciality"))))),
                    "accessibility" to listOf(obj("headline" to "Barrierefreiheit", "items" to
                        listOf(if (d["tags"].asJsonArray.any { it.asString == "barrierefrei" }) "Barrierefreier Zugang" else "Keine Angabe")))
                )
            )))
        }
    }
}

private fun Backend.magazineRoutes() {
    fun teaser(a: JsonObject) = obj("id" to a.str("id"), "teaserHeadlineText" to a.str("teaserHeadlineText"),
        "teaserText" to a.str("teaserText"), "teaserImage" to a.str("teaserImage"))
    fun tags(a: JsonObject) = a["tags"].asJsonArray.map { it.asJsonObject.str("id") }
    /** The topics asked for; the profile tags the app adds (gender_…, age_…) pick no topic. */
    fun asked(call: Call) = call.param("tags").orEmpty().split(',').filter { it.isNotBlank() && !it.startsWith("gender_") && !it.startsWith("age_") }

    on("GET", "/magazine/api/v1/all") { call ->
        val topics = asked(call)
        val found = list("articles").filter { a -> topics.isEmpty() || tags(a).any { it in topics } }
        val pageSize = 3
        val current = call.param("currentPage")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        Reply.json(obj(
            "pagination" to obj("totalCount" to found.size, "pageSize" to pageSize, "currentPage" to current,
                "totalPages" to (found.size + pageSize - 1) / pageSize),
            "articles" to found.drop((current - 1) * pageSize).take(pageSize).map { teaser(it) }
        ))
    }
    on("GET", "/magazine/api/v1/{id}") { call ->
        val article = list("articles").firstOrNull { it.str("id") == call.param("id") } ?: return@on Reply.notFound()
        val others = list("articles").filter { it != article && tags(it).any { t -> t in tags(article) } }
        Reply.json(obj("article" to article, "otherArticles" to others.map { teaser(it) }))
    }
}

/** Events near what the request names (postalcode or city, within distance km), online ones always. */
private fun Backend.near(events: List<JsonObject>, call: Call): List<JsonObject> {
    val place = place(call.param("postalcode")) ?: place(call.param("city"))
    val radius = call.param("distance")?.toDoubleOrNull() ?: 25.0
    if (place == null) return events.filter { e -> e.str("city").matches(call.param("city")) || e["isOnline"].asBoolean }
    return events.filter { e ->
        e["isOnline"].asBoolean || place(e.str("postalCode"))?.let { km(place["lat"].asDouble, place["lon"].asDouble, it["lat"].asDouble, it["lon"].asDouble) <= radius }
            ?: e.str("city").equals(place.str("name"), ignoreCase = true)
    }
}

private fun Backend.eventRoutes() {
    fun events(call: Call, found: List<JsonObject>): Reply {
        val offset = call.param("offset")?.toIntOrNull() ?: 0
        val limit = call.param("limit")?.toIntOrNull() ?: 10
        return Reply.json(obj("count" to found.size.toString(), "offset" to offset.toString(), "limit" to limit.toString(),
            "events" to found.drop(offset).take(limit)))
    }
    fun states(call: Call) = call.param("state")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()

    on("GET", "/events/api/v1/all/{calendar}") { call ->
        events(call, near(list("events").filter { it.str("calendar") == call.param("calendar") && it.str("kind") == "event" }, call)
            .filter { states(call).isEmpty() || it["state"].asInt in states(call) })
    }
    // The NW calendar asks for events (isEvents=true), the NW health courses for courses.
    on("GET", "/events/api/v2/all-events") { call ->
        val kind = if (call.param("isEvents") == "true") "event" else "course"
        events(call, near(list("events").filter { it.str("calendar") == "10" && it.str("kind") == kind }, call))
    }
    on("GET", "/events/api/v1/{calendar}/event/{id}") { call ->
        val event = list("events").firstOrNull { it.str("id") == call.param("id") } ?: return@on Reply.notFound()
        Reply.json(event.deepCopy().apply {
            add("dates", json(listOf(obj("startDate" to event.str("startDate"), "endDate" to event.str("endDate"),
                "startTime" to event.str("startTime"), "endTime" to event.str("endTime")))))
            addProperty("name", event.str("title"))
            addProperty("contactDescription", "")
        })
    }
    on("GET", "/events/api/v1/autocomplete") { call -> addresses(call) }
    on("POST", "/events/api/v1/event/{id}/book") { call ->
        val event = list("events").firstOrNull { it.str("id") == call.param("id") } ?: return@on Reply.notFound()
        val body = call.json().asJsonObject
        if (body.str("bookingLastName").isBlank() || body.str("bookingEmail").isBlank()) return@on Reply.json(obj("status" to "INVALID"), 400)
        Reply.json(obj("status" to if (event["state"].asInt == 1) "SUCCESS" else "WAITING_LIST"))
    }
}

/** Places whose name or postal code begins with the request's term. */
private fun Backend.addresses(call: Call): Reply {
    val term = call.param("term").orEmpty().trim()
    return Reply.json(obj("addresses" to list("places").filter { it.str("name").startsWith(term, true) || it.str("zip").startsWith(term) }.map {
        obj("postalCode" to it.str("zip"), "town" to it.str("name"), "defaultAddress" to false, "billingAddress" to false,
            "shippingAddress" to false, "visibleInAddressBook" to true)
    }))
}

private fun Backend.courseRoutes() {
    /** The yuble query: ":sort:seed:key:value:key:value:" as pairs. */
    fun filters(call: Call): List<Pair<String, String>> =
        call.param("query").orEmpty().split(':').filter { it.isNotEmpty() }.drop(3).chunked(2).filter { it.size == 2 }.map { it[0] to it[1] }

    fun product(c: JsonObject) = obj("code" to c.str("code"), "name" to c.str("name"), "averageRating" to c["averageRating"],
        "numberOfReviews" to c["numberOfReviews"], "courseLocationType" to c.str("courseLocationType"), "imageUrl" to c.str("imageUrl"),
        "courseProviderName" to c.str("courseProviderName"), "courseProviderAddress" to listOf(c.str("postalCode"), c.str("town")).joinToString(" ").trim(),
        "addressLine1" to c.str("addressLine1"), "courseProvider" to obj("name" to c.str("courseProviderName"), "address" to obj("town" to c.str("town"))))

    on("GET", "/yuble-course/api/v1/search") { call ->
        val f = filters(call)
        val categories = f.filter { it.first == "category" }.map { it.second }
        val kinds = mapOf("onlineCourse" to "ONLINE", "offlineCourse" to "OFFLINE", "appCourse" to "APP")
        val place = place(f.firstOrNull { it.first == "filter_param_locationAddress" }?.second)
        val radius = f.firstOrNull { it.first == "filter_param_locationDistance" }?.second?.toDoubleOrNull() ?: 50.0
        val found = list("courses").filter { c ->
            (categories.isEmpty() || c.str("category") in categories) &&
                f.filter { it.first in kinds }.all { (k, v) -> (c.str("courseLocationType") == kinds[k]) == (v == "true") } &&
                (place == null || c.str("courseLocationType") != "OFFLINE" || place(c.str("postalCode"))?.let {
                    km(place["lat"].asDouble, place["lon"].asDouble, it["lat"].asDouble, it["lon"].asDouble) <= radius
                } ?: c.str("town").equals(place.str("name"), true))
        }
        val pageSize = 10
        val current = call.param("currentPage")?.toIntOrNull() ?: 0
        Reply.json(obj("pagination" to obj("currentPage" to current, "pageSize" to pageSize, "sort" to "distanceToCourseLocation-asc",
            "totalPages" to (found.size + pageSize - 1) / pageSize, "totalResults" to found.size),
            "products" to found.drop(current * pageSize).take(pageSize).map { product(it) }))
    }
    on("GET", "/yuble-course/api/v1/autocomplete") { call -> addresses(call) }
    on("GET", "/yuble-course/api/v1/{code}") { call ->
        val c = list("courses").firstOrNull { it.str("code") == call.param("code") } ?: return@on Reply.notFound()
        Reply.json(product(c).apply {
            addProperty("description", c.str("description"))
            addProperty("isOffline", c.str("courseLocationType") == "OFFLINE")
            addProperty("isCertified", true)
            addProperty("purchasable", true)
            addProperty("numAppointments", c["numAppointments"].asInt)
            addProperty("durationAppointments", c["durationAppointments"].asInt)
            add("location", obj("addressLine1" to c.str("addressLine1"), "town" to c.str("town"), "postalCode" to c.str("postalCode")))
            add("price", obj("currencyIso" to "EUR", "value" to c["price"], "formattedValue" to "%.2f €".format(c["price"].asDouble)))
            addProperty("url", "$baseUrl/pages/course-${c.str("code")}")
        })
    }
}
