/*
 * Registers one Showkase entry in the Image Card group for the Courseyuble multi-line card.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Unlike the other entries, its lambda calls imageCardCourseyubleMultiLine and not a function with
 * a Preview prefix.
 */
val imageCardCourseyubleMultiLineComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_ImageCard_ImageCardCourseyubleMultiLine_0_null",
        "Image Card",
        "Image Card Courseyuble Multi Line",
        "",
        { imageCardCourseyubleMultiLine() }
    )
