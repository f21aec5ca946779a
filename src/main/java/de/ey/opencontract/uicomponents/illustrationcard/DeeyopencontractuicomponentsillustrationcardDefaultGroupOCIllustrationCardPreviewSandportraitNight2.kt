/*
 * Registers a Showkase browser entry labelled portraitNight whose content is the same
 * previewSand() call used by the other sand entries.
 */
package de.ey.opencontract.uicomponents.illustrationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and display name set this entry apart from its siblings, because nothing here
 * applies an orientation or night setting itself.
 */
val illustrationCardPreviewSandPortraitNight: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.illustrationcard_null_DefaultGroup_OCIllustrationCardPreviewSand-portraitNight_2_null",
    "Default Group",
    "OCIllustrationCardPreviewSand - portraitNight",
    "",
    { previewSand() })
