/*
 * Registers PreviewDefaultBannerWithIconOnly as one Showkase browser entry in "Default Group",
 * labelled landscape, with an empty KDoc string and a lambda that renders it.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithIconOnlylandscape1: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultBannerWithIconOnly-landscape_1_null",
  "Default Group",
  "PreviewDefaultBannerWithIconOnly - landscape",
  "",
  { PreviewDefaultBannerWithIconOnly() }
)
