package de.ey.opencontract.uicomponents.progressbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the landscape progress bar preview.
val ocProgressBarPreviewsLandscape: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.progressbar_null_DefaultGroup_OCProgressBarPreviews-landscape_1_null",
        "Default Group",
        "OCProgressBarPreviews - landscape",
        "",
        { OCProgressBarPreviews() }
    )
