/*
 * Registers a Showkase browser entry labelled landscapeNight whose content is the same
 * previewBlue() call used by the other blue entries.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and display name differ from the landscape entry, because nothing here applies an
 * orientation or night setting itself.
 */
val illustrationCardPreviewBlueLandscapeNight: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.illustrationcard_null_DefaultGroup_OCIllustrationCardPreviewBlue-landscapeNight_3_null",
    "Default Group",
    "OCIllustrationCardPreviewBlue - landscapeNight",
    "",
    { previewBlue() })
