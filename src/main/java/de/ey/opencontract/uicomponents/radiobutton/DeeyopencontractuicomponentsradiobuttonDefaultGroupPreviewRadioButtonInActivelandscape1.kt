/*
 * Describes the landscape Showkase entry for the inactive, unselected radio button preview in
 * "Default Group" and exposes it through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls PreviewRadioButtonInActive as is, so the landscape label lives only in the key
 * and display name.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonInActive-landscape_1_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonInActive - landscape",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonInActive() }
)

/**
 * Returns the component built once at file initialization.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonInActivelandscape1(): ShowkaseBrowserComponent = browserComponent
