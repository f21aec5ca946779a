/*
 * Registers OCSearchModalPreview in the Showkase browser as the "Default Group" landscape entry;
 * only the key and label carry the orientation, not the lambda.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val ocSearchModalPreviewLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.modal_null_DefaultGroup_OCSearchModalPreview-landscape_1_null",
  "Default Group",
  "OCSearchModalPreview - landscape",
  "",
  @Composable { OCSearchModalPreview() }
)
