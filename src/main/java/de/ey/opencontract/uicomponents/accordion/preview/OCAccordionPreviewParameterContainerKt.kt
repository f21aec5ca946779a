/*
 * Renders one row per string, pairing its text with a checkbox, and keeps a caller-owned mutable
 * list of checked strings in step with each toggle. The list is updated before onItemChecked
 * receives the new checked value.
 */
package de.ey.opencontract.uicomponents.accordion.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.checkbox.OCCheckBox
import de.ey.opencontract.uicomponents.text.OCText

@Composable
internal fun CheckboxListContent(
  items: List<String>,
  checkedItems: MutableState<List<String>>,
  onItemChecked: (Boolean) -> Unit,
) {
  items.forEach { item ->
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      OCText(
        text = item,
        modifier = Modifier.padding(
          start = 0.dp,
          top = OCTheme.dimens.itemVerticalPadding,
          end = OCTheme.dimens.itemEndPadding,
          bottom = OCTheme.dimens.itemVerticalPadding,
        ),
        style = OCTheme.typography.body,
        color = OCTheme.colors.text,
      )

      // Checked state comes from list membership, so two equal strings in items always show the
      // same state.
      val isChecked = checkedItems.value.contains(item)

      OCCheckBox(
        checked = isChecked,
        onCheckedChange = { checked ->
          if (checked) {
            // Assigning a new list, rather than mutating the old one, is what makes Compose
            // recompose readers of this state.
            checkedItems.value = checkedItems.value.plus(item)
          } else {
            // minusElement removes only the first equal entry.
            checkedItems.value = checkedItems.value.minusElement(item)
          }
          onItemChecked(checked)
        },
      )
    }
  }
}
