/*
 * Lists the large spinner preview a second time, under the Spinner group, as Spinner Large.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key uses index 0 and no variant suffix, which separates it from the three Default Group keys
 * for the same preview.
 */
internal val `Deeyopencontractuicomponentsspinner_null_Spinner_SpinnerLarge_0_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_Spinner_SpinnerLarge_0_null",
  group = "Spinner",
  componentName = "Spinner Large",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewLarge() }
)
