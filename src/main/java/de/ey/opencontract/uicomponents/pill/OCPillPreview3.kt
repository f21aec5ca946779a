/*
 * Previews OCPill in light and dark themes inside a 200.dp wide Box, with DeepGreen, the checked
 * drawable in both drawable slots and the text "Labels" instead of the "Label" used by the other
 * previews.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

@PreviewLightDark
@Composable
private fun OCPillPreview3() {
    val textStyle = OCTheme.typography.textStyle.copy(
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LocalDimensions.current.letterSpacing
    )
    // At 200.dp the parent is wider than in the 120.dp preview, giving the pill more room under
    // the same text style.
    Box(Modifier.width(200.dp)){
        OCPill(
            Modifier,
            DeepGreen,
            R.drawable.ic_oc_checked_white,
            R.drawable.ic_oc_checked_white,
            textStyle,
            "Labels",
        )
    }
}
