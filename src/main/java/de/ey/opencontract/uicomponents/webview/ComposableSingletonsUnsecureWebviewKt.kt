/*
 * Supplies composable lambdas for the unsecure web view variant: a loading spinner overlay, a back
 * arrow and a close icon, all styled through OCTheme. Keeping them in top-level vals gives callers
 * one stable lambda instance to pass as slot content.
 */
package de.ey.opencontract.uicomponents.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.spinner.Large
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle

// Loading overlay drawn above the web content
internal val unsecureLoadingIndicator: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(100f),
        contentAlignment = Alignment.Center
    ) {
        // Unlike loadingIndicator, this box has no background and the spinner has no test tag.
        // zIndex 100 only places it above siblings with a lower zIndex inside the same parent
        // layout.
        OCSpinner(
            spinnerStyle = OCSpinnerStyle(
                spinnerType = Large,
                textStyle = OCTheme.typography.label.copy(letterSpacing = OCTheme.dimens.letterSpacing)
            ),
        )
    }
}

/**
 * Same arrow, tint and description resource as backIcon.
 */
internal val unsecureBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = stringResource(2131820608),
        tint = OCTheme.colors.icon
    )
}

/**
 * Matches closeIcon, including the literal description and the WebViewTopBarIcon test tag, so a
 * test that looks up that tag finds either variant.
 */
internal val unsecureCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "go back",
        modifier = Modifier.testTag("WebViewTopBarIcon"),
        tint = OCTheme.colors.icon
    )
}
