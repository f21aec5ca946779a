// Stand-in for the app's server (see Backend.kt): the signed-in user's data. What the app sends
// (consents, push settings, health history, bookmarks, the account deletion, examination plan,
// motivation records and weekly goal; goals in Goals.kt) is kept in memory per user; what it
// reads (profile, transactions, consent overview and history, plan, week totals, exports) is
// computed from that store, the request and the data files. These calls need the bearer token
// that SignIn.kt hands out, except browsing the motivation ideas, which guests may do too, and
// the reads that the home screen makes for whoever uses the app (transactions, goal summary,
// completed challenges), which a guest gets empty.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.ConcurrentHashMap

/** What the server keeps of one user. */
internal class User(val id: String, val profile: JsonObject) {
    val push = LinkedHashMap<String, JsonObject>()
    val agreements = LinkedHashMap<String, MutableList<JsonObject>>()
    val history = mutableListOf<JsonObject>()
    val doctors = LinkedHashSet<String>()
    var deletion: JsonObject? = null
    val goals = mutableListOf<JsonObject>()
    val motivations = mutableListOf<JsonObject>()
    val motivationBookmarks = LinkedHashSet<Int>()
    var weeklyGoal: JsonObject? = null
    val examinations = LinkedHashMap<String, JsonObject>()
    var nextId = 1
}

internal class UserData(private val backend: Backend) {

    private val users = ConcurrentHashMap<String, User>()

    fun user(id: String): User = users.getOrPut(id) {
        val profile = backend.data("users.json")!!.asJsonArray.map { it.asJsonObject }.first { it["userId"].asString == id }
        User(id, profile)
    }

    fun routes() = with(backend) {
        onUser("GET", "/common/api/v1/user-common/masterdata") { _, user -> Reply.json(user.profile) }
        onUser("GET", "/", guest = obj("consents" to JsonArray(), "healthHistory" to JsonArray(), "pushConsents" to JsonArray(),
            "isMyDataConsentGiven" to false)) { _, user -> Reply.json(transactions(user)) }

        onUser("GET", PUSH) { call, user ->
            val device = call.param("X-WonderPushDeviceID")
            Reply.json(mapOf("notifications" to user.push.values.filter { device == null || it["deviceId"]?.asString == device }))
        }
        onUser("POST", PUSH) { call, user ->
            call.json().asJsonObject["notifications"]?.asJsonArray?.forEach {
                user.push[it.asJsonObject["moduleId"].asString] = it.asJsonObject
            }
            Reply.json(mapOf("notifications" to user.push.values))
        }

        consentRoutes()
        examinationRoutes()
        motivationRoutes()
        goalRoutes()

        onUser("POST", "/common/api/v1/user-common/health-history") { call, user ->
            val entry = call.json().asJsonObject.apply {
                addProperty("id", user.nextId++)
                if (get("date")?.asString.isNullOrEmpty()) addProperty("date", LocalDate.now().toString())
                // A symptom check's result, as its page handed it to the app (a title and the
                // symptoms found): the entry takes its title, and its content the symptoms.
                str("actualContentFromProvider").takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }?.let { result ->
                    if (str("title").isEmpty()) addProperty("title", result.str("title"))
                    if (str("consultationDate").isEmpty()) addProperty("consultationDate", str("date"))
                    add("jsonContent", obj("date" to str("date"), "symptom" to (result["symptom"] ?: JsonArray())))
                }
            }
            user.history += entry
            Reply.json(entry.deepCopy().apply { add("user", obj("userId" to user.id)) })
        }
        onUser("DELETE", "/common/api/v1/user-common/health-history") { call, user ->
            val entry = user.history.firstOrNull { it["id"].asString == call.param("id") } ?: return@onUser Reply.notFound()
            user.history -= entry
            Reply.json(obj("id" to entry["id"].asInt, "tenantId" to call.header("X-TenantID").orEmpty(),
                "pluginId" to entry["pluginId"]?.asString.orEmpty(), "date" to entry["date"].asString, "title" to entry["title"]?.asString.orEmpty()))
        }

