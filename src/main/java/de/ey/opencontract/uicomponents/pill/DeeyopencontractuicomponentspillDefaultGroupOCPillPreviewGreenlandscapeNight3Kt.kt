/*
 * Registers the landscapeNight Green pill preview as a Showkase browser component in the Default
 * Group, with an empty description.
 */
@file:JvmName("DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewGreenlandscapeNight3Kt")

package de.ey.opencontract.uicomponents.pill

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key differs from the other Green entries only in variant and index.
 */
public val ocPillPreviewGreenLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.pill_null_DefaultGroup_OCPillPreviewGreen-landscapeNight_3_null",
  "Default Group",
  "OCPillPreviewGreen - landscapeNight",
  "",
  { OCPillPreviewGreen() }
)
