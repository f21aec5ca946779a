/*
 * Registers the landscape DeepGreen pill preview as a Showkase browser component in the Default
 * Group, with an empty description.
 */
@file:JvmName("DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewDeepGreenlandscape1Kt")

package de.ey.opencontract.uicomponents.pill

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each render invokes OCPillPreviewDeepGreen.
 */
public val ocPillPreviewDeepGreenLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.pill_null_DefaultGroup_OCPillPreviewDeepGreen-landscape_1_null",
  "Default Group",
  "OCPillPreviewDeepGreen - landscape",
  "",
  { OCPillPreviewDeepGreen() }
)
