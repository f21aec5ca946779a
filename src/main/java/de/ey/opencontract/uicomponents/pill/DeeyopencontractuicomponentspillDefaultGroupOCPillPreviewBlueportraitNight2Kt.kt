/*
 * Registers the portraitNight Blue pill preview as a Showkase browser component in the Default
 * Group, with an empty description.
 */
@file:JvmName("DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewBlueportraitNight2Kt")

package de.ey.opencontract.uicomponents.pill

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The content lambda matches the other Blue entries; only the key and name differ.
 */
public val ocPillPreviewBluePortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.pill_null_DefaultGroup_OCPillPreviewBlue-portraitNight_2_null",
  "Default Group",
  "OCPillPreviewBlue - portraitNight",
  "",
  { OCPillPreviewBlue() }
)
