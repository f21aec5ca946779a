/*
 * Defines the Red pill preview content as an internal composable lambda, which the preview
 * singletons object exposes as previewLambda6.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

// Red pill inside a 150 dp box.
internal val ocPillPreviewRedContent: @Composable () -> Unit = {
    Box(modifier = Modifier.width(150.dp), contentAlignment = Alignment.Center) {
        // Red is the color and the logo drawable is used for both icon parameters. The label is
        // the theme label made SemiBold, with spacing taken from LocalDimensions.
        OCPill(
            Modifier,
            Red,
            R.drawable.logo,
            R.drawable.logo,
            OCTheme.typography.label.copy(
                fontWeight = FontWeight.SemiBold,
                letterSpacing = LocalDimensions.current.letterSpacing
            ),
            "Label"
        )
    }
}
