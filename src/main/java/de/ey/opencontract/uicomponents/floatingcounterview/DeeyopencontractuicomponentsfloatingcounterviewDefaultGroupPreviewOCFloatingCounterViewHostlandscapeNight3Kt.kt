/*
 * Registers PreviewOCFloatingCounterViewHost with the Showkase browser as the landscapeNight entry
 * in "Default Group". The long string is its unique key, and each entry needs a distinct one.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public
val previewOCFloatingCounterViewHostLandscapeNightComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.floatingcounterview_null_DefaultGroup_PreviewOCFloatingCounterViewHost-landscapeNight_3_null",
      "Default Group",
      "PreviewOCFloatingCounterViewHost - landscapeNight",
      "",
      @Composable { PreviewOCFloatingCounterViewHost() },
  )
