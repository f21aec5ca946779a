/*
 * Registers OCListButtonPreviewAll as a Showkase browser entry in Default Group under a
 * portraitNight label.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls the same preview as the landscape entries; only the key and name differ.
 */
public val listButtonPreviewAllPortraitNight: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.listitem.preview_null_DefaultGroup_OCListButtonPreviewAll-portraitNight_2_null",
  "Default Group",
  "OCListButtonPreviewAll - portraitNight",
  "",
  { OCListButtonPreviewAll() },
)
