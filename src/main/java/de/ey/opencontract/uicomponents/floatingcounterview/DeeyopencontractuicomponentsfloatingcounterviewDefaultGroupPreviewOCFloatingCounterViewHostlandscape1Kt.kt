/*
 * Registers PreviewOCFloatingCounterViewHost with the Showkase browser as the landscape entry in
 * "Default Group". The first argument is its unique key; the fourth, an empty string, is passed as
 * is.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public
val previewOCFloatingCounterViewHostLandscapeComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.floatingcounterview_null_DefaultGroup_PreviewOCFloatingCounterViewHost-landscape_1_null",
      "Default Group",
      "PreviewOCFloatingCounterViewHost - landscape",
      "",
      @Composable { PreviewOCFloatingCounterViewHost() },
  )
