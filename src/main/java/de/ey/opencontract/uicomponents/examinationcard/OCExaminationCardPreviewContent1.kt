/*
 * Renders one OCExaminationCard with fixed sample text, the CheckPending state, the small card
 * type and a click handler that does nothing.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

@Composable
fun OCExaminationCardPreviewContent1() {
    OCExaminationCard(
        title = "Title",
        description = "description text goes here description",
        cardState = CheckPending,
        cardType = OCExaminationCardSmall,
        onClick = {}
    )
}
