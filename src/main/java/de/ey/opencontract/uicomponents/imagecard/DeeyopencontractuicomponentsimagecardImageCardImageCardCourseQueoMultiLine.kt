/*
 * Registers PreviewImageCardCourseQueoMultiLine as a single Showkase entry in the Image Card
 * group.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Because it is a single preview, the key ends in _0_null and has no index suffix.
 */
val imageCardCourseQueoMultiLineComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_ImageCard_ImageCardCourseQueoMultiLine_0_null",
        "Image Card",
        "Image Card CourseQueo Multi Line",
        "",
        { PreviewImageCardCourseQueoMultiLine() }
    )
