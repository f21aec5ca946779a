package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.R

/**
 * Each lambda renders the small sample card in a different state with a no-op click, so the states
 * can be compared side by side.
 */
val `lambda-1`: @Composable (() -> Unit) = {
    healthGoalCard(
        configuration = sampleSmallConfiguration(),
        state = Inactive,
        onClick = {}
    )
}

val `lambda-2`: @Composable (() -> Unit) = { healthGoalCard(
    configuration = sampleSmallConfiguration(),
    state = Progress,
    onClick = {}
) }

val `lambda-3`: @Composable (() -> Unit) = { healthGoalCard(
    configuration = sampleSmallConfiguration(),
    state = CheckPending,
    onClick = {}
) }

val `lambda-4`: @Composable (() -> Unit) = { healthGoalCard(
    configuration = sampleSmallConfiguration(),
    state = Completed,
    onClick = {}
) }

val `lambda-5`: @Composable (() -> Unit) = { healthGoalCard(
    configuration = sampleSmallConfiguration(),
    state = CompletedWithoutBonus,
    onClick = {}
) }

val `lambda-6`: @Composable (() -> Unit) = { healthGoalCard(
    configuration = sampleSmallConfiguration(),
    state = Failed,
    onClick = {}
) }

/**
 * Renders nothing.
 */
val `lambda-7`: @Composable (() -> Unit) = { }

/**
 * Color.Unspecified keeps the trophy drawable's own colours instead of tinting it; a null
 * contentDescription marks the icon as decorative for accessibility.
 */
val `lambda-8`: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.piece_trophy),
        contentDescription = null,
        Modifier.size(12.dp),
        tint = Color.Unspecified
    )
}
