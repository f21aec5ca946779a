/*
 * Registers a Showkase browser entry in the "Default Group" that shows the sand illustration card
 * preview under a landscape label.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The arguments are the lookup key, group, display name, description and the content lambda, which
 * calls previewSand().
 */
val illustrationCardPreviewSandLandscape: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.illustrationcard_null_DefaultGroup_OCIllustrationCardPreviewSand-landscape_1_null",
    "Default Group",
    "OCIllustrationCardPreviewSand - landscape",
    "",
    { previewSand() })
