/*
 * Preview composables that render OCExaminationCard with fixed sample text, each inside OCTheme
 * and with a no-op onClick. Together they pair each of the four state objects shown with both card
 * types. The title and description literals are the same in every function, and description
 * carries a date only as plain text, so any visual difference comes from cardState and cardType
 * alone.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Passes the same arguments as OCExaminationCardDueSoonSmallPreview, so both render an identical
 * card.
 */
@DevicePreviews
@Composable
fun OCExaminationCardCheckPendingSmallPreview() {
    OCTheme {
        OCExaminationCard(
            title = "Hauptuntersuchung nach MB M 223.7-10",
            description = "25.10.2022",
            cardState = DueSoon,
            cardType = OCExaminationCardSmall,
            onClick = {}
        )
    }
}

/**
 * examinationCardSmallOverdueComponent calls this function by name in its content lambda, so
 * renaming it means updating that entry.
 */
@DevicePreviews
@Composable
fun OCExaminationCardOverdueSmallPreview() {
    OCTheme {
        OCExaminationCard(
            title = "Hauptuntersuchung nach MB M 223.7-10",
            description = "25.10.2022",
            cardState = OverDue,
            cardType = OCExaminationCardSmall,
            onClick = {}
        )
    }
}

/**
 * Large counterpart of the CheckPending preview, again using DueSoon as its state.
 */
@DevicePreviews
@Composable
fun OCExaminationCardCheckPendingLargePreview() {
    OCTheme {
        OCExaminationCard(
            title = "Hauptuntersuchung nach MB M 223.7-10",
            description = "25.10.2022",
            cardState = DueSoon,
            cardType = OCExaminationCardLarge,
            onClick = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCExaminationCardOverdueLargePreview() {
    OCTheme {
        OCExaminationCard(
            title = "Hauptuntersuchung nach MB M 223.7-10",
            description = "25.10.2022",
            cardState = OverDue,
            cardType = OCExaminationCardLarge,
            onClick = {}
        )
    }
}

/**
 * Wrapped by examinationCardSmallDueSoonComponent, which lists it under the Examination Card group
 * in the Showkase browser.
 */
@DevicePreviews
@Composable
fun OCExaminationCardDueSoonSmallPreview() {
    OCTheme {
        OCExaminationCard(
            title = "Hauptuntersuchung nach MB M 223.7-10",
            description = "25.10.2022",
            cardState = DueSoon,
            cardType = OCExaminationCardSmall,
            onClick = {}
        )
    }
}

/**
 * examinationCardSmallDueLaterComponent calls this preview with no arguments, so it has to stay
 * parameterless.
 */
@DevicePreviews
@Composable
fun OCExaminationCardDueLaterSmallPreview() {
    OCTheme {
        OCExaminationCard(
            title = "Hauptuntersuchung nach MB M 223.7-10",
            description = "25.10.2022",
            cardState = DueLater,
            cardType = OCExaminationCardSmall,
            onClick = {}
        )
    }
}

/**
 * Done at small size, shown in Showkase through examinationCardSmallDoneComponent.
 */
@DevicePreviews
@Composable
fun OCExaminationCardDoneSmallPreview() {
    OCTheme {
        OCExaminationCard(
            title = "Hauptuntersuchung nach MB M 223.7-10",
            description = "25.10.2022",
            cardState = Done,
            cardType = OCExaminationCardSmall,
            onClick = {}
        )
    }
}

/**
 * Same state and strings as the small DueSoon preview; only cardType changes to
 * OCExaminationCardLarge.
 */
@DevicePreviews
@Composable
fun OCExaminationCardDueSoonLargePreview() {
    OCTheme {
        OCExaminationCard(
            title = "Hauptuntersuchung nach MB M 223.7-10",
            description = "25.10.2022",
            cardState = DueSoon,
            cardType = OCExaminationCardLarge,
            onClick = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCExaminationCardDueLaterLargePreview() {
    OCTheme {
        OCExaminationCard(
            title = "Hauptuntersuchung nach MB M 223.7-10",
            description = "25.10.2022",
            cardState = DueLater,
            cardType = OCExaminationCardLarge,
            onClick = {}
        )
    }
}

/**
 * Done at large size.
 */
@DevicePreviews
@Composable
fun OCExaminationCardDoneLargePreview() {
    OCTheme {
        OCExaminationCard(
            title = "Hauptuntersuchung nach MB M 223.7-10",
            description = "25.10.2022",
            cardState = Done,
            cardType = OCExaminationCardLarge,
            onClick = {}
        )
    }
}
