/*
 * Registers a Showkase browser entry in the "Default Group" that shows the green illustration card
 * preview under a landscape label.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The arguments are the lookup key, group, display name, description and the content lambda, which
 * calls previewGreen().
 */
val illustrationCardPreviewGreenLandscape: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.illustrationcard_null_DefaultGroup_OCIllustrationCardPreviewGreen-landscape_1_null",
    "Default Group",
    "OCIllustrationCardPreviewGreen - landscape",
    "",
    { previewGreen() })
