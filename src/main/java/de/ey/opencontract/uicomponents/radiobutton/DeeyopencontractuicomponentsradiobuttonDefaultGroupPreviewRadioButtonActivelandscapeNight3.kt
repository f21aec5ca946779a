/*
 * Describes the landscapeNight Showkase entry for the PreviewRadioButtonActive preview in "Default
 * Group" and exposes it through a getter.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and name text separate this entry from the other PreviewRadioButtonActive entries;
 * the composable call is identical.
 */
private val browserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.radiobutton_null_DefaultGroup_PreviewRadioButtonActive-landscapeNight_3_null",
  group = "Default Group",
  componentName = "PreviewRadioButtonActive - landscapeNight",
  componentKDoc = "",
  component = @Composable { PreviewRadioButtonActive() }
)

/**
 * Returns the one component stored at file level; no copy is made per call.
 */
public fun getDeeyopencontractuicomponentsradiobuttonDefaultGroupPreviewRadioButtonActivelandscapeNight3(): ShowkaseBrowserComponent = browserComponent
