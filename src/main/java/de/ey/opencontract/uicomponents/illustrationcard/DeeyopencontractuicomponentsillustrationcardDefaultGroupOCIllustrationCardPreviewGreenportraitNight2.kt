/*
 * Registers a Showkase browser entry labelled portraitNight whose content is the same
 * previewGreen() call used by the other green entries.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and display name set this entry apart from its siblings, because nothing here
 * applies an orientation or night setting itself.
 */
val illustrationCardPreviewGreenPortraitNight: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.illustrationcard_null_DefaultGroup_OCIllustrationCardPreviewGreen-portraitNight_2_null",
    "Default Group",
    "OCIllustrationCardPreviewGreen - portraitNight",
    "",
    { previewGreen() })
