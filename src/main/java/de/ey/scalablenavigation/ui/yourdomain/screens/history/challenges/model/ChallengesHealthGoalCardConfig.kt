/*
 * Turns a raw state string into a GoalState and then into the matching OCHealthGoalCardState
 * object. The output of parseGoalState fits the input of toCardState directly, and neither
 * function keeps any state.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.challenges.model

import de.ey.opencontract.uicomponents.healthgoalcard.BonusCompleted
import de.ey.opencontract.uicomponents.healthgoalcard.BonusTransfer
import de.ey.opencontract.uicomponents.healthgoalcard.CheckPending
import de.ey.opencontract.uicomponents.healthgoalcard.Completed
import de.ey.opencontract.uicomponents.healthgoalcard.CompletedWithoutBonus
import de.ey.opencontract.uicomponents.healthgoalcard.Failed
import de.ey.opencontract.uicomponents.healthgoalcard.Inactive
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardState
import de.ey.opencontract.uicomponents.healthgoalcard.Progress

import kotlinx.serialization.json.Json

// A missing or unknown state is treated as "failed"; the raw value is quoted so it decodes as a JSON string.
public fun parseGoalState(rawState: String?): GoalState =
    runCatching { Json { isLenient = true }.decodeFromString(GoalState.serializer(), "\"${rawState ?: "failed"}\"") }.getOrDefault(GoalState.failed)

/**
 * The when has no else branch, so a new GoalState constant will not compile until it is mapped
 * here. Each constant maps to the object of the same name.
 */
public fun toCardState(goalState: GoalState): OCHealthGoalCardState =
    when (goalState) {
        GoalState.progress -> Progress
        GoalState.inActive -> Inactive
        GoalState.checkPending -> CheckPending
        GoalState.completed -> Completed
        GoalState.completedWithoutBonus -> CompletedWithoutBonus
        // Null or unparseable input to parseGoalState also ends up here, so bad data shows as a
        // Failed card.
        GoalState.failed -> Failed
        GoalState.bonusTransfer -> BonusTransfer
        GoalState.bonusCompleted -> BonusCompleted
    }
