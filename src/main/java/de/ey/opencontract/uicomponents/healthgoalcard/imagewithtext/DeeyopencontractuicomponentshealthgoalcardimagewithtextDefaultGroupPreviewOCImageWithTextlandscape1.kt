/*
 * Registers a Showkase browser entry in "Default Group" that shows PreviewOCImageWithText under a
 * landscape label.
 */
package de.ey.opencontract.uicomponents.healthgoalcard.imagewithtext

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val previewOCImageWithTextLandscape1: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.healthgoalcard.imagewithtext_null_DefaultGroup_PreviewOCImageWithText-landscape_1_null",
  "Default Group",
  "PreviewOCImageWithText - landscape",
  "",
  {
      // Called with no arguments, like its sibling entries, so only the key and name strings tell
      // them apart.
      PreviewOCImageWithText()
  }
)
