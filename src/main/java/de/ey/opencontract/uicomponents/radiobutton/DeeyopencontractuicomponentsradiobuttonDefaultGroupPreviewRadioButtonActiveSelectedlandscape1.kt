/*
 * Describes one Showkase browser entry, "PreviewRadioButtonActiveSelected - landscape" in "Default
 * Group", and hands it out through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls the preview with no arguments, so the landscape variant shows up only in the
 * key and display name.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonActiveSelected-landscape_1_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonActiveSelected - landscape",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonActiveSelected() }
)

/**
 * Returns the same instance on every call, because the top-level val is created once.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonActiveSelectedlandscape1(): ShowkaseBrowserComponent = browserComponent
