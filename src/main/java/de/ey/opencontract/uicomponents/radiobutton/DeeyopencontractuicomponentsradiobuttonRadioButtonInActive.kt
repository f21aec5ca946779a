/*
 * Lists PreviewRadioButtonInActive in the "RadioButton" group of the Showkase browser under the
 * name " InActive".
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key uses the group name and index 0, which keeps it separate from the "Default Group" keys
 * for this preview.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_RadioButton_InActive_0_null",
  group = "RadioButton",
  componentName = " InActive",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonInActive() }
)

/**
 * Returns the shared component stored at file level.
 */
public fun getDeeyopencontractuicomponentsradiobuttonRadioButtonInActive(): ShowkaseBrowserComponent = browserComponent
