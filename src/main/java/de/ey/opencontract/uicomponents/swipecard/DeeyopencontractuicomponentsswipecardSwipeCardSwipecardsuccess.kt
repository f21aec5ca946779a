/*
 * Registers SwipeCardSuccessPreview in the Showkase browser as "Swipe card success" within the
 * Swipe Card group, with no documentation text.
 */
package de.ey.opencontract.uicomponents.swipecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val swipeCardSuccessComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.swipecard_null_SwipeCard_Swipecardsuccess_0_null",
    "Swipe Card",
    "Swipe card success",
    "",
    { SwipeCardSuccessPreview() }
)
