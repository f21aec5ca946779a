/*
 * Describes the landscapeNight Showkase entry for the PreviewRadioButtonInActive preview in
 * "Default Group" and exposes it through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The composable call matches the other PreviewRadioButtonInActive entries; only the key, with
 * index 3, and the name differ.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonInActive-landscapeNight_3_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonInActive - landscapeNight",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonInActive() }
)

/**
 * Every call returns the same stored instance from browserComponent.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonInActivelandscapeNight3(): ShowkaseBrowserComponent = browserComponent
