/*
 * Shows a centred medium spinner filling the screen as the loading state, styled from the theme's
 * spinner label typography with the theme's letter spacing.
 */
package de.quadetia.pro.vorsorgekompass.common.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.spinner.Medium
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle

@Composable
internal fun Loading() {
    // fillMaxSize takes the whole parent, then wrapContentSize measures the content at its own
    // size and centres it in that space.
    Box(
        modifier = Modifier.fillMaxSize().wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        // copy keeps the rest of the label style and overrides only letterSpacing.
        val style = OCTheme.typography.spinnerLabel.copy(letterSpacing = OCTheme.dimens.letterSpacing)
        OCSpinner(
            spinnerStyle = OCSpinnerStyle(
                spinnerTintColor = Color.Unspecified,
                spinnerStyle = Medium,
                textStyle = style
            )
        )
    }
}
