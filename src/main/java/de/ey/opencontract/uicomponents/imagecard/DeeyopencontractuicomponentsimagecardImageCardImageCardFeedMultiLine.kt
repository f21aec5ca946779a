/*
 * Registers PreviewImageCardFeedMultiLine as a single Showkase entry in the Image Card group.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key repeats the group and name with no spaces, followed by _0_null.
 */
val imageCardFeedMultiLineComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_ImageCard_ImageCardFeedMultiLine_0_null",
        "Image Card",
        "Image Card Feed Multi Line",
        "",
        { PreviewImageCardFeedMultiLine() }
    )
