/*
 * Adds the extra large spinner preview to the Showkase browser as an entry under Default Group,
 * labelled landscape.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda passes no arguments, so this entry draws the same thing as the landscapeNight and
 * portraitNight entries for this preview. Only the key and the label set them apart.
 */
internal val `Deeyopencontractuicomponentsspinner_null_DefaultGroup_OCSpinnerPreviewExtraLarge - landscape_1_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_DefaultGroup_OCSpinnerPreviewExtraLarge-landscape_1_null",
  group = "Default Group",
  componentName = "OCSpinnerPreviewExtraLarge - landscape",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewExtraLarge() }
)
