/*
 * Registers a Showkase browser entry in "Default Group" that shows PreviewOCImageWithText under a
 * portrait label, with index 0 in its key.
 */
package de.ey.opencontract.uicomponents.healthgoalcard.imagewithtext

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val previewOCImageWithTextPortrait: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.healthgoalcard.imagewithtext_null_DefaultGroup_PreviewOCImageWithText-portrait_0_null",
  "Default Group",
  "PreviewOCImageWithText - portrait",
  "",
  {
      // The content is the same no-argument call that both landscape entries render.
      PreviewOCImageWithText()
  }
)
