/*
 * Adds the portrait Showkase browser entry for MotivationCardPreview in "Default Group", with an
 * empty description string.
 */
package de.ey.opencontract.uicomponents.imagecard.motivationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The arguments are, in order, the key, group, display name, description and composable.
 */
@Suppress("unused")
val portraitComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.imagecard.motivationcard_null_DefaultGroup_MotivationCardPreview-portrait_0_null",
  "Default Group",
  "MotivationCardPreview - portrait",
  "",
  { MotivationCardPreview() }
)
