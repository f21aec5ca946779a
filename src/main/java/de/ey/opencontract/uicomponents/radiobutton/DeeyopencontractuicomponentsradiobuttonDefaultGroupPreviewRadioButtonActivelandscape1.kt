/*
 * Describes the landscape Showkase entry for the active, unselected radio button preview in
 * "Default Group" and exposes it through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The component lambda calls PreviewRadioButtonActive directly, so any landscape styling must come
 * from that preview, not from here.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonActive-landscape_1_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonActive - landscape",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonActive() }
)

/**
 * Returns the shared instance held by the private val.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonActivelandscape1(): ShowkaseBrowserComponent = browserComponent