        // Doctor bookmarks: the doctor search sends "favourites", the favourites page "favorites".
        onUser("POST", "/common/api/v1/user-common/bookMark") { call, user ->
            val body = call.json().asJsonObject
            val doctor = (body["favourites"] ?: body["favorites"]).asString
            if (body["status"].asString == "ACTIVE") user.doctors += doctor else user.doctors -= doctor
            Reply.json(obj("favourites" to doctor, "favorites" to doctor, "status" to body["status"].asString, "userId" to user.id,
                "selectedAok" to call.header("X-TenantID").orEmpty(), "tenantId" to call.header("X-TenantID").orEmpty()))
        }

        // Video consultations: the partner's web app is a page of this server; a cancelled
        // appointment's history entry is no longer active.
        onUser("GET", "/video/api/v1/ovc/almeda/register") { _, user -> Reply.json(obj("twaURL" to "$baseUrl/pages/videoconsultation?user=${user.id}")) }
        onUser("POST", "/common/api/v1/user-common/cancelAppointment") { call, user ->
            val entry = user.history.firstOrNull { it.str("id") == call.json().asJsonObject.str("healthHistoryId") }
                ?: return@onUser Reply.json(obj("status" to "NOT_FOUND", "message" to "Termin nicht gefunden"), 404)
            entry.addProperty("isActive", false)
            Reply.json(obj("status" to "SUCCESS", "message" to "Termin abgesagt"))
        }
        onUser("GET", "/video/doc-direct/api/v1/getRedirectUri") { _, user -> Reply.json(obj("message" to "$baseUrl/pages/docdirect?user=${user.id}")) }

        onUser("POST", "/useraccountdelete/api/v1/user-account-deletion") { _, user ->
            val deletion = obj("userId" to user.id, "status" to "PENDING",
                "executionDeadlineTp" to OffsetDateTime.now(ZoneOffset.UTC).plusDays(30).toString())
            user.deletion = deletion
            Reply.json(deletion)
        }
        onUser("GET", "/useraccountdelete/api/v1/user-account-deletion/status") { _, user ->
            Reply.json(user.deletion ?: obj("userId" to user.id, "status" to "", "executionDeadlineTp" to ""))
        }

