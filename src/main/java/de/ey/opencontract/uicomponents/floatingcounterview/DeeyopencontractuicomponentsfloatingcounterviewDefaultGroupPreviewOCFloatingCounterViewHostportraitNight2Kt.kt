/*
 * Registers PreviewOCFloatingCounterViewHost with the Showkase browser as the portraitNight entry
 * in "Default Group". The long string is its unique key, and each entry needs a distinct one.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public
val previewOCFloatingCounterViewHostPortraitNightComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.floatingcounterview_null_DefaultGroup_PreviewOCFloatingCounterViewHost-portraitNight_2_null",
      "Default Group",
      "PreviewOCFloatingCounterViewHost - portraitNight",
      "",
      @Composable { PreviewOCFloatingCounterViewHost() },
  )
