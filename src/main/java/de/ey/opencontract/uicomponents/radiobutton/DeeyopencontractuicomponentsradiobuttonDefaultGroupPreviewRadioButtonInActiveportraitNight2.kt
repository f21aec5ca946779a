/*
 * Describes the portraitNight Showkase entry for the PreviewRadioButtonInActive preview in
 * "Default Group" and exposes it through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key carries the portraitNight variant and index 2, both matching the suffix of the getter
 * name.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonInActive-portraitNight_2_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonInActive - portraitNight",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonInActive() }
)

/**
 * Returns the single component held in the private top-level val.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonInActiveportraitNight2(): ShowkaseBrowserComponent = browserComponent