        onUser("GET", "/userprofile/api/v1/userDataPdfGeneration") { call, user ->
            val lines = mutableListOf("Meine Daten", "${user.profile["firstName"].asString} ${user.profile["lastName"].asString}")
            if (call.param("exportDoctors") != "false") lines += user.doctors.mapNotNull { doctor(it)?.get("name")?.asString }
            if (call.param("exportHealthHistory") != "false") lines += user.history.map { it["title"]?.asString.orEmpty() }
            pdf(lines)
        }
    }

    /** The user's transactions: consents, health history, favourite doctors, active goals and examinations. */
    private fun transactions(user: User): JsonObject {
        val specialities = user.doctors.mapNotNull { doctor(it) }.groupBy { it["speciality"].asString }.map { (speciality, doctors) ->
            obj("speciality" to speciality, "doctors" to doctors.map {
                val address = it.getAsJsonObject("address")
                obj("id" to it["id"].asString, "name" to it["name"].asString, "closeHours" to "", "state" to "",
                    "address" to "${address["street"].asString}, ${address["zip"].asString} ${address["city"].asString}")
            })
        }
        return obj(
            "userid" to user.id,
            "consents" to user.agreements.values.map { it.last() }.filter { it["revoked"] == null }.map {
                obj("pluginId" to it["pluginId"].asString, "consentVersion" to it["consentVersion"].asString, "contentVersion" to it["contentVersion"].asString)
            },
            "healthHistory" to user.history.map { entry ->
                entry.deepCopy().apply { addProperty("id", entry["id"].asString); addProperty("userId", user.id); remove("user") }
            } + backend.goalHistory(user),
            "favourites" to obj("myDoctors" to obj("specialities" to specialities)),
            "active" to obj("goal" to backend.activeGoals(user), "kompass" to plannedExaminations(user), "videoConsultation" to JsonArray()),
            "pushConsents" to user.push.values,
            "isMyDataConsentGiven" to user.agreements.isNotEmpty()
        )
    }

    private fun Backend.consentRoutes() {
        fun latest(id: String?): JsonObject? = consents().firstOrNull { it["consentID"].asString == id }
        fun given(user: User, consent: JsonObject): JsonObject? =
            user.agreements[consent["consentID"].asString]?.last()?.takeIf { it["revoked"] == null }

        /** A consent text with the user's choices: the compliances they checked. */
        fun withChoices(user: User, consent: JsonObject, editMode: Boolean): JsonObject = consent.deepCopy().apply {
            val agreed = given(user, consent)
            addProperty("isEditMode", editMode)
            get("compliances")?.asJsonArray?.forEach { c ->
                val checked = agreed?.get("compliances")?.asJsonArray?.firstOrNull {
                    it.asJsonObject["complianceID"].asString == c.asJsonObject["complianceID"].asString
                }?.asJsonObject?.get("isChecked")?.asBoolean ?: false
                c.asJsonObject.addProperty("isChecked", checked)
            }
        }

        fun agree(call: Call, user: User, id: String?): Reply {
            val body = call.json().asJsonObject
            val consent = latest(id ?: body["consentID"]?.asString) ?: return Reply.notFound()
            val agreement = body.deepCopy().apply {
                addProperty("consentID", consent["consentID"].asString)
                addProperty("pluginId", consent["pluginId"].asString)
                addProperty("consentVersion", consent["consentVersion"].asString)
                addProperty("contentVersion", consent["contentVersion"].asString)
                addProperty("date", LocalDate.now().toString())
            }
            user.agreements.getOrPut(consent["consentID"].asString) { mutableListOf() } += agreement
            return Reply.json(mapOf("consents" to listOf(withChoices(user, consent, true))))
        }

        fun revoke(call: Call, user: User, id: String?): Reply {
            val consent = latest(id ?: call.json().asJsonObject["consentID"]?.asString) ?: return Reply.notFound()
            given(user, consent)?.let { user.agreements[consent["consentID"].asString]!! += it.deepCopy().apply { addProperty("revoked", true) } }
            return Reply.json(mapOf("consents" to consents().filter { given(user, it) != null }.map { withChoices(user, it, true) }))
        }

        onUser("GET", "/consent/consmgmt/latestConsent") { call, user ->
            val consent = latest(call.param("consentId")) ?: return@onUser Reply.notFound()
            Reply.json(mapOf("consents" to listOf(withChoices(user, consent, given(user, consent) != null))))
        }
        onUser("GET", "/consent/consmgmt/agreement/overview") { _, user ->
            Reply.json(mapOf("consents" to consents().filter { given(user, it) != null }.map { withChoices(user, it, true) }))
        }
        onUser("POST", "/consent/consmgmt/agreement") { call, user -> agree(call, user, call.param("pluginId")) }
        onUser("POST", "/consent/consmgmt/agreement/save") { call, user -> agree(call, user, call.param("consentType")) }
        onUser("PUT", "/consent/consmgmt/agreement/revoke") { call, user -> revoke(call, user, call.param("pluginId")) }
        onUser("POST", "/consent/consmgmt/agreement/revoke") { call, user -> revoke(call, user, call.param("consentType")) }
        onUser("GET", "/consent/consmgmt/agreement") { call, user ->
            val consent = latest(call.param("consentId")) ?: return@onUser Reply.notFound()
            val agreements = user.agreements[consent["consentID"].asString].orEmpty()
            Reply.json(obj("consentType" to consent["consentID"].asString, "history" to agreements.mapIndexed { i, it ->
                obj("id" to "${consent["consentID"].asString}:$i", "consentTitle" to consent["consentTitle"].asString, "consentContent" to consent["consentDescription"].asString,
                    "isValid" to (i == agreements.lastIndex && it["revoked"] == null), "pdfLink" to "",
                    "versionStatus" to if (it["revoked"] != null) "widerrufen am ${it["date"].asString}" else "erteilt am ${it["date"].asString}")
            }))
        }
        for (path in listOf("/consent/consmgmt/agreement/pdf", "/consent/consmgmt/agreement/agreementPdfGeneration")) {
            onUser("GET", path) { call, _ ->
                // A version's id is its consent's id, a colon and the version's index.
                val consent = latest(call.param("consentId")?.substringBefore(':')) ?: return@onUser Reply.notFound()
                pdf(listOf(consent["consentTitle"].asString, consent["consentDescription"].asString))
            }
        }
        onUser("POST", "/consent/consmgmt/adobe/saveAdobeId") { _, user -> Reply.json(transactions(user)) }
    }

    private fun consents(): List<JsonObject> = backend.data("consents.json")!!.asJsonArray.map { it.asJsonObject }

    internal fun doctor(id: String): JsonObject? =
        backend.data("content/doctors.json")!!.asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    /** The user's examination plan: each examination they entered, with its state this year. */
    private fun plan(user: User): List<JsonObject> = user.examinations.mapNotNull { (id, entry) ->
        val exam = backend.list("examinations").firstOrNull { it.str("cardId") == id } ?: return@mapNotNull null
        val year = entry.str("year").toIntOrNull()
        val now = LocalDate.now().year
        val status = when {
            entry["ignored"]?.asBoolean == true -> "IGNORED"
            entry.str("statusInfo") == "DONE" && year != null && year + exam.str("iterationvalue").toInt() <= now -> "UNDONE"
            entry.str("statusInfo") == "UNDONE" && year != null && year < now -> "OVERDUE"
            year != null && year > now -> "FUTURITY"
            else -> entry.str("statusInfo").ifEmpty { "NOT_DEFINED" }
        }
        obj("planid" to id, "cardTitle" to exam.str("cardTitle"), "cardDescription" to exam.str("cardDescription"), "status" to status,
            "year" to entry.str("year"), "iterationvalue" to exam.str("iterationvalue"), "iterationtype" to exam.str("iterationtype"),
            "doctorspecifications" to exam.str("doctorspecifications"), "accordiontitle" to exam.str("cardTitle"),
            "accordiantext" to exam.getAsJsonObject("moreInformation").str("content"), "pillText" to "", "imageURL" to exam.str("imageURL"))
    }

    private fun plannedExaminations(user: User): List<JsonObject> = plan(user).filter { it.str("status") != "IGNORED" }.map {
        obj("cardid" to it.str("planid"), "cardTitle" to it.str("cardTitle"), "cardDescription" to it.str("cardDescription"),
            "iterationtype" to it.str("iterationtype"), "iterationvalue" to it.str("iterationvalue"), "status" to it.str("status"), "year" to it.str("year"))
    }

    /** Monday of the week of [day]. */
    private fun weekStart(day: LocalDate): LocalDate = day.minusDays(day.dayOfWeek.value - 1L)

    private fun records(user: User, from: LocalDate, to: LocalDate) =
        user.motivations.filter { LocalDate.parse(it.str("date").take(10)) in from..to }

    private fun status(user: User): JsonObject {
        val monday = weekStart(LocalDate.now())
        val week = records(user, monday, monday.plusDays(6))
        return obj("motivationCount" to week.size, "totalCalCount" to week.sumOf { it["totalCalorie"].asInt },
            "targetCalorie" to (user.weeklyGoal?.get("target")?.asInt ?: 0))
    }

    private fun Backend.motivationRoutes() {
        val base = "/motivation/api"
        fun item(m: JsonObject, user: User?) = obj("motivationId" to m["motivationId"], "motivationExternalId" to m.str("motivationExternalId"),
            "title" to m.str("title"), "description" to m.str("description"), "image" to m.str("image"), "stepCalorie" to m["stepCalorie"],
            "tags" to m["tags"], "isBookmarked" to (user?.motivationBookmarks?.contains(m["motivationId"].asInt) ?: false))
        // Browsing works for guests too; a signed-in user also sees their bookmarks and week.
        for (v in listOf("v1", "v2")) on("GET", "$base/$v/getMotivations") { call ->
            val user = signIn.user(call)?.let { user(it) }
            val tags = call.param("filter")?.split(',')?.filter { it.isNotBlank() }.orEmpty()
            val found = list("motivations").filter { m ->
                (call.param("isBookmarked") != "true" || user?.motivationBookmarks?.contains(m["motivationId"].asInt) == true) &&
                    (tags.isEmpty() || m["tags"].asJsonArray.any { it.asJsonObject.str("tagId") in tags || it.asJsonObject.str("tagName") in tags })
            }
            Reply.json(obj("currentPage" to 0, "totalPage" to 1, "totalItems" to found.size, "motivationItems" to found.map { item(it, user) },
                "motivationStatus" to (user?.let { status(it) } ?: obj("motivationCount" to 0, "totalCalCount" to 0, "targetCalorie" to 0))))
        }
        on("GET", "$base/v1/getFilterTags") { Reply.json(list("motivations").flatMap { it["tags"].asJsonArray }.distinct()) }
        onUser("POST", "$base/v1/motivationBookmark") { call, user ->
            val body = call.json().asJsonObject
            val id = body["motivationId"].asInt
            if (body["isBookmarked"].asBoolean) user.motivationBookmarks += id else user.motivationBookmarks -= id
            Reply.json(obj("motivationId" to id.toString(), "isBookmarked" to body["isBookmarked"].asBoolean))
        }
        for (v in listOf("v1", "v2")) onUser("GET", "$base/$v/getMotivationDetail") { call, user ->
            val m = list("motivations").firstOrNull { it.str("motivationId") == call.param("motivationId") } ?: return@onUser Reply.notFound()
            val today = records(user, LocalDate.now(), LocalDate.now()).filter { it["motivationId"].asInt == m["motivationId"].asInt }
            val activity = obj("motivationId" to m["motivationId"], "date" to LocalDate.now().toString(), "stepText" to m.str("stepText"),
                "stepTextPlural" to m.str("stepTextPlural"), "stepCalorie" to m["stepCalorie"], "unitLabel" to m.str("unitLabel"),
                "maxCalorie" to m.str("maxCalorie"), "stepCount" to today.sumOf { it["stepCount"].asInt }.toString(),
                "totalCalorie" to today.sumOf { it["totalCalorie"].asInt }, "dailyCaloryCounterTitle" to "Heute",
                "dailyCaloryCounterText" to m.str("dailyCaloryCounterText"), "motivationTextHtml" to "<p>${m.str("description")}</p>")
            listOf("minValue", "maxValue", "unitValue", "sport").forEach { k -> m[k]?.let { activity.add(k, it) } }
            Reply.json(obj("motivationItem" to item(m, user).apply {
                addProperty("updatedOn", today.lastOrNull()?.str("createdOn").orEmpty())
                add("activities", json(listOf(activity)))
                add("motivationStatus", status(user))
            }, "motivationStatus" to status(user)))
        }
        onUser("POST", "$base/v1/motivationDetail") { call, user ->
            val record = call.json().asJsonObject.apply {
                addProperty("id", user.nextId++)
                addProperty("createdOn", OffsetDateTime.now(ZoneOffset.UTC).toString())
                addProperty("userUuid", user.id)
                if (str("date").isEmpty()) addProperty("date", LocalDate.now().toString())
            }
            user.motivations += record
            Reply.json(record)
        }
        onUser("GET", "$base/v2/getMotivationHisTwelveWeek") { _, user ->
            val monday = weekStart(LocalDate.now())
            // This week first; a week with an activity is active (1), one without is not (0).
            Reply.json(obj("motivationWeekTracking" to (0..11).map { ago ->
                val start = monday.minusWeeks(ago.toLong())
                val week = records(user, start, start.plusDays(6))
                obj("weekStartDate" to start.toString(), "weekEndDate" to start.plusDays(6).toString(),
                    "totalCalorie" to week.sumOf { it["totalCalorie"].asInt }.toDouble(),
                    "targetCalorie" to (user.weeklyGoal?.get("target")?.asDouble ?: 0.0), "active" to if (week.isEmpty()) 0 else 1,
                    "weekCode" to "KW" + start.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR))
            }))
        }
        onUser("GET", "$base/v2/getMotivationGroupedHisByWeek") { call, user ->
            val start = call.param("startDate")?.let { LocalDate.parse(it.take(10)) } ?: weekStart(LocalDate.now())
            val end = call.param("endDate")?.let { LocalDate.parse(it.take(10)) } ?: start.plusDays(6)
            val week = records(user, start, end)
            Reply.json(obj("weekStartDate" to start.toString(), "weekEndDate" to end.toString(), "totalCalorie" to week.sumOf { it["totalCalorie"].asInt },
                "motivationGroupedHisDetails" to week.groupBy { it["motivationId"].asInt }.map { (id, rs) ->
                    obj("motivationId" to id, "title" to rs.first().str("title"), "unitLabel" to rs.first().str("unitLabel"),
                        "motivationStepCount" to rs.size, "totalUnitCount" to rs.sumOf { it["stepCount"].asInt },
                        "motivationTotalCalorie" to rs.sumOf { it["totalCalorie"].asInt }, "isKomoot" to (rs.first()["isKomoot"]?.asBoolean ?: false))
                }))
        }
        onUser("GET", "$base/v2/getMotivationHisByWeek") { _, user ->
            Reply.json(obj("motivationStatus" to status(user), "motivationHistory" to user.motivations
                .groupBy { weekStart(LocalDate.parse(it.str("date").take(10))) }.toSortedMap(reverseOrder()).map { (start, rs) ->
                    obj("weekStartDate" to start.toString(), "weekEndDate" to start.plusDays(6).toString(), "totalCalorie" to rs.sumOf { it["totalCalorie"].asInt })
                }))
        }
        onUser("POST", "$base/v2/motivationWeeklyGoal") { call, user ->
            user.weeklyGoal = call.json().asJsonObject
            Reply.json(obj("id" to 1, "userUuid" to user.id, "createdOn" to OffsetDateTime.now(ZoneOffset.UTC).toString(), "isDeleted" to false))
        }
        onUser("DELETE", "$base/v2/deleteMotivationWeeklyGoal") { _, user ->
            user.weeklyGoal = null
            Reply.json(obj("id" to 1, "userUuid" to user.id, "isDeleted" to true))
        }
        // Food that this week's calories have earned; the weekly goal's choice is marked. A food
        // is named by its portion ("Apfel"), which an idea's detail counts; a weekly goal is one
        // portion ("1 Apfel").
        for (path in listOf("$base/v1/getFoodRecommendations", "$base/v2/getFoodRecommendationsWeeklyGoal")) onUser("GET", path) { _, user ->
            val burnt = status(user)["totalCalCount"].asInt
            val chosen = user.weeklyGoal?.str("foodRecommendations")?.split(',').orEmpty()
            Reply.json(list("food").map { f ->
                f.deepCopy().apply {
                    addProperty("lockedState", burnt < f["foodCalorie"].asInt)
                    addProperty("lockText", "Noch ${maxOf(0, f["foodCalorie"].asInt - burnt)} kcal")
                    addProperty("isSelected", f.str("id") in chosen)
                    addProperty("lowerCalorieValue", f["foodCalorie"].asInt)
                    addProperty("upperCalorieValue", f["foodCalorie"].asInt)
                    if (path.endsWith("WeeklyGoal")) addProperty("portionText", "1 ${f.str("portionText")}")
                }
            })
        }
    }

    private fun Backend.examinationRoutes() {
        fun saved(user: User, ids: List<String>) = Reply.json(obj("success" to true, "message" to "ok", "examinationCardDetailsList" to ids.map { id ->
            val e = user.examinations.getValue(id)
            obj("cardId" to id, "year" to e.str("year"), "statusInfo" to if (e["ignored"]?.asBoolean == true) "IGNORED" else e.str("statusInfo"))
        }))
        // The examinations for the user's age and gender, with what they entered so far.
        onUser("GET", "/vorsorgekompass/api/v1/get-examination-card-details") { call, user ->
            val age = call.param("userAge")?.toIntOrNull() ?: user.profile["age"].asInt
            val gender = call.param("userGender").orEmpty().lowercase()
            Reply.json(obj("examinationCardDetailsList" to list("examinations").filter {
                age in it["minAge"].asInt..it["maxAge"].asInt && (it.str("gender") == "all" || it.str("gender") == gender)
            }.map { exam ->
                val entry = user.examinations[exam.str("cardId")]
                obj("cardId" to exam.str("cardId"), "cardTitle" to exam.str("cardTitle"), "cardDescription" to exam.str("cardDescription"),
                    "imageURL" to exam.str("imageURL"), "moreInformation" to exam["moreInformation"],
                    "status" to obj("year" to entry?.str("year").orEmpty(), "statusInfo" to entry?.str("statusInfo").orEmpty()))
            }))
        }
        onUser("POST", "/vorsorgekompass/api/v1/save-examination-card-status") { call, user ->
            val cards = call.json().asJsonObject["examinationCardDetailsList"]?.asJsonArray?.map { it.asJsonObject }.orEmpty()
            cards.forEach { card ->
                val status = card.getAsJsonObject("status")
                user.examinations[card.str("cardId")] = obj("year" to status?.str("year").orEmpty(), "statusInfo" to status?.str("statusInfo").orEmpty())
            }
            saved(user, cards.map { it.str("cardId") })
        }
        onUser("GET", "/vorsorgekompass/api/v1/get-overview-plan-details") { _, user -> Reply.json(obj("examinationCardDetailsList" to plan(user))) }
        onUser("POST", "/vorsorgekompass/api/v1/toggle-ignore-status") { call, user ->
            val id = call.param("planId").orEmpty()
            // DELETE takes the examination out of the plan; IGNORE hides it, UNIGNORE shows it again.
            if (call.param("status") == "DELETE") {
                user.examinations.remove(id) ?: return@onUser Reply.notFound()
                return@onUser Reply.json(obj("success" to true, "message" to "ok",
                    "examinationCardDetailsList" to listOf(obj("cardId" to id, "year" to "", "statusInfo" to "NOT_DEFINED"))))
            }
            val entry = user.examinations.getOrPut(id) { obj("year" to "", "statusInfo" to "") }
            entry.addProperty("ignored", call.param("status") == "IGNORE")
            saved(user, listOf(id))
        }
    }

    companion object {
        const val PUSH = "/consent/consmgmt/ops/service/push-notification"
    }
}

