/*
 * Draws a themed spinner centered in a box, in two sizes. ShowProgress fills all available space.
 * ShowProgressSmall spans the full width but only as much height as the spinner needs. Both copy
 * the theme's spinner text style with the theme's letter spacing, so they differ only in box size
 * and spinner type.
 */
package de.ey.commons.ui.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.spinner.Large
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle
import de.ey.opencontract.uicomponents.spinner.Small

@Composable
fun ShowProgress() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        OCSpinner(
            spinnerStyle = OCSpinnerStyle(
                spinnerType = Large,
                textStyle = OCTheme.typography.spinnerText.copy(letterSpacing = OCTheme.dimens.letterSpacing)
            )
        )
    }
}

@Composable
fun ShowProgressSmall() {
    // wrapContentHeight keeps this box to the spinner's own height, so it can sit among other
    // content instead of covering the screen.
    Box(
        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        OCSpinner(
            spinnerStyle = OCSpinnerStyle(
                spinnerType = Small,
                textStyle = OCTheme.typography.spinnerText.copy(letterSpacing = OCTheme.dimens.letterSpacing)
            )
        )
    }
}
