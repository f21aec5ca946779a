/*
 * Renders OCDivider for Compose tooling previews, one preview for each Data value that
 * OCDividerPreviewProvider supplies, passing its type and attributes straight through.
 */
package de.ey.opencontract.uicomponents.divider.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.divider.OCDivider

@DevicePreviews
@Composable
@Preview
fun previewOCDivider(
    @PreviewParameter(OCDividerPreviewProvider::class)
    previewData: OCDividerPreviewProvider.Data
) {
    // OCTheme.colors is read inside this block, so the Box gets its background from the
    // surrounding theme.
    OCTheme {
        // The Box fills the preview area and paints it with the theme background, so the divider
        // shows centred against the theme's colours.
        Box(
            modifier = Modifier.fillMaxSize().background(OCTheme.colors.background, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // The divider's modifier is left at its default.
            OCDivider(type = previewData.type, attributes = previewData.attributes)
        }
    }
}
