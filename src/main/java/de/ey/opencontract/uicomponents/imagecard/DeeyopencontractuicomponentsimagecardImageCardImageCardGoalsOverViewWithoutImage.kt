/*
 * Registers the goals overview card without an image as a single Showkase entry in Image Card.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The display name says GoalsOverView, but the lambda renders PreviewImageCardGoalsWithoutImage.
 */
val imageCardGoalsOverViewWithoutImageComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_ImageCard_ImageCardGoalsOverViewWithoutImage_0_null",
        "Image Card",
        "Image Card GoalsOverView WithoutImage",
        "",
        { PreviewImageCardGoalsWithoutImage() }
    )
