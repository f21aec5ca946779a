package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

internal object PreviewLambda7 : @Composable() (() -> Unit) {
	@Composable
	operator override fun invoke()
{
// Large card with a fixed dueDate label, shown here in the Done state.
examinationCard(title = "Title", text = "description text goes here description", dueDate = "Später", examinationStatus = Done, cardStyle = OCExaminationCardLarge, onClick = {})}
}
