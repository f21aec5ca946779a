/*
 * Renders a large DueSoon examination card with pill title Später. It matches PreviewLambda3
 * except for the card type and pill.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda9 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
OCExaminationCard(title = "Title", description = "description text goes here description", pillTitle = "Später", cardState = DueSoon, cardType = OCExaminationCardLarge, onClick = {})}
}
