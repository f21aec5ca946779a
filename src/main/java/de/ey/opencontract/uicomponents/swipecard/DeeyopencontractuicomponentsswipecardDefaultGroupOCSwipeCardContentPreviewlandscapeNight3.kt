/*
 * Adds a Showkase browser entry labelled landscapeNight under Default Group that renders
 * OCSwipeCardContentPreview, with empty documentation text.
 */
package de.ey.opencontract.uicomponents.swipecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls the preview with no arguments, so the landscape, landscapeNight and
 * portraitNight entries render the same content and differ only in their labels.
 */
val ocSwipeCardContentPreviewLandscapeNight3Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.swipecard_null_DefaultGroup_OCSwipeCardContentPreview-landscapeNight_3_null",
    "Default Group",
    "OCSwipeCardContentPreview - landscapeNight",
    "",
    { OCSwipeCardContentPreview() }
)
