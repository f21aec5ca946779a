/*
 * Adds the medium spinner preview to the Showkase browser under Default Group, labelled
 * portraitNight.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * No orientation or theme value reaches the preview from here. The entry differs from its siblings
 * only by index 2 and the label text.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewMedium - portraitNight_2_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewMedium-portraitNight_2_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewMedium - portraitNight",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewMedium() }
)
