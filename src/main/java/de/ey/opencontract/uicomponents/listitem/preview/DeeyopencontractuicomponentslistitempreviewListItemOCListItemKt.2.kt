/*
 * Registers the plain list item preview in the Showkase browser, grouped under ListItem and
 * identified by its component key string.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val listItemComponent = ShowkaseBrowserComponent(
  component = @Composable { OCListItemPreview() },
  componentKey = "de.ey.opencontract.uicomponents.listitem.preview_null_ListItem_OCListItem_0_null",
  group = "ListItem",
  componentName = "OCListItem",
  componentKDoc = ""
)
