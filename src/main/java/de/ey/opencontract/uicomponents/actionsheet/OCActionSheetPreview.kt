/*
 * Shows the action sheet in device previews inside the app theme and a column, always visible,
 * with selection and dismiss handlers that do nothing.
 */
package de.ey.opencontract.uicomponents.actionsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun ActionSheetPreview() {
    OCTheme {
        Column {
            OCActionSheet(
                onSelection = { },
                visible = true,
                onDismissRequest = { }
            )
        }
    }
}
