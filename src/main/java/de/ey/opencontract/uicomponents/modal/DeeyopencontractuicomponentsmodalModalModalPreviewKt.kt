/*
 * Registers OCModalPreview in the Showkase browser under the "Modal" group, named "Modal Preview",
 * with an empty KDoc string.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val modalPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.modal_null_Modal_ModalPreview_0_null",
  "Modal",
  "Modal Preview",
  "",
  @Composable { OCModalPreview() }
)
