package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda5 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
// Small card in the Done state, with dueDate omitted and clicks ignored.
examinationCard(title = "Title", text = "description text goes here description", examinationStatus = Done, cardStyle = OCExaminationCardSmall, onClick = {})}
}
