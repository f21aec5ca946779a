/*
 * Renders a large Done examination card with the pill title Später. The pillTitle argument is
 * passed only in the large-card previews.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda7 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
OCExaminationCard(title = "Title", description = "description text goes here description", pillTitle = "Später", cardState = Done, cardType = OCExaminationCardLarge, onClick = {})}
}
