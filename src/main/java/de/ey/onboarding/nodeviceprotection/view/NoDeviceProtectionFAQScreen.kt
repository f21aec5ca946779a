/*
 * Shows the FAQ page at the given URL inside a themed column, using a web view with JavaScript and
 * DOM storage turned on.
 */
package de.ey.onboarding.nodeviceprotection.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.webview.OCWebView

@Composable
fun NoDeviceProtectionFAQScreen(urlFAQ: String, onBackClick: () -> Unit) {
    OCTheme {
        OCColumn {
            // The title is empty, and the web view's back action calls onBackClick.
            OCWebView(
                url = urlFAQ,
                title = "",
                isJavaScriptEnabled = true,
                isDomStorageEnabled = true,
                onBack = { onBackClick() }
            )
        }
    }
}
