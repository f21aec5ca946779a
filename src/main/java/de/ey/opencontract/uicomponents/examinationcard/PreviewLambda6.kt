package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda6 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
// Small card in the OverDue state, with dueDate omitted and clicks ignored.
examinationCard(title = "Title", text = "description text goes here description", examinationStatus = OverDue, cardStyle = OCExaminationCardSmall, onClick = {})}
}
