/*
 * Previews a checked checkbox list item with three child buttons, and tapping a child shows a
 * short toast with that button's deeplink text.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.listitem.OCButtonItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.listitem.OCListCheckboxButtonListItem

@DevicePreviews
@Composable
public fun OCListCheckboxButtonListItemPreview() {
  // LocalContext.current can only be read during composition, so it is captured here for the click
  // lambda, which is not composable.
  val context = LocalContext.current.applicationContext
  OCTheme {
    // isChecked is fixed to true, so the preview shows only the checked state, and each deeplink
    // holds a plain message that the toast displays.
    OCListCheckboxButtonListItem(
      text = "Text",
      caption = "Caption",
      positionInListItem = OCListItemPosition.Top,
      isChecked = true,
      children = listOf(
        OCButtonItem(
          title = "Button 1",
          deeplink = "Button 1 clicked",
          description = "description",
        ),
        OCButtonItem(
          title = "Button 2",
          deeplink = "Button 2 clicked",
          description = "description",
        ),
        OCButtonItem(
          title = "Button 3",
          deeplink = "Button 3 clicked",
          description = "description",
        ),
      ),
      onChildClick = { button ->
        Toast.makeText(context, button.deeplink, Toast.LENGTH_SHORT).show()
      },
    )
  }
}
