/*
 * Adds the portraitNight Showkase browser entry for MotivationCardPreview in "Default Group", with
 * an empty description string.
 */
package de.ey.opencontract.uicomponents.imagecard.motivationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This lambda is identical to those of the other three entries; only the key and label differ.
 */
@Suppress("unused")
val portraitNight2Component = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.imagecard.motivationcard_null_DefaultGroup_MotivationCardPreview-portraitNight_2_null",
  "Default Group",
  "MotivationCardPreview - portraitNight",
  "",
  { MotivationCardPreview() }
)
