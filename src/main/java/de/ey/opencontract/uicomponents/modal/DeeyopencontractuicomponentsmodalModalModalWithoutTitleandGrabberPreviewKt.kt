/*
 * Registers OCModalWithoutTitleAndGrabberPreview in the Showkase browser under the "Modal" group;
 * the key keeps a lowercase "and" while the composable name capitalises it.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val modalWithoutTitleAndGrabberPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.modal_null_Modal_ModalWithoutTitleandGrabberPreview_0_null",
  "Modal",
  "Modal Without Title and Grabber Preview",
  "",
  @Composable { OCModalWithoutTitleAndGrabberPreview() }
)
