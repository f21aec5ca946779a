/*
 * Describes the landscapeNight Showkase entry for the inactive, selected radio button preview in
 * "Default Group" and exposes it through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Renders the same PreviewRadioButtonInActiveSelected call as its landscape and portraitNight
 * siblings; the key text and index 3 tell them apart.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonInActiveSelected-landscapeNight_3_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonInActiveSelected - landscapeNight",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonInActiveSelected() }
)

/**
 * Gives back the single component held in the private top-level val.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonInActiveSelectedlandscapeNight3(): ShowkaseBrowserComponent = browserComponent
