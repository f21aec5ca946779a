package de.ey.opencontract.uicomponents.progressbar

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the portrait night progress bar preview.
val ocProgressBarPreviewsPortraitNight: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.progressbar_null_DefaultGroup_OCProgressBarPreviews-portraitNight_2_null",
        "Default Group",
        "OCProgressBarPreviews - portraitNight",
        "",
        { OCProgressBarPreviews() }
    )
