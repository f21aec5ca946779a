/*
 * Renders one OCExaminationCard with fixed sample text, the OverDue state, the large card type,
 * the pill title "Später" and an empty click handler.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

@Composable
fun OCExaminationCardPreviewContent2() {
    OCExaminationCard(
        title = "Title",
        description = "description text goes here description",
        cardState = OverDue,
        cardType = OCExaminationCardLarge,
        pillTitle = "Später",
        onClick = {}
    )
}
