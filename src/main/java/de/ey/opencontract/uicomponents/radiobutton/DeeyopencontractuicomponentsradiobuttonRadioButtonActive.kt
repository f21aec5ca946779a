/*
 * Lists PreviewRadioButtonActive a second time in Showkase, this time in the "RadioButton" group
 * under the name " Active".
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key uses index 0 and no variant suffix, unlike the "Default Group" entries for the same
 * preview.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_RadioButton_Active_0_null",
  group = "RadioButton",
  componentName = " Active",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonActive() }
)

/**
 * Returns the one instance created for this file.
 */
public fun getDeeyopencontractuicomponentsradiobuttonRadioButtonActive(): ShowkaseBrowserComponent = browserComponent
