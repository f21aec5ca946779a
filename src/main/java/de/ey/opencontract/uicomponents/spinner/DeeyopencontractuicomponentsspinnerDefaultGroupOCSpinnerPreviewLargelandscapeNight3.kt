/*
 * Adds the large spinner preview to the Showkase browser under Default Group, labelled
 * landscapeNight.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins the package, group, preview name, variant and index 3, so it stays apart from the
 * other large preview entries.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewLarge - landscapeNight_3_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewLarge-landscapeNight_3_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewLarge - landscapeNight",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewLarge() }
)
