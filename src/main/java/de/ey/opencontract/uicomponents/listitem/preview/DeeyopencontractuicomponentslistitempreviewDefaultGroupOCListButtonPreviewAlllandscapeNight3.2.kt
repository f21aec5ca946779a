/*
 * Registers OCListButtonPreviewAll as a Showkase browser entry in Default Group under a
 * landscapeNight label.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda sets no orientation or theme; landscapeNight is carried only by the key and name.
 */
public val listButtonPreviewAllLandscapeNight: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.listitem.preview_null_DefaultGroup_OCListButtonPreviewAll-landscapeNight_3_null",
  "Default Group",
  "OCListButtonPreviewAll - landscapeNight",
  "",
  { OCListButtonPreviewAll() },
)
