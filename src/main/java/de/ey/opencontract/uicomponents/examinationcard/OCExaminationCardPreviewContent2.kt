package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

@Composable
fun OCExaminationCardPreviewContent2() {
    // Same arguments as OCExaminationCardPreviewContent10 except status, so only status differs.
    examinationCard(
        title = "Title",
        description = "description text goes here description",
        status = OverDue,
        variant = OCExaminationCardLarge,
        nextDueDate = "Später",
        content = {}
    )
}
