/*
 * Registers OCModalWithoutGrabberPreview in the Showkase browser under the "Modal" group as "Modal
 * Without Grabber Preview", with an empty KDoc string.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val modalWithoutGrabberPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.modal_null_Modal_ModalWithoutGrabberPreview_0_null",
  "Modal",
  "Modal Without Grabber Preview",
  "",
  @Composable { OCModalWithoutGrabberPreview() }
)
