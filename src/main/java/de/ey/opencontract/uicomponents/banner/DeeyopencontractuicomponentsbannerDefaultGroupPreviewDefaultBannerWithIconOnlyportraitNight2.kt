/*
 * Registers PreviewDefaultBannerWithIconOnly as a Showkase entry labelled portraitNight; the
 * portraitNight_2 part of the key separates it from its landscape entries.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithIconOnlyportraitNight2: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultBannerWithIconOnly-portraitNight_2_null",
  "Default Group",
  "PreviewDefaultBannerWithIconOnly - portraitNight",
  "",
  { PreviewDefaultBannerWithIconOnly() }
)
