package de.ey.opencontract.uicomponents.examinationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry: key, group, name, KDoc, content
val examinationCardSmallDoneComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.examinationcard_null_ExaminationCard_ExaminationCardSmallDone_0_null",
    "Examination Card",
    "Examination Card Small Done",
    "",
    { OCExaminationCardDoneSmallPreview() }
)
