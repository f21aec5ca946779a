/*
 * Previews OCPill in light and dark themes with Grey, the checked drawable in both slots and
 * "Label", giving the pill itself a 300.dp width inside a 500.dp Box.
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
private fun OCPillPreview4() {
    val textStyle = OCTheme.typography.textStyle.copy(
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LocalDimensions.current.letterSpacing
    )
    Box(Modifier.width(500.dp)){
        OCPill(
            Modifier.width(300.dp),
            Grey,
            R.drawable.ic_oc_checked_white,
            R.drawable.ic_oc_checked_white,
            textStyle,
            "Label",
        )
    }
}
