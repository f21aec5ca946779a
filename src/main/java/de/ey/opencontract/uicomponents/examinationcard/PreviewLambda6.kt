/*
 * Renders a small OverDue examination card. Only cardState differs from the other small-card
 * previews, which share title, description and callback.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda6 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
OCExaminationCard(title = "Title", description = "description text goes here description", cardState = OverDue, cardType = OCExaminationCardSmall, onClick = {})}
}
