/*
 * Describes a Showkase browser entry for the active, selected radio button preview in its
 * landscapeNight variant and exposes it through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The rendered content is the same argument-free PreviewRadioButtonActiveSelected call as in the
 * landscape and portraitNight entries; only the key and name differ.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonActiveSelected-landscapeNight_3_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonActiveSelected - landscapeNight",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonActiveSelected() }
)

/**
 * Gives back the single stored component rather than building a new one.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonActiveSelectedlandscapeNight3(): ShowkaseBrowserComponent = browserComponent
