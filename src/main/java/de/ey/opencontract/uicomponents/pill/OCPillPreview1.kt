/*
 * Previews OCPill in light and dark themes inside a Box with no size of its own, passing Green,
 * the same checked drawable in both drawable slots, and the text "Label".
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

@PreviewLightDark
@Composable
private fun OCPillPreview1() {
    // LocalDimensions.current is read here, so this style has to be built inside the composable
    // body.
    val textStyle = OCTheme.typography.textStyle.copy(
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LocalDimensions.current.letterSpacing
    )
    Box {
        OCPill(
            Modifier,
            Green,
            R.drawable.ic_oc_checked_white,
            R.drawable.ic_oc_checked_white,
            textStyle,
            "Label",
        )
    }
}
