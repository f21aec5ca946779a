package de.ey.opencontract.uicomponents.htmlcontentviewer

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Orientation and night mode appear only in the key and label; the lambda still calls
 * OCHtmlContentViewerPreview() unchanged.
 */
val htmlContentViewerPreviewLandscapeNightComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.htmlcontentviewer_null_DefaultGroup_OCHtmlContentViewerPreview-landscapeNight_3_null",
        "Default Group",
        "OCHtmlContentViewerPreview - landscapeNight",
        "",
        { OCHtmlContentViewerPreview() },
    )
