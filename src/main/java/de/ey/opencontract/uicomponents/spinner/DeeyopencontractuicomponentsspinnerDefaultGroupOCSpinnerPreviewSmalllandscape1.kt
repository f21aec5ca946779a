/*
 * Adds the small spinner preview to the Showkase browser under Default Group, labelled landscape.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This entry uses the same zero-argument small preview call as the landscapeNight and
 * portraitNight entries. It is told apart only by its key and name.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewSmall - landscape_1_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewSmall-landscape_1_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewSmall - landscape",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewSmall() }
)
