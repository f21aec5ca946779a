/*
 * Registers PreviewDefaultBannerWithoutIconAndAction as one Showkase browser entry in "Default
 * Group", labelled landscape, with an empty KDoc string and a lambda that renders the preview.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithoutIconAndActionlandscape1: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultBannerWithoutIconAndAction-landscape_1_null",
  "Default Group",
  "PreviewDefaultBannerWithoutIconAndAction - landscape",
  "",
  { PreviewDefaultBannerWithoutIconAndAction() }
)
