/*
 * Registers a Showkase browser entry labelled landscapeNight whose content is the same
 * previewSand() call used by the other sand entries.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and display name differ from the landscape entry, because nothing here applies an
 * orientation or night setting itself.
 */
val illustrationCardPreviewSandLandscapeNight: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.illustrationcard_null_DefaultGroup_OCIllustrationCardPreviewSand-landscapeNight_3_null",
    "Default Group",
    "OCIllustrationCardPreviewSand - landscapeNight",
    "",
    { previewSand() })
