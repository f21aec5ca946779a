/*
 * Adds the extra large spinner preview to the Showkase browser under Default Group, labelled
 * portraitNight.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * No night or portrait setting is passed to the preview here. The label and the key, which ends in
 * index 2, are the only things that differ from the sibling entries.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewExtraLarge - portraitNight_2_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewExtraLarge-portraitNight_2_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewExtraLarge - portraitNight",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewExtraLarge() }
)
