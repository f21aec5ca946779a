/*
 * Renders ConsentBeforeLoginScreen in the Compose tooling preview with previewConfig and
 * previewSuccess, passing no-op lambdas for both navigation callbacks so taps do nothing.
 */
package de.quadetia.pro.consentmanagement.ui.consentbeforelogin.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.model.previewConfig
import de.quadetia.pro.consentmanagement.ui.consentbeforelogin.model.previewSuccess

@Preview
@Composable
fun ConsentBeforeLoginScreenPreview() {
    ConsentBeforeLoginScreen(
        configModel = previewConfig,
        uiState = previewSuccess,
        onNavigateToAOKSelection = {},
        navigateToQuadetiaWebView = {}
    )
}
