/*
 * Renders a small DueSoon examination card with a placeholder title and description. The click
 * handler does nothing.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda3 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
OCExaminationCard(title = "Title", description = "description text goes here description", cardState = DueSoon, cardType = OCExaminationCardSmall, onClick = {})}
}
