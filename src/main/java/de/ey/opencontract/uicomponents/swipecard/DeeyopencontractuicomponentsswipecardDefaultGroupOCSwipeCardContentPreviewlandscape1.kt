/*
 * Registers the OCSwipeCardContentPreview composable in the Showkase browser as its landscape
 * entry under Default Group, with empty documentation text.
 */
package de.ey.opencontract.uicomponents.swipecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocSwipeCardContentPreviewLandscape1Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.swipecard_null_DefaultGroup_OCSwipeCardContentPreview-landscape_1_null",
    "Default Group",
    "OCSwipeCardContentPreview - landscape",
    "",
    { OCSwipeCardContentPreview() }
)
