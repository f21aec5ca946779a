/*
 * Holds two reusable composable lambdas for the web view screen: a close icon tinted with the
 * theme's interactive color, and a loading overlay that fills its space and centers a large
 * spinner on the theme background. Because they are object properties, each lambda is created once
 * and shared by every caller. Both carry test tags so UI tests can find them.
 */
package de.ey.videoconsultation.almeda.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.spinner.Large
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle

@Suppress("ClassName", "ktlint:standard:function-naming")
internal object ComposableSingletons {
    internal val closeIcon = @Composable {
        Icon(
            Icons.Filled.Close,
            contentDescription = "go back",
            modifier = Modifier.testTag("WebViewTopBarIcon"),
            tint = OCTheme.colors.interactiveUiElementBackground
        )
    }
    internal val loadingIndicator = @Composable {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = OCTheme.colors.background, shape = RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // The body text style is copied with the theme's letter spacing, so the shared body
            // typography itself stays unchanged.
            OCSpinner(Modifier.testTag("WebViewSpinner"), spinnerStyle = OCSpinnerStyle(spinnerType = Large, textStyle = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacing)))
        }
    }
}
