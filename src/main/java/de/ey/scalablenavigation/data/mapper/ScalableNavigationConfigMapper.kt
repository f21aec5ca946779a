/*
 * Builds a challenge goal detail route from an active goal and resolves nullable localization
 * keys.
 */
package de.ey.scalablenavigation.data.mapper

import de.ey.commons.models.UserTransactions
import de.ey.opencontract.module.localization.resolveLocalizedString

fun buildGoalDetailUrl(recent: UserTransactions.Active.Goal): String {
    val state = recent.challengeType
    val typeMap = mapOf(
        "foodie" to "food",
        "sport" to "sports",
        "mental" to "mental",
        "mixed" to "mixed"
    )
    // Unknown types pass through, so "foodie" becomes "food" but "yoga" stays "yoga".
    val goalType = typeMap[state] ?: state
    return "challenge/goal_detail?goal_id=${recent.goalID}&goal_type=$goalType&goal_db_id=${recent.goalDbId}&goal_state=${recent.goalState}"
}

/**
 * A null key yields an empty string without any lookup.
 */
fun localizeOrEmpty(key: String?): String {
    return if (key != null) key.resolveLocalizedString(null, null) else ""
}
