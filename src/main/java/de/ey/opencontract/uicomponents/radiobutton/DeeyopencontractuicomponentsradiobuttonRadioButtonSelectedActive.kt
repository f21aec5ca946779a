/*
 * Lists PreviewRadioButtonActiveSelected in the "RadioButton" group of the Showkase browser under
 * the name " Selected Active".
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The name puts "Selected" before "Active", while the preview it calls puts Active before
 * Selected.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_RadioButton_SelectedActive_0_null",
  group = "RadioButton",
  componentName = " Selected Active",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonActiveSelected() }
)

/**
 * Returns the single instance held in browserComponent on every call.
 */
public fun getDeeyopencontractuicomponentsradiobuttonRadioButtonSelectedActive(): ShowkaseBrowserComponent = browserComponent