private val gson = Gson()

/**
 * A call of the signed-in user; each user's store is changed one call at a time. A call that
 * carries no token is a guest's: where [guest] is given (a read of what a user has), it answers
 * with that, as a user who has nothing yet; a wrong or expired token is refused.
 */
internal fun Backend.onUser(method: String, path: String, guest: Any? = null, handler: (Call, User) -> Reply) = on(method, path) { call ->
    signIn.user(call)?.let { id -> users.user(id).let { synchronized(it) { handler(call, it) } } }
        ?: guest?.takeIf { call.header("Authorization") == null }?.let { Reply.json(it) }
        ?: signIn.unauthorized()
}

internal fun json(value: Any?): JsonElement = if (value is JsonElement) value else gson.toJsonTree(value)

/** A JSON object of the given members (values as Gson writes them). */
internal fun obj(vararg members: Pair<String, Any?>): JsonObject = JsonObject().apply {
    members.forEach { (k, v) -> add(k, json(v)) }
}

/** A one-page PDF with [lines] of text, for the app's PDF downloads. */
internal fun pdf(lines: List<String>): Reply {
    val text = lines.joinToString(" T* ") { "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj" }
    val content = "BT /F1 12 Tf 14 TL 50 780 Td $text ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${content.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$content\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return Reply(200, out.toString().toByteArray(Charsets.ISO_8859_1), "application/pdf")
}
