/*
 * Adds the medium spinner preview to the Showkase browser under Default Group, labelled
 * landscapeNight.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key keeps the variant suffix and index 3, which keeps it distinct from the medium landscape
 * and portraitNight keys. The empty KDoc leaves no description.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewMedium - landscapeNight_3_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewMedium-landscapeNight_3_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewMedium - landscapeNight",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewMedium() }
)
