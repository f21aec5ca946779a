/*
 * Registers the landscape Grey pill preview as a Showkase browser component in the Default Group,
 * with an empty description.
 */
@file:JvmName("DeeyopencontractuicomponentspillDefaultGroupOCPillPreviewGreylandscape1Kt")

package de.ey.opencontract.uicomponents.pill

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each render invokes OCPillPreviewGrey.
 */
public val ocPillPreviewGreyLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.pill_null_DefaultGroup_OCPillPreviewGrey-landscape_1_null",
  "Default Group",
  "OCPillPreviewGrey - landscape",
  "",
  { OCPillPreviewGrey() }
)
