/*
 * Registers the portraitNight DeepGreen pill preview as a Showkase browser component in the
 * Default Group, with an empty description.
 */
@file:JvmName("DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewDeepGreenportraitNight2Kt")

package de.ey.opencontract.uicomponents.pill

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The content lambda matches the other DeepGreen entries; only the key and name differ.
 */
public val ocPillPreviewDeepGreenPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.pill_null_DefaultGroup_OCPillPreviewDeepGreen-portraitNight_2_null",
  "Default Group",
  "OCPillPreviewDeepGreen - portraitNight",
  "",
  { OCPillPreviewDeepGreen() }
)
