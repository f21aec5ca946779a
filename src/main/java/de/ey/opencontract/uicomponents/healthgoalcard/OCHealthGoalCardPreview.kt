/*
 * Builds one sample card configuration and renders each health goal card state composable with it,
 * one annotated function per state, so the device preview tooling shows every state side by side.
 * The configuration goes in unchanged, so any visual difference between previews comes from the
 * state composable alone.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import org.jetbrains.compose.resources.painterResource

/**
 * Returns a new configuration on each call, so previews never share an instance. Progress is 2 of
 * 5, which matches the goal summary text. The icon slots are composable lambdas that are passed
 * along without being invoked here.
 */
fun sampleConfiguration() = OCHealthGoalCardConfiguration(
    teaserText = "Lorem Ipsum is simply dummy text of the printing and typesetting industry. " +
            "Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, " +
            "when an unknown printer took a galley of type and scrambled it to make a type " +
            "specimen book. It has survived not only five centuries, but also the leap " +
            "into electronic typesetting, remaining essentially unchanged. It was " +
            "popularised in the 1960s with the release of Letraset sheets containing " +
            "Lorem Ipsum passages, and more recently with desktop publishing software " +
            "like Aldus PageMaker including versions of Lorem Ipsum.",
    pillTitleLeft = "1500 Punkte",
    pillTitleRight = "1800 Punkte",
    pillLeftLeadIcon = { Image(painterResource(Res.drawable.ic_11), contentDescription = null) },
    pillRightLeadIcon = { Image(painterResource(Res.drawable.ic_agenda), contentDescription = null) },
    completionDate = "20-09-2023",
    currentProgress = 2f,
    totalProgress = 5f,
    numberOfPoints = 10,
    statusPillText = "Pill text",
    goalSummaryText = "2 von 5 Challenges geschafft",
    bonusCardText = "1500 Punkte erfolgreich an Musterkasse Bonus-App übermittelt",
)

/**
 * Each preview wraps its card in OCTheme and passes the same configuration, so previews
 * differ only in the state composable.
 */
@DevicePreviews
@Composable
fun OCHealthGoalCardInactivePreviewOld() = OCTheme {
    OCHealthGoalCardInactive(
        config = sampleConfiguration(),
    )
}

@DevicePreviews
@Composable
fun OCHealthGoalCardDoneNoBonusPreviewOld() = OCTheme {
    OCHealthGoalCardDoneNoBonus(
        config = sampleConfiguration(),
    )
}

@DevicePreviews
@Composable
fun OCHealthGoalCardFailedPreviewOld() = OCTheme {
    OCHealthGoalCardFailed(
        config = sampleConfiguration(),
    )
}

@DevicePreviews
@Composable
fun OCHealthGoalCardCompletedPreviewOld() = OCTheme {
    // The completed card is the only state here that takes flags beyond the config. This
    // combination shows the variant where the check succeeded, nothing is pending and the card is
    // clickable.
    OCHealthGoalCardCompleted(
        checkSuccessful = true,
        checkPending = false,
        clickable = true,
        config = sampleConfiguration(),
    )
}

@DevicePreviews
@Composable
fun OCHealthGoalCardBonusTransferPreviewOld() = OCTheme {
    OCHealthGoalCardBonusTransfer(
        config = sampleConfiguration(),
    )
}

@DevicePreviews
@Composable
fun OCHealthGoalCardProgressPreviewOld() = OCTheme {
    OCHealthGoalCardProgress(
        config = sampleConfiguration(),
    )
}

/**
 * The check-pending state has its own composable. It is not the completed card with checkPending
 * set to true, so changes to one do not carry over to the other.
 */
@DevicePreviews
@Composable
fun OCHealthGoalCardCheckPendingPreviewOld() = OCTheme {
    OCHealthGoalCardCheckPending(
        config = sampleConfiguration(),
    )
}

@DevicePreviews
@Composable
fun OCHealthGoalCardBonusCompletedPreviewOld() = OCTheme {
    OCHealthGoalCardBonusCompleted(
        config = sampleConfiguration(),
    )
}
