package de.ey.opencontract.uicomponents.progressbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the portrait progress bar preview.
val ocProgressBarPreviewsPortrait: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.progressbar_null_DefaultGroup_OCProgressBarPreviews-portrait_0_null",
        "Default Group",
        "OCProgressBarPreviews - portrait",
        "",
        { OCProgressBarPreviews() }
    )
