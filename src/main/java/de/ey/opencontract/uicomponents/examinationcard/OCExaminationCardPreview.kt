package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Every preview passes open = false, a single state and a no-op onClicked, so only type and state
 * differ between them.
 */
@DevicePreviews
@Composable
fun OCExaminationCardCheckPendingSmallPreview() {
    OCTheme {
        OCExaminationCard(
            examinationType = "Hauptuntersuchung nach MB M 223.7-10",
            date = "25.10.2022",
            style = OC.style.examinationCard,
            open = false,
            states = setOf(DueSoon),
            type = OCExaminationCardSmall,
            onClicked = {}
        )
    }
}

/**
 * examinationCardSmallOverdueComponent calls this by name, so renaming it breaks that Showkase
 * entry.
 */
@DevicePreviews
@Composable
fun OCExaminationCardOverdueSmallPreview() {
    OCTheme {
        OCExaminationCard(
            examinationType = "Hauptuntersuchung nach MB M 223.7-10",
            date = "25.10.2022",
            style = OC.style.examinationCard,
            open = false,
            states = setOf(OverDue),
            type = OCExaminationCardSmall,
            onClicked = {}
        )
    }
}

/**
 * None of the Showkase browser entries render the large previews.
 */
@DevicePreviews
@Composable
fun OCExaminationCardCheckPendingLargePreview() {
    OCTheme {
        OCExaminationCard(
            examinationType = "Hauptuntersuchung nach MB M 223.7-10",
            date = "25.10.2022",
            style = OC.style.examinationCard,
            open = false,
            states = setOf(DueSoon),
            type = OCExaminationCardLarge,
            onClicked = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCExaminationCardOverdueLargePreview() {
    OCTheme {
        OCExaminationCard(
            examinationType = "Hauptuntersuchung nach MB M 223.7-10",
            date = "25.10.2022",
            style = OC.style.examinationCard,
            open = false,
            states = setOf(OverDue),
            type = OCExaminationCardLarge,
            onClicked = {}
        )
    }
}

/**
 * examinationCardSmallDueSoonComponent calls this by name, so keep the name in step.
 */
@DevicePreviews
@Composable
fun OCExaminationCardDueSoonSmallPreview() {
    OCTheme {
        OCExaminationCard(
            examinationType = "Hauptuntersuchung nach MB M 223.7-10",
            date = "25.10.2022",
            style = OC.style.examinationCard,
            open = false,
            states = setOf(DueSoon),
            type = OCExaminationCardSmall,
            onClicked = {}
        )
    }
}

/**
 * examinationCardSmallDueLaterComponent calls this by name, so keep the name in step.
 */
@DevicePreviews
@Composable
fun OCExaminationCardDueLaterSmallPreview() {
    OCTheme {
        OCExaminationCard(
            examinationType = "Hauptuntersuchung nach MB M 223.7-10",
            date = "25.10.2022",
            style = OC.style.examinationCard,
            open = false,
            states = setOf(DueLater),
            type = OCExaminationCardSmall,
            onClicked = {}
        )
    }
}

/**
 * examinationCardSmallDoneComponent calls this by name, so keep the name in step.
 */
@DevicePreviews
@Composable
fun OCExaminationCardDoneSmallPreview() {
    OCTheme {
        OCExaminationCard(
            examinationType = "Hauptuntersuchung nach MB M 223.7-10",
            date = "25.10.2022",
            style = OC.style.examinationCard,
            open = false,
            states = setOf(Done),
            type = OCExaminationCardSmall,
            onClicked = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCExaminationCardDueSoonLargePreview() {
    OCTheme {
        OCExaminationCard(
            examinationType = "Hauptuntersuchung nach MB M 223.7-10",
            date = "25.10.2022",
            style = OC.style.examinationCard,
            open = false,
            states = setOf(DueSoon),
            type = OCExaminationCardLarge,
            onClicked = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCExaminationCardDueLaterLargePreview() {
    OCTheme {
        OCExaminationCard(
            examinationType = "Hauptuntersuchung nach MB M 223.7-10",
            date = "25.10.2022",
            style = OC.style.examinationCard,
            open = false,
            states = setOf(DueLater),
            type = OCExaminationCardLarge,
            onClicked = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCExaminationCardDoneLargePreview() {
    OCTheme {
        OCExaminationCard(
            examinationType = "Hauptuntersuchung nach MB M 223.7-10",
            date = "25.10.2022",
            style = OC.style.examinationCard,
            open = false,
            states = setOf(Done),
            type = OCExaminationCardLarge,
            onClicked = {}
        )
    }
}
