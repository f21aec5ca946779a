/*
 * Keeps eight composable lambdas as top-level values, so each is built once and then reused
 * wherever it is referenced. Six of them render OCHealthGoalCard2 with sampleSmallConfiguration
 * and a click handler that does nothing; they differ only in the card state passed in. One lambda
 * is empty, and one draws a trophy icon.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.R

val `lambda-1`: @Composable (() -> Unit) = {
    OCHealthGoalCard2(
        healthGoal = sampleSmallConfiguration(),
        healthGoalCardState = Inactive,
        onCardClick = {}
    )
}

val `lambda-2`: @Composable (() -> Unit) = { OCHealthGoalCard2(
    healthGoal = sampleSmallConfiguration(),
    healthGoalCardState = Progress,
    onCardClick = {}
) }

val `lambda-3`: @Composable (() -> Unit) = { OCHealthGoalCard2(
    healthGoal = sampleSmallConfiguration(),
    healthGoalCardState = CheckPending,
    onCardClick = {}
) }

val `lambda-4`: @Composable (() -> Unit) = { OCHealthGoalCard2(
    healthGoal = sampleSmallConfiguration(),
    healthGoalCardState = Completed,
    onCardClick = {}
) }

val `lambda-5`: @Composable (() -> Unit) = { OCHealthGoalCard2(
    healthGoal = sampleSmallConfiguration(),
    healthGoalCardState = CompletedWithoutBonus,
    onCardClick = {}
) }

val `lambda-6`: @Composable (() -> Unit) = { OCHealthGoalCard2(
    healthGoal = sampleSmallConfiguration(),
    healthGoalCardState = Failed,
    onCardClick = {}
) }

/**
 * Composes nothing, for a slot that must be filled but should stay blank.
 */
val `lambda-7`: @Composable (() -> Unit) = { }

/**
 * Color.Unspecified leaves the drawable's own colours untinted; the null description makes
 * accessibility services skip this 12 dp icon.
 */
val `lambda-8`: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.piece_trophy),
        contentDescription = null,
        Modifier.size(12.dp),
        tint = Color.Unspecified
    )
}
