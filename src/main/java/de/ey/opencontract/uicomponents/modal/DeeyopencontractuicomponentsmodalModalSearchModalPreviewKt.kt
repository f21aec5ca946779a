/*
 * Registers OCSearchModalPreview a fourth time, here under the "Modal" group as "Search Modal
 * Preview", alongside its three "Default Group" entries.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val searchModalPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.modal_null_Modal_SearchModalPreview_0_null",
  "Modal",
  "Search Modal Preview",
  "",
  @Composable { OCSearchModalPreview() }
)
