// Stand-in for the app's server (see Backend.kt): goals and challenges. The goals and their
// challenges come from stubs/backend/content/goals.json; which goals the user started and the
// sessions they marked (one a day, today or one of the six days before) are kept per user, and
// the goal and challenge states are computed from them: a challenge is completed when all its
// sessions are marked, a goal when enough of its challenges are, and it fails when its days run
// out before that.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

private const val MIXED = "/mixedgoals/api/v1"
private val SPORTS = "/userchallenge/api/v1/user-challenge-sports/health-goal"
private val MENTAL = "/mental-health/api/v1/user-challenge-mental/health-goal"
private val FOOD = "/challengesfoodie/api/v1/user-challenge-foodie/health-goal"

private fun Backend.goal(id: String?): JsonObject? = list("goals").firstOrNull { it.str("goalID") == id }

private fun JsonObject.challenges(): List<JsonObject> = getAsJsonArray("challenges").map { it.asJsonObject }

private fun JsonObject.sub(key: String): JsonObject = getAsJsonObject(key)

/** The goal's state in [record]: failed once its days ran out before it was completed. */
private fun Backend.state(record: JsonObject): String {
    val goal = goal(record.str("goalID")) ?: return record.str("state")
    if (record.str("state") == "active" && remainingDays(goal, record) < 0) record.addProperty("state", "failed")
    return record.str("state")
}

private fun remainingDays(goal: JsonObject, record: JsonObject?): Int =
    goal["maxDays"].asInt - (record?.let { ChronoUnit.DAYS.between(LocalDate.parse(it.str("startedOn")), LocalDate.now()).toInt() } ?: 0)

private fun User.record(goalId: String?): JsonObject? = goals.lastOrNull { it.str("goalID") == goalId }

private fun User.recordOf(call: Call): JsonObject? =
    call.param("goalDbId")?.let { db -> goals.firstOrNull { it.str("goalDbId") == db } }
        ?: call.param("challengeDBId")?.takeIf { it.isNotEmpty() }?.let { db ->
            goals.firstOrNull { r -> r.sub("challenges").entrySet().any { it.value.asJsonObject.str("dbId") == db } }
        }
        ?: record(call.param("cmsGoalId") ?: call.param("goalId"))

private fun completedCount(record: JsonObject) = record.sub("challenges").entrySet().count { it.value.asJsonObject.str("status") == "completed" }

private fun germanDate(date: String) = if (date.isEmpty()) "" else LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

private fun statusPill(status: String?) = when (status) { "active" -> "Läuft"; "completed" -> "Geschafft"; "failed" -> "Nicht geschafft"; else -> "" }

private fun Backend.goalDetail(user: User, goal: JsonObject, record: JsonObject?): JsonObject {
    val state = record?.let { state(it) } ?: if (user.goals.any { state(it) == "active" }) "anotherGoalActive" else "initial"
    return obj(
        "goalId" to goal.str("goalID"), "goalDbId" to record?.str("goalDbId").orEmpty(), "goalState" to state,
        "goalName" to goal.str("title"), "headerImage" to goal.str("image"), "headerPillText" to goal.str("goalType"),
        "pillList" to listOf(obj("title" to "${goal["points"].asInt} Punkte", "type" to "point"), obj("title" to "${goal["maxDays"].asInt} Tage", "type" to "days")),
        "shortIntroText" to goal.str("teaserText"), "teaserDescription" to goal.str("description"), "healthGoalSlogan" to goal.str("slogan"),
        "infoCardList" to goal["infoCards"], "remainingDays" to remainingDays(goal, record), "isExpired" to (state == "failed"),
        "disabledAssessment" to true, "isKomootSupported" to false, "findOutMoreLink" to "",
        "goalInfo" to obj("title" to goal.str("title"), "description" to goal.str("description"), "iconUrl" to ""),
        "goalCompletionInfo" to obj("minChallenges" to goal["minChallenges"], "maxDays" to goal["maxDays"]),
        "goalStatusDetails" to obj("challengeStatus" to when (state) { "completed" -> "success"; "failed" -> "failed"; else -> "pending" },
            "completedDate" to germanDate(record?.str("completedDate").orEmpty())),
        "challengeList" to goal.challenges().map { c ->
            val cr = record?.sub("challenges")?.get(c.str("challengeID"))?.asJsonObject
            val done = cr?.get("done")?.asInt ?: 0
            obj("challengeID" to c.str("challengeID"), "id" to cr?.str("dbId").orEmpty(), "title" to c.str("title"), "imageUrl" to c.str("image"),
                "infoItemList" to listOf(obj("title" to "${c["sessions"].asInt} Einheiten", "type" to "time")),
                "completedDate" to germanDate(cr?.str("completedDate").orEmpty()), "currentProgress" to done, "totalProgress" to c["sessions"],
                "progressBarTitle" to "$done von ${c["sessions"].asInt}", "statusPillText" to statusPill(cr?.str("status")),
                "status" to (cr?.str("status") ?: "inActive"), "validatorId" to c.str("validatorId"), "isRepeatable" to false)
        }
    )
}

