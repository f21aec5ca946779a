/*
 * Registers PreviewImageCardFeed as a single Showkase browser entry in the Image Card group.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The browser shows this entry under the display name Image Card Feed.
 */
val imageCardFeedComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_ImageCard_ImageCardFeed_0_null",
        "Image Card",
        "Image Card Feed",
        "",
        { PreviewImageCardFeed() }
    )
