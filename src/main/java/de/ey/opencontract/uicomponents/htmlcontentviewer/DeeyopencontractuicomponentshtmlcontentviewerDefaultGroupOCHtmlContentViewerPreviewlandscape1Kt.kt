/*
 * Declares a single Showkase browser entry under "Default Group" whose content lambda renders
 * OCHtmlContentViewerPreview() with no arguments for the landscape variant.
 */
package de.ey.opencontract.uicomponents.htmlcontentviewer

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val htmlContentViewerPreviewLandscapeComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.htmlcontentviewer_null_DefaultGroup_OCHtmlContentViewerPreview-landscape_1_null",
        "Default Group",
        "OCHtmlContentViewerPreview - landscape",
        "",
        { OCHtmlContentViewerPreview() },
    )
