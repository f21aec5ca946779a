/*
 * Registers the landscapeNight DeepGreen pill preview as a Showkase browser component in the
 * Default Group, with an empty description.
 */
@file:JvmName("DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewDeepGreenlandscapeNight3Kt")

package de.ey.opencontract.uicomponents.pill

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key differs from the other DeepGreen entries only in variant and index.
 */
public val ocPillPreviewDeepGreenLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.pill_null_DefaultGroup_OCPillPreviewDeepGreen-landscapeNight_3_null",
  "Default Group",
  "OCPillPreviewDeepGreen - landscapeNight",
  "",
  { OCPillPreviewDeepGreen() }
)
