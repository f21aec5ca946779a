/*
 * Registers PreviewImageCardCourseMultiLine as a single Showkase browser entry in the Image Card
 * group.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The empty fourth argument leaves this entry with no KDoc text.
 */
val imageCardCourseMultiLineComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_ImageCard_ImageCardCourseMultiLine_0_null",
        "Image Card",
        "Image Card Course Multi Line",
        "",
        { PreviewImageCardCourseMultiLine() }
    )