private fun Backend.challengeDetail(goal: JsonObject, challenge: JsonObject, record: JsonObject?): JsonObject {
    val cr = record?.sub("challenges")?.get(challenge.str("challengeID"))?.asJsonObject
    val status = if (record != null && state(record) == "failed" && cr?.str("status") != "completed") "failed" else cr?.str("status") ?: "inActive"
    val done = cr?.get("done")?.asInt ?: 0
    val sessions = challenge["sessions"].asInt
    val activities = challenge.getAsJsonArray("activities").map { it.asJsonObject }
    val dates = cr?.getAsJsonArray("dates")?.map { it.asString }.orEmpty().sorted()
    // A running challenge can take a training for each of the last seven days that has none yet.
    val recapture = if (status != "active") emptyList() else (0L..6L).map { LocalDate.now().minusDays(it).toString() }.map { day ->
        obj("date" to day, "available" to (day !in dates), "reason" to if (day in dates) "Für diesen Tag ist schon ein Training eingetragen." else "")
    }
    return obj(
        "challengeStatus" to status, "id" to cr?.str("dbId").orEmpty(), "challengeUUID" to cr?.str("dbId").orEmpty(),
        "challengesDetailTitle" to challenge.str("title"),
        // Before the start a button starts it, while it runs a button records a training, and a
        // finished challenge, which can't be repeated, says so.
        "challengeActionStatus" to when (status) { "inActive" -> "button"; "active" -> "buttonWithCaption"; else -> "warningTextNonRepeatable" },
        "recaptureDates" to recapture,
        "pillList" to listOf(obj("title" to "$sessions Einheiten", "type" to "info")),
        "infoCard" to obj("title" to challenge.str("title"), "description" to challenge.str("description"), "imageURL" to challenge.str("image"),
            "activityId" to activities.first().str("activityId")),
        "challengeStatusDetails" to obj("completionStatus" to when (status) { "completed" -> "success"; "failed" -> "failed"; else -> "pending" },
            "completedDate" to germanDate(cr?.str("completedDate").orEmpty())),
        "segmentControl" to listOf("Übungen", "Fortschritt"),
        "tab1" to obj("title" to "Übungen", "description" to challenge.str("description"), "infoCardList" to emptyList<Any>(),
            "activityId" to activities.first()["activityId"], "thumbnailList" to activities.map {
                obj("activityId" to it["activityId"], "thumbnailId" to "t${it.str("activityId")}", "title" to it.str("title"), "additionalText" to it.str("duration"),
                    "description" to it.str("description"), "isWearableRequired" to false, "thumbnailImage" to "",
                    "imageURL" to emptyList<String>(), "videoURL" to emptyList<String>())
            }),
        "tab2" to (1..sessions).map { i ->
            obj("title" to "Einheit $i", "activityId" to activities.first().str("activityId"), "caption" to dates.getOrNull(i - 1)?.let { germanDate(it) }.orEmpty(),
                "isItemLocked" to (status != "active" || i > done + 1), "iconURL" to "", "activityUUID" to "", "thumbnailId" to "t${activities.first().str("activityId")}",
                "completionState" to if (i <= done) "success" else "ready", "isRecaptureEnabled" to false)
        },
        "findOutMoreLink" to "", "validatorId" to challenge.str("validatorId"), "isRepeatable" to false, "isKomootSupported" to false,
        // A reset answers with this object too; the app reads only its success there.
        "success" to true
    )
}

