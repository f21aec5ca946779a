/*
 * Registers a Showkase browser entry named OCListSwitchItem in the ListItem group; opening that
 * entry renders OCListSwitchPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val switchItemComponent = ShowkaseBrowserComponent(
  component = @Composable { OCListSwitchPreview() },
  componentKey = "de.ey.opencontract.uicomponents.listitem.preview_null_ListItem_OCListSwitchItem_0_null",
  group = "ListItem",
  componentName = "OCListSwitchItem",
  componentKDoc = ""
)
