/*
 * Registers PreviewDefaultBannerWithIconOnly as a Showkase entry labelled landscapeNight; the
 * landscapeNight_3 part of the key keeps it distinct from this preview's other entries.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithIconOnlylandscapeNight3: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultBannerWithIconOnly-landscapeNight_3_null",
  "Default Group",
  "PreviewDefaultBannerWithIconOnly - landscapeNight",
  "",
  { PreviewDefaultBannerWithIconOnly() }
)