/** The user's started goals that are still running, as the transactions list them. */
internal fun Backend.activeGoals(user: User): List<JsonObject> = user.goals.filter { state(it) == "active" }.mapNotNull { r ->
    val goal = goal(r.str("goalID")) ?: return@mapNotNull null
    obj("challengeType" to goal.str("goalType"), "goalID" to goal.str("goalID"), "goalDbId" to r.str("goalDbId"), "goalState" to "progress",
        "title" to goal.str("title"), "description" to goal.str("teaserText"), "currentProgress" to completedCount(r),
        "totalProgress" to goal["minChallenges"], "progressBarTitle" to "${completedCount(r)} von ${goal["minChallenges"].asInt}",
        "numberOfPoints" to goal.str("points"), "imageUrl" to goal.str("image"),
        "activeChallenges" to r.sub("challenges").entrySet().filter { it.value.asJsonObject.str("status") == "active" }.map { (id, c) ->
            obj("cmsId" to id, "dbId" to c.asJsonObject.str("dbId"), "state" to "active",
                "title" to goal.challenges().first { it.str("challengeID") == id }.str("title"))
        })
}

/**
 * The user's goals that ended, completed or failed when their days ran out, as the history
 * entries (type de.quadetia.pro.challenge) that Verlauf shows as goal cards: a failed goal ended
 * on its last day.
 */
internal fun Backend.goalHistory(user: User): List<JsonObject> = user.goals.filter { state(it) != "active" }.mapNotNull { r ->
    val goal = goal(r.str("goalID")) ?: return@mapNotNull null
    val ended = r.str("completedDate").ifEmpty { LocalDate.parse(r.str("startedOn")).plusDays(goal["maxDays"].asLong).toString() }
    val image = goal.str("image")
    obj("id" to "goal-${r.str("goalDbId")}", "type" to "de.quadetia.pro.challenge", "pluginId" to "de.quadetia.pro.challenge",
        "userId" to user.id, "date" to ended, "isActive" to false, "goalID" to goal.str("goalID"), "goalDbID" to r.str("goalDbId"),
        "goalType" to goal.str("goalType"), "goalState" to state(r), "title" to goal.str("title"), "teaserText" to goal.str("teaserText"),
        "imageUrl" to image, "headerImage" to obj("largeUrl" to image, "smallUrl" to image, "thinUrl" to image),
        "completedDate" to ended, "statusPillText" to statusPill(state(r)), "numberOfPoints" to goal["points"],
        "currentProgress" to completedCount(r), "totalProgress" to goal["minChallenges"],
        "progressBarTitle" to "${completedCount(r)} von ${goal["minChallenges"].asInt}")
}

/** The user's reminders: the trainings of their active challenges. */
internal fun Backend.goalReminders(user: User): List<JsonObject> = activeGoals(user).flatMap { g ->
    g.getAsJsonArray("activeChallenges").map {
        obj("pluginID" to "de.quadetia.pro.challenge", "title" to "Training eintragen", "description" to it.asJsonObject.str("title"),
            "type" to "challenge", "infoLinkUrl" to "",
            "deeplinkUrl" to "navidapro://challenge/detail?goal_id=${g.str("goalID")}&challenge_id=${it.asJsonObject.str("cmsId")}&challenge_db_id=${it.asJsonObject.str("dbId")}")
    }
}

