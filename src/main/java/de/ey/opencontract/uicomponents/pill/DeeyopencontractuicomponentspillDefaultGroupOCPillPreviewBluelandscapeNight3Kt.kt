/*
 * Registers the landscapeNight Blue pill preview as a Showkase browser component in the Default
 * Group, with an empty description.
 */
@file:JvmName("DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewBluelandscapeNight3Kt")

package de.ey.opencontract.uicomponents.pill

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key differs from the other Blue entries only in variant and index.
 */
public val ocPillPreviewBlueLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.pill_null_DefaultGroup_OCPillPreviewBlue-landscapeNight_3_null",
  "Default Group",
  "OCPillPreviewBlue - landscapeNight",
  "",
  { OCPillPreviewBlue() }
)
