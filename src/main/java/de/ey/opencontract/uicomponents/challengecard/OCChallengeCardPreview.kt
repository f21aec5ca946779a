/*
 * Provides five Compose previews of the challenge card, each annotated with DevicePreviews and
 * wrapped in OCTheme, plus factories for sample information rows and a sample configuration. The
 * Showkase entries in this package call the completed, failed and inactive previews by function
 * name, so renaming those functions means updating the entries as well.
 */
package de.ey.opencontract.uicomponents.challengecard

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import java.util.ArrayList

@DevicePreviews
@Composable
fun OCChallengeCardCheckPendingPreview() {
    // Each preview wraps its content in OCTheme so the card renders under the app theme.
    OCTheme {
        checkPendingLongTitleContent()
    }
}

@DevicePreviews
@Composable
fun OCChallengeCardCompletedPreview() {
    OCTheme {
        completedCardContent()
    }
}

@DevicePreviews
@Composable
fun OCChallengeCardActivePreview() {
    OCTheme {
        activeCardContent()
    }
}

@DevicePreviews
@Composable
fun OCChallengeCardInActivePreview() {
    OCTheme {
        inactiveCardContent()
    }
}

@DevicePreviews
@Composable
fun OCChallengeCardFailedPreview() {
    OCTheme {
        failedCardContent()
    }
}

/**
 * Builds a new mutable list of three sample rows in a fixed order (duration, schedule, equipment),
 * each pairing a drawable resource with German display text.
 */
fun createInformationModels(): ArrayList<OCChallengeInformationModel> {
    val listOfInformation: ArrayList<OCChallengeInformationModel> = arrayListOf()
    listOfInformation.add(
        OCChallengeInformationModel(
            icon = R.drawable.ic_placeholderegold1234,
            informationText = "20-40 Min. pro Übung"
        )
    )

    listOfInformation.add(
        OCChallengeInformationModel(
            icon = R.drawable.calendar_year,
            informationText = "14 Tage, 1 x tägl."
        )
    )

    listOfInformation.add(
        OCChallengeInformationModel(
            icon = R.drawable.egypt_pyramid,
            informationText = "Fitness-Armband benötigt"
        )
    )
    return listOfInformation
}

/**
 * Arguments are positional in constructor order; currentProgress 2.0 over totalProgress 5.0 gives
 * a ratio of 0.4, which matches the title text "2 von 5".
 */
fun createSampleConfiguration(): OCChallengeCardConfiguration =
    OCChallengeCardConfiguration("20-09-2023", 2.0f, 5.0f, "Task Type", "Pill text", "2 von 5 Trainings erfasst", "Erledigt am")
