/*
 * Adds the extra large spinner preview to the Showkase browser under Default Group, labelled
 * landscapeNight.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key ends in index 3 and the landscapeNight suffix, which keeps it distinct from the other
 * two keys for this preview. The empty KDoc gives the entry no description text.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewExtraLarge - landscapeNight_3_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewExtraLarge-landscapeNight_3_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewExtraLarge - landscapeNight",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewExtraLarge() }
)