internal fun Backend.goalRoutes() {
    fun listed(goal: JsonObject, record: JsonObject?): JsonObject {
        val state = record?.let { state(it) }
        val done = record?.let { completedCount(it) } ?: 0
        return obj("goalID" to goal.str("goalID"), "goalDbID" to record?.str("goalDbId").orEmpty(),
            "goalState" to when (state) { null -> "inActive"; "active" -> "progress"; else -> state },
            "title" to goal.str("title"), "teaserText" to goal.str("teaserText"), "description" to goal.str("teaserText"),
            "imageUrl" to goal.str("image"), "headerImage" to obj("largeUrl" to goal.str("image"), "smallUrl" to goal.str("image"), "thinUrl" to goal.str("image")),
            "statusPillText" to "", "remainingDays" to remainingDays(goal, record), "completedDate" to record?.str("completedDate").orEmpty(),
            "progressBarInfo" to obj("completedChallenges" to done, "totalChallenges" to goal["minChallenges"], "progressBarTitle" to "$done von ${goal["minChallenges"].asInt}"),
            "currentProgress" to done, "totalProgress" to goal["minChallenges"], "progressBarTitle" to "$done von ${goal["minChallenges"].asInt}",
            "pillLeftTitle" to "${goal["points"].asInt} Punkte", "pillRightTitle" to "${goal["maxDays"].asInt} Tage",
            "numberOfPoints" to goal["points"], "bonusPoint" to goal["points"])
    }

    onUser("GET", "$MIXED/goal/overview") { _, user ->
        val started = user.goals.filter { state(it) != "failed" }
        Reply.json(obj("activeGoals" to started.mapNotNull { r -> goal(r.str("goalID"))?.let { listed(it, r) } },
            "inactiveGoals" to list("goals").filter { g -> started.none { it.str("goalID") == g.str("goalID") } }.map { listed(it, null) }))
    }
    for ((path, type) in listOf(SPORTS to "Sports", MENTAL to "Mental", FOOD to "Food")) {
        onUser("GET", "$path/goal-overview") { _, user ->
            val goals = list("goals").filter { it.str("goalType") == type }
            val records = user.goals.filter { r -> goals.any { it.str("goalID") == r.str("goalID") } }
            fun group(title: String, items: List<JsonObject>) = obj("headerTitle" to title, "goals" to items)
            Reply.json(obj(
                "activeGoals" to group("Aktive Ziele", records.filter { state(it) == "active" }.map { listed(goal(it.str("goalID"))!!, it) }),
                "inactiveGoals" to group("Weitere Ziele", goals.filter { g -> records.none { it.str("goalID") == g.str("goalID") && state(it) == "active" } }.map { listed(it, null) }),
                "historyGoals" to group("Verlauf", records.filter { state(it) != "active" }.map { listed(goal(it.str("goalID"))!!, it) }),
                "faqLink" to "", "showPopUp" to false))
        }
    }

    for (path in listOf("$MIXED/goal/detail", "$SPORTS/goals-detail", "$MENTAL/goals-detail", "$FOOD/goals-detail")) onUser("GET", path) { call, user ->
        val record = user.recordOf(call)
        val goal = goal(record?.str("goalID") ?: call.param("cmsGoalId") ?: call.param("goalId")) ?: return@onUser Reply.notFound()
        Reply.json(goalDetail(user, goal, record))
    }
    for (path in listOf("$MIXED/goal/start", "$MENTAL/userlevel/start", "$FOOD/userlevel/start")) onUser("POST", path) { call, user ->
        val goal = goal(call.json().asJsonObject.str("healthGoalId").ifEmpty { call.param("goalId").orEmpty() }) ?: return@onUser Reply.notFound()
        user.record(goal.str("goalID"))?.takeIf { state(it) == "active" }?.let { return@onUser Reply.json(goalDetail(user, goal, it)) }
        // The goal detail loads itself here too, naming the goal in goalId: it gets the goal as it
        // stands. The starts (with the assessment's level or without one) leave goalId out.
        if (path == "$MIXED/goal/start" && call.param("goalId") != null) return@onUser Reply.json(goalDetail(user, goal, user.record(goal.str("goalID"))))
        val record = obj("goalDbId" to "${user.nextId++}", "goalID" to goal.str("goalID"), "state" to "active", "startedOn" to LocalDate.now().toString(),
            "completedDate" to "", "level" to call.json().asJsonObject.str("userLevel"),
            "challenges" to JsonObject().apply { goal.challenges().forEach { add(it.str("challengeID"), obj("dbId" to "${user.nextId++}", "status" to "inActive", "done" to 0, "dates" to emptyList<String>())) } })
        user.goals += record
        Reply.json(goalDetail(user, goal, record))
    }
    onUser("GET", "$MIXED/goal/reset") { call, user ->
        val record = user.recordOf(call) ?: return@onUser Reply.notFound()
        user.goals -= record
        Reply.json(goalDetail(user, goal(record.str("goalID"))!!, null))
    }
    onUser("GET", "$MIXED/goal/restart") { call, user ->
        val goal = goal(call.param("cmsGoalId")) ?: return@onUser Reply.notFound()
        user.goals.removeAll { it.str("goalID") == goal.str("goalID") && state(it) == "active" }
        val record = obj("goalDbId" to "${user.nextId++}", "goalID" to goal.str("goalID"), "state" to "active", "startedOn" to LocalDate.now().toString(),
            "completedDate" to "", "challenges" to JsonObject().apply { goal.challenges().forEach { add(it.str("challengeID"), obj("dbId" to "${user.nextId++}", "status" to "inActive", "done" to 0, "dates" to emptyList<String>())) } })
        user.goals += record
        Reply.json(goalDetail(user, goal, record))
    }

    /** The challenge a call names, in the goal record it belongs to. */
    fun challengeOf(call: Call, user: User): Triple<JsonObject, JsonObject, JsonObject?>? {
        val record = user.recordOf(call)
        val goal = goal(record?.str("goalID") ?: call.param("cmsGoalId") ?: call.param("goalId")) ?: return null
        val id = call.param("cmsChallengeId") ?: call.param("challengeId")
            ?: record?.sub("challenges")?.entrySet()?.firstOrNull { it.value.asJsonObject.str("dbId") == call.param("challengeDBId") }?.key
        val challenge = goal.challenges().firstOrNull { it.str("challengeID") == id } ?: return null
        return Triple(goal, challenge, record)
    }
    for (path in listOf("$MIXED/challenge/detail", "$SPORTS/challenge-detail", "$MENTAL/challenge-detail", "$FOOD/challenge-detail")) onUser("GET", path) { call, user ->
        val (goal, challenge, record) = challengeOf(call, user) ?: return@onUser Reply.notFound()
        Reply.json(challengeDetail(goal, challenge, record))
    }
    fun change(path: String, update: (JsonObject, JsonObject, JsonObject, Call) -> Unit) = onUser("GET", path) { call, user ->
        val (goal, challenge, record) = challengeOf(call, user) ?: return@onUser Reply.notFound()
        if (record == null || state(record) != "active") return@onUser Reply.json(obj("message" to "Das Ziel läuft nicht."), 409)
        update(goal, challenge, record.sub("challenges").sub(challenge.str("challengeID")), call)
        if (completedCount(record) >= goal["minChallenges"].asInt) {
            record.addProperty("state", "completed")
            record.addProperty("completedDate", LocalDate.now().toString())
        }
        Reply.json(challengeDetail(goal, challenge, record))
    }
    for (path in listOf("$MIXED/challenge/start", "$SPORTS/challenge/session/start", "$MENTAL/challenge/session/start", "$FOOD/challenge/session/start")) {
        change(path) { _, _, c, _ -> if (c.str("status") == "inActive") c.addProperty("status", "active") }
    }
    for (path in listOf("$MIXED/exercise/mark", "$FOOD/session/challenge/session/exercise/mark")) change(path) { _, challenge, c, call ->
        if (c.str("status") != "active") return@change
        val date = call.param("captureDate")?.take(10)?.takeIf { it.isNotEmpty() } ?: LocalDate.now().toString()
        // One training a day counts, at once: no fitness tracker checks a challenge's trainings here.
        if (c.getAsJsonArray("dates").any { it.asString == date }) return@change
        c.getAsJsonArray("dates").add(date)
        c.addProperty("done", c["done"].asInt + 1)
        if (c["done"].asInt >= challenge["sessions"].asInt) {
            c.addProperty("status", "completed")
            c.addProperty("completedDate", LocalDate.now().toString())
        }
    }
    fun clear(c: JsonObject, status: String) {
        c.addProperty("status", status)
        c.addProperty("done", 0)
        c.addProperty("completedDate", "")
        c.add("dates", json(emptyList<String>()))
    }
    change("$MIXED/challenge/reset") { _, _, c, _ -> clear(c, "inActive") }
    change("$MIXED/challenge/restart") { _, _, c, _ -> clear(c, "active") }

    for ((path, type) in listOf("$MIXED/completedgoal" to null, "$MENTAL/completedgoal" to "Mental", "$SPORTS/completedgoal" to "Sports")) {
        onUser("GET", path) { _, user ->
            Reply.json(obj("isBonusAppActivated" to true, "completedGoals" to user.goals.filter { state(it) == "completed" }.mapNotNull { r ->
                goal(r.str("goalID"))?.takeIf { type == null || it.str("goalType") == type }?.let { g ->
                    obj("title" to g.str("title"), "description" to g.str("teaserText"), "imageUrl" to g.str("image"),
                        "completedDate" to r.str("completedDate"), "completedDateText" to "Geschafft am ${germanDate(r.str("completedDate"))}",
                        "bonusPointValue" to g["points"], "bonusPointPillText" to "${g["points"].asInt} Punkte", "bonusPointStatusText" to "Gutgeschrieben",
                        "bonusPointTransferStatus" to "Completed", "durationPillText" to "${g["maxDays"].asInt} Tage", "proficiencyLevel" to r.str("level"))
                }
            }))
        }
    }
    onUser("GET", "$MIXED/completedchallenges", guest = obj("completedChallenges" to JsonArray())) { _, user ->
        Reply.json(obj("completedChallenges" to user.goals.flatMap { r ->
            r.sub("challenges").entrySet().map { it.value.asJsonObject }.filter { it.str("status") == "completed" }
                .map { obj("id" to it.str("dbId"), "challengeStatus" to "completed", "completedDate" to it.str("completedDate")) }
        }))
    }
    onUser("GET", "$MIXED/goal/summary", guest = JsonArray()) { _, user ->
        Reply.json(user.goals.mapNotNull { r ->
            val goal = goal(r.str("goalID")) ?: return@mapNotNull null
            obj("goalID" to goal.str("goalID"), "goalDbID" to r.str("goalDbId"), "goalType" to goal.str("goalType"), "title" to goal.str("title"),
                "goalState" to state(r).let { if (it == "active") "progress" else it },
                "updatedTimestamp" to (r.str("completedDate").ifEmpty { r.str("startedOn") } + "T00:00:00+01:00"),
                "challenges" to goal.challenges().map { c ->
                    val cr = r.sub("challenges").sub(c.str("challengeID"))
                    obj("challengeId" to c.str("challengeID"), "challengeDbId" to cr.str("dbId"), "title" to c.str("title"),
                        "status" to cr.str("status").replaceFirstChar { it.uppercase() })
                })
        })
    }
    onUser("GET", "/common/api/v1/user-common/reminders") { _, user -> Reply.json(obj("reminders" to goalReminders(user))) }
    onUser("GET", "/bonus/api/v1/bonus/userBonusTransfer") { _, user -> Reply.json(obj("TransferStatus" to user.goals.any { state(it) == "completed" })) }
    onUser("GET", "/bonus/api/v1/bonus/policyStatus") { _, _ -> Reply.json(obj("participate_bonus" to true, "isBonusInterfaceAvailable" to true)) }
    onUser("PUT", "$MIXED/goal/bonus/popup/update") { _, _ -> Reply.json(obj("success" to true)) }
    onUser("GET", "$MIXED/vouchers/assigned") { _, user -> Reply.json(obj("voucherCode" to "TOUR-${user.id.uppercase()}")) }
    onUser("GET", "/mental-health/api/v1/user-uuid") { _, user ->
        Reply.json(obj("uuid" to user.id, "token" to "", "firstName" to user.profile.str("firstName")))
    }
    onUser("GET", "/mental-health/api/v1/user/availability") { _, _ -> Reply.json(obj("available_users_count" to 1)) }
    on("GET", "/common/api/v1/user-common/faq") { call ->
        list("faq").firstOrNull { it.str("id") == call.param("identifier") }?.let { Reply.json(it) } ?: Reply.notFound()
    }
}
