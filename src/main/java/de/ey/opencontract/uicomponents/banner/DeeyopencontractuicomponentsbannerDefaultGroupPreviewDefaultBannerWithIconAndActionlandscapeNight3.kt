/*
 * Registers PreviewDefaultBannerWithIconAndAction as a Showkase entry labelled landscapeNight; the
 * landscapeNight_3 part of the key keeps it distinct from the other variants of this preview.
 */
package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithIconAndActionlandscapeNight3: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.banner_null_DefaultGroup_PreviewDefaultBannerWithIconAndAction-landscapeNight_3_null",
  "Default Group",
  "PreviewDefaultBannerWithIconAndAction - landscapeNight",
  "",
  { PreviewDefaultBannerWithIconAndAction() }
)
