/*
 * Renders a large examination card in the CheckPending state with pill title Später and
 * placeholder texts. Clicking does nothing.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda8 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
OCExaminationCard(title = "Title", description = "description text goes here description", pillTitle = "Später", cardState = CheckPending, cardType = OCExaminationCardLarge, onClick = {})}
}
