package de.ey.opencontract.uicomponents.progressbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the landscape night progress bar preview.
val ocProgressBarPreviewsLandscapeNight: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.progressbar_null_DefaultGroup_OCProgressBarPreviews-landscapeNight_3_null",
        "Default Group",
        "OCProgressBarPreviews - landscapeNight",
        "",
        { OCProgressBarPreviews() }
    )
