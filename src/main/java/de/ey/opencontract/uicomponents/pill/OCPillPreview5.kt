/*
 * Previews OCPill in light and dark themes inside a 300.dp wide Box, with Blue, the checked
 * drawable in both slots and the text "Label".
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
private fun OCPillPreview5() {
    val textStyle = OCTheme.typography.textStyle.copy(
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LocalDimensions.current.letterSpacing
    )
    // The parent matches the 300.dp given directly to the pill in the Grey preview, but here the
    // width comes only from the parent constraint, since the pill receives a bare Modifier.
    Box(Modifier.width(300.dp)){
        OCPill(
            Modifier,
            Blue,
            R.drawable.ic_oc_checked_white,
            R.drawable.ic_oc_checked_white,
            textStyle,
            "Label",
        )
    }
}
