package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda3 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
// Small card in the DueSoon state; dueDate is left at its default value.
examinationCard(title = "Title", text = "description text goes here description", examinationStatus = DueSoon, cardStyle = OCExaminationCardSmall, onClick = {})}
}
