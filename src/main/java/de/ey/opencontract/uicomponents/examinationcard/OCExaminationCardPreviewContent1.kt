package de.ey.opencontract.uicomponents.examinationcard

import androidx.compose.runtime.Composable

@Composable
fun OCExaminationCardPreviewContent1() {
    // nextDueDate is omitted here, so examinationCard's default value for it applies.
    examinationCard(
        title = "Title",
        description = "description text goes here description",
        status = CheckPending,
        variant = OCExaminationCardSmall,
        content = {}
    )
}
