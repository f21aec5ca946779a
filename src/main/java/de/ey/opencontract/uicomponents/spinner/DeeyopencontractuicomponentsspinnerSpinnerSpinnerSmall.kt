/*
 * Lists the small spinner preview a second time, under the Spinner group, as Spinner Small.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The empty KDoc leaves no description, and the key with index 0 keeps the entry apart from the
 * Default Group small entries.
 */
internal val `Deeyopencontractuicomponentsspinner_null_Spinner_SpinnerSmall_0_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_Spinner_SpinnerSmall_0_null",
  group = "Spinner",
  componentName = "Spinner Small",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewSmall() }
)
