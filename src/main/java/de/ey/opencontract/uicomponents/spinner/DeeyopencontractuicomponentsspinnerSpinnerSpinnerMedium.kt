/*
 * Lists the medium spinner preview a second time, under the Spinner group, as Spinner Medium.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The entry draws the same zero-argument medium preview as its Default Group counterparts. Only
 * the group, name and key differ.
 */
internal val `Deeyopencontractuicomponentsspinner_null_Spinner_SpinnerMedium_0_null_Component`: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  componentKey = "de.ey.opencontract.uicomponents.spinner_null_Spinner_SpinnerMedium_0_null",
  group = "Spinner",
  componentName = "Spinner Medium",
  componentKDoc = "",
  component = @Composable { OCSpinnerPreviewMedium() }
)
