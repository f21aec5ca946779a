/*
 * Renders one OCExaminationCard with fixed sample text, the DueLater state, the large card type,
 * the pill title "Später" and an empty click handler.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

@Composable
fun OCExaminationCardPreviewContent10() {
    OCExaminationCard(
        title = "Title",
        description = "description text goes here description",
        cardState = DueLater,
        cardType = OCExaminationCardLarge,
        pillTitle = "Später",
        onClick = {}
    )
}
