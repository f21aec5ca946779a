/*
 * Registers the sand card in Showkase's "Illustration Card" group, so it is listed apart from the
 * "Default Group" preview entries.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The content lambda calls previewSand(), the same content the sand "Default Group" entries show.
 */
val illustrationCardSandComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.illustrationcard_null_IllustrationCard_IllustrationCardSand_0_null",
    "Illustration Card",
    "Illustration Card Sand",
    "",
    { previewSand() })
