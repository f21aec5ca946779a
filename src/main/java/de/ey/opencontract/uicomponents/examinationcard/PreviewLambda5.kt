/*
 * Renders a small examination card in the Done state with fixed placeholder texts and an empty
 * click handler.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda5 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
OCExaminationCard(title = "Title", description = "description text goes here description", cardState = Done, cardType = OCExaminationCardSmall, onClick = {})}
}
