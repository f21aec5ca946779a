/*
 * Declares one Showkase browser entry for the portrait night variant of the same preview.
 */
package de.ey.opencontract.uicomponents.htmlcontentviewer

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda is identical to the landscape entries' lambdas, so only the key and label differ.
 */
val htmlContentViewerPreviewPortraitNightComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.htmlcontentviewer_null_DefaultGroup_OCHtmlContentViewerPreview-portraitNight_2_null",
        "Default Group",
        "OCHtmlContentViewerPreview - portraitNight",
        "",
        { OCHtmlContentViewerPreview() },
    )
