/*
 * Device preview that applies OCTheme around empty content, rendering no page items.
 */
package de.ey.opencontract.uicomponents.pageindicator

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun OCPageItemPreview() = OCTheme {
}
