/*
 * Registers one Showkase browser entry that renders MotivationCardPreview under "Default Group",
 * labelled as its landscape variant.
 */
package de.ey.opencontract.uicomponents.imagecard.motivationcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The description is empty, and the lambda passes no arguments, so nothing here sets the
 * orientation.
 */
@Suppress("unused")
val landscape1Component = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.imagecard.motivationcard_null_DefaultGroup_MotivationCardPreview-landscape_1_null",
  "Default Group",
  "MotivationCardPreview - landscape",
  "",
  { MotivationCardPreview() }
)
