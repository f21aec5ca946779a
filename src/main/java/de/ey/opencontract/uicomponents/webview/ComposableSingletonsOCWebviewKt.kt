/*
 * Defines composable lambdas stored as package-level values, each drawing one piece of a web view
 * screen: back, forward, refresh and close icons tinted with the theme icon color, plus a
 * full-screen loading overlay. Because each lambda is created once and kept in a val, the same
 * instance can be passed as slot content, and no new lambda is built on each recomposition. The
 * icons read their content descriptions from string resources, except the close icon, which uses a
 * literal string.
 */
package de.ey.opencontract.uicomponents.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.spinner.Large
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle

/**
 * Uses the same content-description resource id as topBarBackIcon, so both back arrows announce
 * the same text.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = stringResource(2131820608),
        tint = OCTheme.colors.icon
    )
}

/**
 * Only the arrow-free Refresh glyph and its own description resource set this apart from the other
 * icons.
 */
internal val refreshIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Refresh,
        contentDescription = stringResource(2131820610),
        tint = OCTheme.colors.icon
    )
}

internal val forwardIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowForward,
        contentDescription = stringResource(2131820609),
        tint = OCTheme.colors.icon
    )
}

// Full-screen loading overlay shown while the page loads
internal val loadingIndicator: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = OCTheme.colors.background,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The box fills the available space and paints the theme background behind this centered
        // spinner. The test tag lets UI tests find the spinner, and its text uses the theme label
        // style with the theme's letter spacing.
        OCSpinner(
            modifier = Modifier.testTag("WebViewSpinner"),
            spinnerStyle = OCSpinnerStyle(
                spinnerType = Large,
                textStyle = OCTheme.typography.label.copy(letterSpacing = OCTheme.dimens.letterSpacing)
            ),
        )
    }
}

/**
 * Identical in glyph, tint and description to backIcon, but kept as a separate value for the top
 * bar.
 */
internal val topBarBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = stringResource(2131820608),
        tint = OCTheme.colors.icon
    )
}

/**
 * Takes its description from a literal rather than a resource, and its test tag lets UI tests
 * match the top-bar icon.
 */
internal val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "go back",
        modifier = Modifier.testTag("WebViewTopBarIcon"),
        tint = OCTheme.colors.icon
    )
}
