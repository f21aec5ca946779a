/*
 * Registers a Showkase browser entry labelled portraitNight whose content is the same
 * previewBlue() call used by the other blue entries.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and display name set this entry apart from its siblings, because nothing here
 * applies an orientation or night setting itself.
 */
val illustrationCardPreviewBluePortraitNight: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.illustrationcard_null_DefaultGroup_OCIllustrationCardPreviewBlue-portraitNight_2_null",
    "Default Group",
    "OCIllustrationCardPreviewBlue - portraitNight",
    "",
    { previewBlue() })
