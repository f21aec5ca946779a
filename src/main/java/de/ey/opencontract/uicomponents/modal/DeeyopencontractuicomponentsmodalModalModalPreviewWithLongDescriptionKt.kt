/*
 * Registers OCModalPreviewWithLongDescription in the Showkase browser under the "Modal" group, so
 * the long-text modal is listed beside the other modal previews.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val modalPreviewWithLongDescriptionComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.modal_null_Modal_ModalPreviewWithLongDescription_0_null",
  "Modal",
  "Modal Preview With Long Description",
  "",
  @Composable { OCModalPreviewWithLongDescription() }
)
