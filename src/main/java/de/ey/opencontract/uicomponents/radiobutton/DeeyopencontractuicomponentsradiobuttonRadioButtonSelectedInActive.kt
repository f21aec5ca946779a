/*
 * Lists PreviewRadioButtonInActiveSelected in the "RadioButton" group of the Showkase browser
 * under the name " Selected InActive".
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key word SelectedInActive reverses the order used in the preview name
 * PreviewRadioButtonInActiveSelected, which this lambda calls.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_RadioButton_SelectedInActive_0_null",
  group = "RadioButton",
  componentName = " Selected InActive",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonInActiveSelected() }
)

/**
 * Returns the one component built when the top-level val is initialized.
 */
public fun getDeeyopencontractuicomponentsradiobuttonRadioButtonSelectedInActive(): ShowkaseBrowserComponent = browserComponent
