/*
 * Builds a sample configuration for the Small variant of the second card type and renders six
 * state composables with it under device previews. The configuration nests info-item
 * configurations for the illustrations, tag, info rows and partner line, plus a progress-bar
 * configuration. Every preview gets a fresh copy from the builder.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.utilities.OCInfoItemConfiguration
import org.jetbrains.compose.resources.painterResource

/**
 * Two of the three illustration items are identical lingonberry entries with a background color.
 * The third omits bgColor and so takes its default, letting the preview show both cases. The info
 * rows pass no icon and set isLeading to true, while the tag and partner set it to false. Progress
 * is 2 of 4, and the progress text keeps its X and Y placeholders rather than those numbers.
 */
fun sampleSmallConfiguration() =
    OCHealthGoalCardConfiguration2(
        type = OCHealthGoalCardType2.Small(
            teaserText = "Stärke und stabilisiere mit unseren Challenges langfristig Deine Muskulatur.",
            completionDateText = "Erledigt am XX.XX.XXXX",
            bonusPointText = "[X] Punkte werden aktuell in die Bonus App übertragen. Das kann einige Momente dauern."
        ),
        illustration = listOf(
            OCInfoItemConfiguration(
                { Image(painterResource(Res.drawable.lingonberries), contentDescription = null) },
                text = "Ernährung",
                bgColor = "#E8F4F0"
            ),
            OCInfoItemConfiguration(
                { Image(painterResource(Res.drawable.lingonberries), contentDescription = null) },
                text = "Ernährung",
                bgColor = "#E8F4F0"
            ),
            OCInfoItemConfiguration(
                { Image(painterResource(Res.drawable.biceps_flex), contentDescription = null) },
                text = "Ernährung"
            )
        ),
        title = "Title",
        tag = OCInfoItemConfiguration(
            { Image(painterResource(Res.drawable.info), contentDescription = null) },
            text = "Läuft noch 36 Tage",
            isLeading = false
        ),
        info = listOf(
            OCInfoItemConfiguration(
                text = "Goal info item 1",
                isLeading = true
            ),
            OCInfoItemConfiguration(
                text = "Goal info item 2",
                isLeading = true
            )
        ),
        partner = OCInfoItemConfiguration(
            text = "In Kooperation mit",
            isLeading = false
        ),
        progress = OCGoalProgressBarConfiguration2(
            currentProgress = 2f,
            totalProgress = 4f,
            progressText = "X von Y Challenges"
        ),
        primaryButtonTitle = "",
)

@DevicePreviews
@Composable
fun OCHealthGoalCardInactiveSmallPreview() = OCTheme {
    // All six previews call the same builder, so each differs only in which state composable draws
    // the card.
    OCHealthGoalCardInactive2(config = sampleSmallConfiguration())
}

@DevicePreviews
@Composable
fun OCHealthGoalCardProgressSmallPreview() = OCTheme {
    OCHealthGoalCardProgress2(config = sampleSmallConfiguration())
}

@DevicePreviews
@Composable
fun OCHealthGoalCardCheckPendingSmallPreview() = OCTheme {
    OCHealthGoalCardCheckPending2(config = sampleSmallConfiguration())
}

@DevicePreviews
@Composable
fun OCHealthGoalCardDoneNoBonusSmallPreview() = OCTheme {
    OCHealthGoalCardDoneNoBonus2(config = sampleSmallConfiguration())
}

@DevicePreviews
@Composable
fun OCHealthGoalCardFailedSmallPreview() = OCTheme {
    OCHealthGoalCardFailed2(config = sampleSmallConfiguration())
}

@DevicePreviews
@Composable
fun OCHealthGoalCardCompletedSmallPreview() = OCTheme {
    OCHealthGoalCardCompleted2(config = sampleSmallConfiguration())
}
