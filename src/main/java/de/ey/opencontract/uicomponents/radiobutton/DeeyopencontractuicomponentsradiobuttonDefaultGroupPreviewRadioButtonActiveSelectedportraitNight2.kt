/*
 * Describes the portraitNight Showkase entry for the active, selected radio button preview in
 * "Default Group" and exposes it through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group, preview name with variant and the index 2, matching the suffix of
 * the getter's name.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonActiveSelected-portraitNight_2_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonActiveSelected - portraitNight",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonActiveSelected() }
)

/**
 * Each call yields the one component created when the file's top-level state is initialized.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonActiveSelectedportraitNight2(): ShowkaseBrowserComponent = browserComponent
