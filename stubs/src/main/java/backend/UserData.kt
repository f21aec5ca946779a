// Stand-in for the app's server (see Backend.kt): the signed-in user's data. What the app sends
// (consents, push settings, health history, bookmarks, the account deletion, goals and
// motivation records) is kept in memory per user; what it reads (profile, transactions, consent
// overview and history, exports) is computed from that store, the request and the data files.
// Every call here needs the bearer token that SignIn.kt hands out.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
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

    /** A call of the signed-in user; the store is changed one call at a time. */
    internal fun Backend.onUser(method: String, path: String, handler: (Call, User) -> Reply) = on(method, path) { call ->
        signIn.user(call)?.let { id -> user(id).let { synchronized(it) { handler(call, it) } } } ?: signIn.unauthorized()
    }

    fun routes() = with(backend) {
        onUser("GET", "/common/api/v1/user-common/masterdata") { _, user -> Reply.json(user.profile) }
        onUser("GET", "/") { _, user -> Reply.json(transactions(user)) }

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

        onUser("POST", "/common/api/v1/user-common/health-history") { call, user ->
            val entry = call.json().asJsonObject.apply {
                addProperty("id", user.nextId++)
                if (get("date")?.asString.isNullOrEmpty()) addProperty("date", LocalDate.now().toString())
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
                obj("id" to it["id"].asString, "name" to it["name"].asString, "address" to it["address"].asString, "closeHours" to "", "state" to "")
            })
        }
        return obj(
            "userid" to user.id,
            "consents" to user.agreements.values.map { it.last() }.filter { it["revoked"] == null }.map {
                obj("pluginId" to it["pluginId"].asString, "consentVersion" to it["consentVersion"].asString, "contentVersion" to it["contentVersion"].asString)
            },
            "healthHistory" to user.history.map { entry ->
                entry.deepCopy().apply { addProperty("id", entry["id"].asString); addProperty("userId", user.id); remove("user") }
            },
            "favourites" to obj("myDoctors" to obj("specialities" to specialities)),
            "active" to obj("goal" to activeGoals(user), "kompass" to plannedExaminations(user), "videoConsultation" to JsonArray()),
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
                obj("id" to "$i", "consentTitle" to consent["consentTitle"].asString, "consentContent" to consent["consentDescription"].asString,
                    "isValid" to (i == agreements.lastIndex && it["revoked"] == null), "pdfLink" to "",
                    "versionStatus" to if (it["revoked"] != null) "widerrufen am ${it["date"].asString}" else "erteilt am ${it["date"].asString}")
            }))
        }
        for (path in listOf("/consent/consmgmt/agreement/pdf", "/consent/consmgmt/agreement/agreementPdfGeneration")) {
            onUser("GET", path) { call, _ ->
                val consent = latest(call.param("consentId")) ?: return@onUser Reply.notFound()
                pdf(listOf(consent["consentTitle"].asString, consent["consentDescription"].asString))
            }
        }
        onUser("POST", "/consent/consmgmt/adobe/saveAdobeId") { _, user -> Reply.json(transactions(user)) }
    }

    private fun consents(): List<JsonObject> = backend.data("consents.json")!!.asJsonArray.map { it.asJsonObject }

    internal fun doctor(id: String): JsonObject? =
        backend.data("content/doctors.json")!!.asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    private fun activeGoals(user: User): JsonArray = JsonArray()

    private fun plannedExaminations(user: User): JsonArray = JsonArray()

    companion object {
        const val PUSH = "/consent/consmgmt/ops/service/push-notification"
    }
}

private val gson = Gson()

/** A JSON object of the given members (values as Gson writes them). */
internal fun obj(vararg members: Pair<String, Any?>): JsonObject = JsonObject().apply {
    members.forEach { (k, v) -> add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }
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
