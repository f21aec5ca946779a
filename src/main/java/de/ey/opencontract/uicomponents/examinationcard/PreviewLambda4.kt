/*
 * Renders a small DueLater examination card. The object implements the composable function type,
 * so it can be passed as a composable lambda.
 */
package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda4 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
OCExaminationCard(title = "Title", description = "description text goes here description", cardState = DueLater, cardType = OCExaminationCardSmall, onClick = {})}
}
