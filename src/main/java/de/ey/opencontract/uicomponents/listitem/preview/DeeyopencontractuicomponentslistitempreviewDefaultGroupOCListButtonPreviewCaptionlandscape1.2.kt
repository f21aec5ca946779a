/*
 * Registers OCListButtonPreviewCaption as a Showkase browser entry in Default Group under a
 * landscape label.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda sets no orientation; landscape appears only in the key and name strings.
 */
public val listButtonPreviewCaptionLandscape: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.listitem.preview_null_DefaultGroup_OCListButtonPreviewCaption-landscape_1_null",
  "Default Group",
  "OCListButtonPreviewCaption - landscape",
  "",
  { OCListButtonPreviewCaption() },
)
