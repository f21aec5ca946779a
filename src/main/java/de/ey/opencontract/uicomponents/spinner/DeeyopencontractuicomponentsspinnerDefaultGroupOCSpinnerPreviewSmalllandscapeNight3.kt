/*
 * Adds the small spinner preview to the Showkase browser under Default Group, labelled
 * landscapeNight.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins the package, group, preview name, variant and index 3, which keeps it distinct
 * from the other small preview keys.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewSmall - landscapeNight_3_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewSmall-landscapeNight_3_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewSmall - landscapeNight",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewSmall() }
)
