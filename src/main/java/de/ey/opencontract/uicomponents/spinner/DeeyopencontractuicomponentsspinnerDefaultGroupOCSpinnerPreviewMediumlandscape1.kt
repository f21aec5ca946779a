/*
 * Adds the medium spinner preview to the Showkase browser under Default Group, labelled landscape.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda calls the medium preview with no arguments, the same as its landscapeNight and
 * portraitNight siblings, so only the key and label differ.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewMedium - landscape_1_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewMedium-landscape_1_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewMedium - landscape",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewMedium() }
)
