/*
 * Registers the green card in Showkase's "Illustration Card" group, so it is listed apart from the
 * "Default Group" preview entries.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The content lambda calls previewGreen(), the same content the green "Default Group" entries
 * show.
 */
val illustrationCardGreenComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.illustrationcard_null_IllustrationCard_IllustrationCardGreen_0_null",
    "Illustration Card",
    "Illustration Card Green",
    "",
    { previewGreen() })
