/*
 * Registers the blue card in Showkase's "Illustration Card" group, so it is listed apart from the
 * "Default Group" preview entries.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The content lambda calls previewBlue(), the same content the blue "Default Group" entries show.
 */
val illustrationCardBlueComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.illustrationcard_null_IllustrationCard_IllustrationCardBlue_0_null",
    "Illustration Card",
    "Illustration Card Blue",
    "",
    { previewBlue() })
