/*
 * Registers the multi-line goals overview card as a single Showkase entry in the Image Card group.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The display name says GoalsOverView, but the lambda renders PreviewImageCardGoalsMultiLine.
 */
val imageCardGoalsOverViewMultiLineComponent =
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.imagecard_null_ImageCard_ImageCardGoalsOverViewMultiLine_0_null",
        "Image Card",
        "Image Card GoalsOverView Multi Line",
        "",
        { PreviewImageCardGoalsMultiLine() }
    )
