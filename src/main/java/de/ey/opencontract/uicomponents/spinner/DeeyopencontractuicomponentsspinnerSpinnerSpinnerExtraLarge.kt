/*
 * Lists the extra large spinner preview a second time, under the Spinner group with the readable
 * name Spinner Extra Large.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This entry renders the same composable as the three Default Group extra large entries. Its key
 * differs by the Spinner group and by index 0.
 */
internal val `Deeyopencontractuicomponentsspinner_null_Spinner_SpinnerExtraLarge_0_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_Spinner_SpinnerExtraLarge_0_null",
  group = "Spinner",
  componentName = "Spinner Extra Large",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewExtraLarge() }
)
