/*
 * Registers OCSearchModalPreview in the Showkase browser as the "Default Group" portraitNight
 * entry; its key differs from its siblings only in variant name and number.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val ocSearchModalPreviewPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.modal_null_DefaultGroup_OCSearchModalPreview-portraitNight_2_null",
  "Default Group",
  "OCSearchModalPreview - portraitNight",
  "",
  @Composable { OCSearchModalPreview() }
)
