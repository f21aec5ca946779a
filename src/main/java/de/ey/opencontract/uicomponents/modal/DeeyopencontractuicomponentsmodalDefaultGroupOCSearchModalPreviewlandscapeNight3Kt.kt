/*
 * Registers OCSearchModalPreview in the Showkase browser as the "Default Group" landscapeNight
 * entry, rendering the same composable as the landscape and portraitNight entries.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val ocSearchModalPreviewLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.modal_null_DefaultGroup_OCSearchModalPreview-landscapeNight_3_null",
  "Default Group",
  "OCSearchModalPreview - landscapeNight",
  "",
  @Composable { OCSearchModalPreview() }
)
