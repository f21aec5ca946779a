/*
 * Registers PreviewDefaultBannerWithoutIconAndAction as a Showkase entry labelled landscapeNight;
 * the landscapeNight_3 part of the key keeps it distinct from the other entries for this preview.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithoutIconAndActionlandscapeNight3: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultBannerWithoutIconAndAction-landscapeNight_3_null",
  "Default Group",
  "PreviewDefaultBannerWithoutIconAndAction - landscapeNight",
  "",
  { PreviewDefaultBannerWithoutIconAndAction() }
)
