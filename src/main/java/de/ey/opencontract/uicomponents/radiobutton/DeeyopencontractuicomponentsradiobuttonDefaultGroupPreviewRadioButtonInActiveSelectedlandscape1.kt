/*
 * Describes the landscape Showkase entry for the inactive, selected radio button preview in
 * "Default Group" and exposes it through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Calls PreviewRadioButtonInActiveSelected without arguments; the landscape label exists only in
 * componentKey and componentName.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonInActiveSelected-landscape_1_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonInActiveSelected - landscape",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonInActiveSelected() }
)

/**
 * Returns the same stored component on every call, since the top-level val is initialized once.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonInActiveSelectedlandscape1(): ShowkaseBrowserComponent = browserComponent
