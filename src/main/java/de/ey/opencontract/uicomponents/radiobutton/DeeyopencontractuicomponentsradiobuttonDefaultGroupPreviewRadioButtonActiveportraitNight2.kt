/*
 * Describes the portraitNight Showkase entry for the PreviewRadioButtonActive preview in "Default
 * Group" and exposes it through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key ends in index 2 and the variant name portraitNight, both also encoded in the getter name
 * below.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonActive-portraitNight_2_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonActive - portraitNight",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonActive() }
)

/**
 * Returns the single instance stored in browserComponent.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonActiveportraitNight2(): ShowkaseBrowserComponent = browserComponent
