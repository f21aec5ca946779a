/*
 * Adds the large spinner preview to the Showkase browser under Default Group, labelled
 * portraitNight.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Nothing but the text of the key and the name separates this entry from the other two large
 * entries. The composable call has no arguments.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewLarge - portraitNight_2_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewLarge-portraitNight_2_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewLarge - portraitNight",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewLarge() }
)
