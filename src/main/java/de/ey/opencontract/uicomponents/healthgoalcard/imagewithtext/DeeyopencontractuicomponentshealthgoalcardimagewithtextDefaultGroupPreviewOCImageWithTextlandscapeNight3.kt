/*
 * Registers a Showkase browser entry in "Default Group" that shows PreviewOCImageWithText under a
 * landscapeNight label.
 */
package de.ey.opencontract.uicomponents.healthgoalcard.imagewithtext

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val previewOCImageWithTextLandscapeNight3: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.healthgoalcard.imagewithtext_null_DefaultGroup_PreviewOCImageWithText-landscapeNight_3_null",
  "Default Group",
  "PreviewOCImageWithText - landscapeNight",
  "",
  {
      // The browser renders this lambda when the entry is opened, and it is the same call as in
      // the portrait and landscape entries.
      PreviewOCImageWithText()
  }
)
