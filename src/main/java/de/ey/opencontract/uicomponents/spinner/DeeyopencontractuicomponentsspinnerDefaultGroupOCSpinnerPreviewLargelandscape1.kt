/*
 * Adds the large spinner preview to the Showkase browser under Default Group, labelled landscape.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This entry uses the same zero-argument call as the landscapeNight and portraitNight entries for
 * this preview. Only the key, with index 1, and the name differ.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewLarge - landscape_1_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewLarge-landscape_1_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewLarge - landscape",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewLarge() }
)
