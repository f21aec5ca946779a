package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda8 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
// Large card with the same fixed dueDate label, in the CheckPending state.
examinationCard(title = "Title", text = "description text goes here description", dueDate = "Später", examinationStatus = CheckPending, cardStyle = OCExaminationCardLarge, onClick = {})}
}
