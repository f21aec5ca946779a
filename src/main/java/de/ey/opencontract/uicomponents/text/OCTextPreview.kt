/*
 * Device preview that renders OCText inside OCTheme once per sample from OCTextPreviewProvider, in
 * charcoal at 20 sp, so the plain, long, multiline and HTML cases can be compared side by side.
 */
package de.ey.opencontract.uicomponents.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.sp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun PreviewOCText(@PreviewParameter(OCTextPreviewProvider::class) previewData: OCTextPreviewProvider.Data) {
    OCTheme {
        val text = previewData.name
        OCText(
            text = text,
            color = OCTheme.colors.charcoal,
            fontSize = 20.sp,
        )
    }
}
