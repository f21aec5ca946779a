/*
 * Shows OCTitle at 28 sp inside OCTheme once for each sample string that OCTitlePreviewProvider
 * supplies. It passes the theme's text and highlight colors, which are also OCTitle's defaults.
 */
package de.ey.opencontract.uicomponents.title

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.sp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun PreviewOCTitle(
    @PreviewParameter(OCTitlePreviewProvider::class)
    previewData: OCTitlePreviewProvider.Data,
) {
    OCTheme {
        OCTitle(
            text = previewData.name,
            color = OCTheme.colors.text,
            highlightColor = OCTheme.colors.highlight,
            fontSize = 28.sp
        )
    }
}
