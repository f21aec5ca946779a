/*
 * Adds the small spinner preview to the Showkase browser under Default Group, labelled
 * portraitNight.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda passes nothing to the preview, so the portraitNight label is carried only by the key
 * and name strings. The key ends in index 2.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewSmall - portraitNight_2_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewSmall-portraitNight_2_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewSmall - portraitNight",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewSmall() }
)
