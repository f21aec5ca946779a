/*
 * Shows either the privacy policy or the terms of use in a web view, depending on a policy type
 * held by the view model. PrivacyTermsScreenRoute picks the matching URL from the view model's
 * config, formats it through the user repository and passes it to PrivacyTermsScreen. The screen
 * sends both the system back gesture and the web view's own back action to the same callback. It
 * also hands mailto links to the external link navigator, while every other link loads inside the
 * web view.
 */
package de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.view

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.webview.AccompanistWebViewClient
import de.ey.opencontract.uicomponents.webview.OCWebView
import de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.viewmodel.PrivacyTermsViewModel
import java.util.Locale

@Composable
fun PrivacyTermsScreen(
    policyUrl: String,
    onBackPressed: () -> Unit,
) {
    val navigator = OCTheme.integrations.getExternalLinkNavigator()
    BackHandler { onBackPressed.invoke() }

    OCWebView(
        url = policyUrl,
        title = "",
        showBackButton = false,
        isJavaScriptEnabled = true,
        client = object : AccompanistWebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // A null request yields the text "null", which fails the mailto check and falls
                // through to normal loading.
                val url = request?.url.toString()
                // mailto links are handed to the external link navigator
                return if (url.startsWith("mailto:")) {
                    navigator.openUrl(url)
                    // Returning true stops the web view from loading the link itself.
                    true
                } else {
                    false
                }
            }
        },
        onBack = { onBackPressed.invoke() },
    )
}

@Composable
fun PrivacyTermsScreenRoute(
    onBackPressed: () -> Unit,
    viewModel: PrivacyTermsViewModel = hiltViewModel(),
) {
    // Both sides are lowercased with Locale.ROOT, so any casing of "PrivacyPolicy" matches, and
    // every other value selects the terms of use URL.
    val isPrivacyPolicy = viewModel.policyType.lowercase(Locale.ROOT) == "PrivacyPolicy".lowercase(Locale.ROOT)
    val url = if(isPrivacyPolicy){
        // Reading value here triggers the lazy config load on first composition.
        viewModel.policyConfig.value.privacyPolicyURL
    } else {
        viewModel.policyConfig.value.termsOfUseURL
    }

    PrivacyTermsScreen(
        policyUrl = viewModel.userCommonRepository.formatLink(url),
        onBackPressed = {
            onBackPressed.invoke()
        }
    )
}
