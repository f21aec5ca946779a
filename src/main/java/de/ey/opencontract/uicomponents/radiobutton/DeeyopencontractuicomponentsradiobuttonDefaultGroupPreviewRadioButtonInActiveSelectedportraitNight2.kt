/*
 * Describes the portraitNight Showkase entry for the inactive, selected radio button preview in
 * "Default Group" and exposes it through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key packs package, group, preview name with variant and index 2 into one string, mirroring
 * the getter name's suffix.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonInActiveSelected-portraitNight_2_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonInActiveSelected - portraitNight",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonInActiveSelected() }
)

/**
 * Returns the one shared instance rather than creating a new component.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonInActiveSelectedportraitNight2(): ShowkaseBrowserComponent = browserComponent
