/*
 * Registers the radio list item preview with the Showkase browser under the ListItem group, so the
 * browser can render it by name.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val radioItemComponent = ShowkaseBrowserComponent(
  component = @Composable { OCListRadioItemPreview() },
  componentKey = "de.ey.opencontract.uicomponents.listitem.preview_null_ListItem_OCListRadioItem_0_null",
  group = "ListItem",
  componentName = "OCListRadioItem",
  componentKDoc = ""
)
