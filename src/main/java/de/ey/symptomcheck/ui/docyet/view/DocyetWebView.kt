/*
 * Hosts a web-based symptom check screen and handles navigation out of it, driven by
 * DocyetViewModel. View-model events are mapped to the caller's navigation callbacks. The web
 * view's client sorts every link the page opens: custom-scheme links with a known host go to the
 * view model, links matching allowedUrls open through the external link navigator, and anything
 * else loads in place. Closing the web view calls setHistorySaved(true), while the warning
 * dialog's continue button and its dismissal both call setHistorySaved(false).
 */
package de.ey.symptomcheck.ui.docyet.view

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.NetworkStatus
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.webview.AccompanistWebViewClient
import de.ey.symptomcheck.ui.docyet.viewmodel.DocyetUiState
import de.ey.symptomcheck.ui.docyet.viewmodel.DocyetViewModel
import de.ey.symptomcheck.ui.docyet.viewmodel.SymptomCheckDocyetEvents
import de.ey.symptomcheck.ui.docyet.viewmodel.allowedUrls
import de.ey.symptomcheck.util.SymptomCheckWebview
import java.net.URI
import timber.log.Timber

/* This file contains the WebView of Docyet features. */
@Composable
internal fun DocyetWebView(
    model: DocyetViewModel = hiltViewModel(),
    url: String,
    title: String = "",
    onNavigateToBack: () -> Unit,
    navigateScalableNavigationToFeature: (Boolean) -> Unit,
    navigateToClarimedis: () -> Unit,
    navigateToDoctorsSearch: () -> Unit,
    navigateToVideoConsultation: () -> Unit,
) {
    // Delegating to collectAsState recomposes this screen whenever the view model publishes a new
    // DocyetUiState.
    val uiState by model.uiState.collectAsState()
    val allowedHosts = arrayOf("home", "videosprechstunde", "clarimedis", "arztsuche")
    val navigator: ExternalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()

    // Each event kind handled here calls exactly one of the navigation callbacks supplied by the
    // caller.
    observeAsEvents(flow = model.events) { event ->
        when (event) {
            is SymptomCheckDocyetEvents.NavigateToFeatureScreen -> {
                // The flag carried by the event is passed on unchanged, so the caller learns
                // whether the symptom check history was saved.
                navigateScalableNavigationToFeature(event.isHistorySaved)
            }

            SymptomCheckDocyetEvents.NavigateToClarimedis -> {
                navigateToClarimedis()
            }

            SymptomCheckDocyetEvents.NavigateToDoctorSearch -> {
                navigateToDoctorsSearch()
            }

            SymptomCheckDocyetEvents.NavigateToVideoConsultation -> {
                navigateToVideoConsultation()
            }
        }
    }

    OCTheme {
        // The dialog is composed outside the loading check, so it can appear whether or not the
        // web view is shown.
        ShowWarningDialogView(uiState, model, onNavigateToBack)
        Box {
            // Only the progress indicator is composed while the status is LOADING, so the web view
            // leaves composition each time the status goes back to LOADING.
            if (uiState.networkResponse == NetworkStatus.LOADING) {
                ShowProgressWithText()
            } else {
                SymptomCheckWebview(
                    urlToLoad = url,
                    title = title,
                    false,
                    false,
                    client = object : AccompanistWebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?,
                        ): Boolean {
                            // A null request gives the string "null", which has no host and no
                            // custom scheme, so it falls through to the allowed-list check.
                            val url = request?.url.toString()
                            // java.net.URI throws URISyntaxException for a string that is not a
                            // valid URI.
                            val host = URI(url).host
                            // Both values are logged only at debug level through Timber.
                            Timber.d("******** $host")
                            Timber.d("******** $url")

                            return if (url.startsWith("exampleapp://") && host != null && host in allowedHosts) {
                                model.navigateBasedOnRedirectionUrl(
                                    key = host,
                                    url = url
                                )
                                // Returning true stops the WebView from trying to load the custom
                                // scheme itself.
                                true // Indicate that the navigation is handled
                            } else {
                                // Check if the URL belongs to an allowed list of URLs
                                val isAllowedUrl = allowedUrls.any { allowedUrl ->
                                    url.contains(allowedUrl, ignoreCase = true)
                                }
                                // The match is a case-insensitive substring test, so a URL
                                // containing an entry anywhere, query string included, counts as
                                // allowed.
                                if (isAllowedUrl) {
                                    // If the URL belongs to the allowed list, open it with the external link navigator
                                    navigator.openUrl(url)
                                    // Returning true keeps the external page from also loading
                                    // inside the web view.
                                    true // Indicate that the navigation is handled
                                } else {
                                    // Allow normal navigation for other URLs
                                    super.shouldOverrideUrlLoading(view, request)
                                    // The result of the super call is discarded, and false lets
                                    // the WebView load the URL itself.
                                    false // Indicate that the navigation is not handled
                                }
                            }
                        }
                    },
                    onCloseWebView = {
                        model.setHistorySaved(true)
                    },
                    onPostMessage = {
                        model.postDocyetResponse(it)
                    },
                )
            }
        }
    }
}

/* This method shows warning dialog view. */
@Composable
internal fun ShowWarningDialogView(
    uiState: DocyetUiState,
    model: DocyetViewModel,
    onOkayClicked: () -> Unit
) {
    // The dialog is composed only while this flag is set, so hiding it is up to whatever clears
    // the flag in the state.
    if (uiState.showWarningDialog) {
        // The positive button calls onOkayClicked, which the screen wires to onNavigateToBack. The
        // negative button and dismissal both call setHistorySaved(false).
        showDialog(
            isVisible = true,
            dialogType = OCDialogType.Basic,
            contentStyle = OCDialogContentStyle.Content(
                title = uiState.cancelSymptomCheckDialogTitle,
                description = uiState.cancelSymptomCheckDialogMessage,
                false,
            ),
            list = listOf(
                // Positive Button
                { _ ->
                    OCButton(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .testTag("SCDialogButtonPositive"),
                        text = uiState.cancelSymptomCheckDialogCancelButtonTitle,
                        onClick = { onOkayClicked() },
                        type = Primary
                    )
                },
                // Negative Button
                { _ ->
                    OCButton(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .testTag("SCDialogButtonNegative"),
                        text = uiState.cancelSymptomCheckDialogcontinueButtonTitle,
                        onClick = { model.setHistorySaved(false) },
                        type = Secondary
                    )
                },
            ),
            onDismiss = {
                model.setHistorySaved(false)
            })
    }
}
