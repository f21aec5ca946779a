/*
 * Registers floatingCounterViewPreview with the Showkase browser, passing the first value from
 * OCFloatingCounterPreviewProvider, which is also the only value that provider supplies.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public
val floatingCounterViewComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.floatingcounterview_null_FloatingCounter_FloatingCounterView_0_null",
      "Floating Counter",
      "Floating Counter View",
      "",
      @Composable { floatingCounterViewPreview(OCFloatingCounterPreviewProvider().values.first()) },
  )
