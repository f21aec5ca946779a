/*
 * Previews OCPill in light and dark themes inside a Box fixed at 120.dp wide, with LightGreen, the
 * checked drawable in both drawable slots and the text "Label".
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
private fun OCPillPreview2() {
    val textStyle = OCTheme.typography.textStyle.copy(
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LocalDimensions.current.letterSpacing
    )
    // The 120.dp width limits the space the pill is measured against, so this shows it in a narrow
    // parent; the pill's own Modifier adds no size.
    Box(Modifier.width(120.dp)){
        OCPill(
            Modifier,
            LightGreen,
            R.drawable.ic_oc_checked_white,
            R.drawable.ic_oc_checked_white,
            textStyle,
            "Label",
        )
    }
}
