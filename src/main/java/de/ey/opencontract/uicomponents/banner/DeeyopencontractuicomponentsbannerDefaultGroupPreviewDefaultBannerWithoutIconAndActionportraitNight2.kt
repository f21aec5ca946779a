/*
 * Registers PreviewDefaultBannerWithoutIconAndAction as a Showkase entry labelled portraitNight;
 * the portraitNight_2 part of the key separates it from the landscape and landscapeNight entries.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithoutIconAndActionportraitNight2: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultBannerWithoutIconAndAction-portraitNight_2_null",
  "Default Group",
  "PreviewDefaultBannerWithoutIconAndAction - portraitNight",
  "",
  { PreviewDefaultBannerWithoutIconAndAction() }
)
