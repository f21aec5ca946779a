/*
 * Draws one pill preview inside OCTheme from a PillComponentData value. A non-null parentCompWidth
 * sizes the enclosing Box, and a null one leaves it unsized. Both branches pass OCPill the same
 * semibold label style and the same color, title and icon fields.
 */
package de.ey.opencontract.uicomponents.pill.snapshottest

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter

import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.pill.OCPill

@DevicePreviews
@Composable
fun previewOCPill(
    @PreviewParameter(PillTestPreviewProvider::class) previewData: PillTestPreviewProvider.PillComponentData
) {
    OCTheme {
        // let runs only for a non-null width, and the if below runs only for null, so exactly one
        // Box is drawn.
        previewData.parentCompWidth?.let {
            Box(
                modifier = Modifier
                    .size(it)
            ) {
                OCPill(
                    modifier = Modifier,
                    style = OCTheme.typography.labelStyle.copy(
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = LocalDimensions.current.labelLetterSpacing
                    ),
                    color = previewData.pillColor,
                    title = previewData.title,
                    trailingIconRes = previewData.iconTrailing,
                    leadingIconRes = previewData.iconLeading,
                )
            }
        }
        if (previewData.parentCompWidth == null) {
            Box(
                modifier = Modifier
            ) {
                OCPill(
                    modifier = Modifier,
                    style = OCTheme.typography.labelStyle.copy(
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = LocalDimensions.current.labelLetterSpacing
                    ),
                    color = previewData.pillColor,
                    title = previewData.title,
                    trailingIconRes = previewData.iconTrailing,
                    leadingIconRes = previewData.iconLeading,
                )
            }
        }
    }
}
