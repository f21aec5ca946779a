/*
 * Declares a Showkase browser entry in its own "HTML Content Viewer" group, apart from the three
 * "Default Group" entries, yet rendering the same preview.
 */
package de.ey.opencontract.uicomponents.htmlcontentviewer

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val htmlContentViewerComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.htmlcontentviewer_null_HTMLContentViewer_HTMLContentViewer_0_null",
        "HTML Content Viewer",
        "HTML Content Viewer",
        "",
        { OCHtmlContentViewerPreview() },
    )
