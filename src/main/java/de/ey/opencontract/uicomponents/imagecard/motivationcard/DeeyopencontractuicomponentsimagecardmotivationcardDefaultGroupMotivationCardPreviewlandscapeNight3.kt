/*
 * Registers one Showkase browser entry that renders MotivationCardPreview under "Default Group",
 * labelled as its landscapeNight variant.
 */
package de.ey.opencontract.uicomponents.imagecard.motivationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the label names night mode; the preview call itself takes no arguments.
 */
@Suppress("unused")
val landscapeNight3Component = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.imagecard.motivationcard_null_DefaultGroup_MotivationCardPreview-landscapeNight_3_null",
  "Default Group",
  "MotivationCardPreview - landscapeNight",
  "",
  { MotivationCardPreview() }
)
