/*
 * Registers floatingCounterCustomPreview with the Showkase browser under "Floating Counter" as
 * "Floating Counter Custom"; that preview takes no parameters, so it is called directly.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public
val floatingCounterCustomComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
      "de.ey.opencontract.uicomponents.floatingcounterview_null_FloatingCounter_FloatingCounterCustom_0_null",
      "Floating Counter",
      "Floating Counter Custom",
      "",
      @Composable { floatingCounterCustomPreview() },
  )
