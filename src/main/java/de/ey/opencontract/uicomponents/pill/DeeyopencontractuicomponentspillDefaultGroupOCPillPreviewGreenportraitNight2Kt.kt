/*
 * Registers the portraitNight Green pill preview as a Showkase browser component in the Default
 * Group, with an empty description.
 */
@file:JvmName("DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewGreenportraitNight2Kt")

package de.ey.opencontract.uicomponents.pill

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The content lambda matches the other Green entries; only the key and name differ.
 */
public val ocPillPreviewGreenPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.pill_null_DefaultGroup_OCPillPreviewGreen-portraitNight_2_null",
  "Default Group",
  "OCPillPreviewGreen - portraitNight",
  "",
  { OCPillPreviewGreen() }
)
