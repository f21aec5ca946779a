/*
 * Adds a Showkase browser entry labelled portraitNight under Default Group that renders
 * OCSwipeCardContentPreview, with empty documentation text.
 */
package de.ey.opencontract.uicomponents.swipecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocSwipeCardContentPreviewPortraitNight2Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.swipecard_null_DefaultGroup_OCSwipeCardContentPreview-portraitNight_2_null",
    "Default Group",
    "OCSwipeCardContentPreview - portraitNight",
    "",
    { OCSwipeCardContentPreview() }
)
