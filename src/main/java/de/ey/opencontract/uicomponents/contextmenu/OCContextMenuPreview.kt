/*
 * Registers a device preview whose OCTheme body is empty, so it renders the theme with no content.
 */
package de.ey.opencontract.uicomponents.contextmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Preview
@Composable
fun ContextMenuPreviews() {
    OCTheme {
    }
}
