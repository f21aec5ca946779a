/*
 * Registers the landscape Blue pill preview as a Showkase browser component in the Default Group,
 * with an empty description.
 */
@file:JvmName("DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewBluelandscape1Kt")

package de.ey.opencontract.uicomponents.pill

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each render invokes OCPillPreviewBlue.
 */
public val ocPillPreviewBlueLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.pill_null_DefaultGroup_OCPillPreviewBlue-landscape_1_null",
  "Default Group",
  "OCPillPreviewBlue - landscape",
  "",
  { OCPillPreviewBlue() }
)
