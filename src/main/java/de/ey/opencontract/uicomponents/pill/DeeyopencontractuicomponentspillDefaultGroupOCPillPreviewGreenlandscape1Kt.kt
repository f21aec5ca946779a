/*
 * Registers the landscape Green pill preview as a Showkase browser component in the Default Group,
 * with an empty description.
 */
@file:JvmName("DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewGreenlandscape1Kt")

package de.ey.opencontract.uicomponents.pill

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each render invokes OCPillPreviewGreen.
 */
public val ocPillPreviewGreenLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.pill_null_DefaultGroup_OCPillPreviewGreen-landscape_1_null",
  "Default Group",
  "OCPillPreviewGreen - landscape",
  "",
  { OCPillPreviewGreen() }
)
