/*
 * Registers a Showkase browser entry labelled landscapeNight whose content is the same
 * previewGreen() call used by the other green entries.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and display name differ from the landscape entry, because nothing here applies an
 * orientation or night setting itself.
 */
val illustrationCardPreviewGreenLandscapeNight: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.illustrationcard_null_DefaultGroup_OCIllustrationCardPreviewGreen-landscapeNight_3_null",
    "Default Group",
    "OCIllustrationCardPreviewGreen - landscapeNight",
    "",
    { previewGreen() })
