/*
 * Registers the checkbox list item preview with the Showkase browser under the ListItem group, so
 * the browser can list it and render it by name.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val checkboxItemComponent = ShowkaseBrowserComponent(
  component = @Composable { OCListCheckboxItemPreview() },
  componentKey = "de.ey.opencontract.uicomponents.listitem.preview_null_ListItem_OCListCheckboxItem_0_null",
  group = "ListItem",
  componentName = "OCListCheckboxItem",
  componentKDoc = ""
)
