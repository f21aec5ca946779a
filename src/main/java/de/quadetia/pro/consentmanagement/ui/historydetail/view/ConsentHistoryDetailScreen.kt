/*
 * Shows one consent history entry as a title and a content text in a scrollable column, under a
 * scaffold with a back button and a download action. The route composable only forwards its
 * arguments to the screen. The download action passes the entry's pdfLink to trackEvent, then
 * calls downloadConsent right away on Android 10 and later, or first requests
 * WRITE_EXTERNAL_STORAGE on older versions and downloads only if it is granted. The preview
 * renders the screen inside OCTheme with a fixed History and no-op callbacks.
 */
package de.quadetia.pro.consentmanagement.ui.historydetail.view

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview


import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.quadetia.pro.consentmanagement.R
import de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel.History
import de.quadetia.pro.consentmanagement.ui.historydetail.viewmodel.ConsentHistoryDetailUiState

/**
 * Passes every argument unchanged, so the route and the screen take the same inputs in the same
 * order.
 */
@Composable
fun ConsentHistoryDetailRoute(
    uiState: ConsentHistoryDetailUiState,
    onBackClick: () -> Unit,
    trackEvent: (String) -> Unit,
    downloadConsent: () -> Unit,
) {
    ConsentHistoryDetailScreen(uiState, onBackClick, trackEvent, downloadConsent)
}

@Composable
fun ConsentHistoryDetailScreen(
    uiState: ConsentHistoryDetailUiState,
    onBackClick: () -> Unit,
    trackEvent: (String) -> Unit,
    downloadConsent: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition.
    val scrollableState = rememberScrollState()
    // The launcher has to be registered during composition, not inside the click handler. On a
    // denied permission the callback does nothing: no download and no message.
    val launcher = rememberLauncherForActivityResult(
        contract =
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Runs only on the pre-Android 10 path, after the user grants the storage permission.
            downloadConsent()
        }
    }
    // The title is an empty string, so the bar shows only the back button and the download action.
    // trackEvent runs on every click before any permission check, so the event is reported even if
    // the permission is later denied.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = onBackClick,
        actions = {
            IconButton(
                modifier = Modifier.testTag("ConsentHistoryDetailsScreenIconButton"),
                onClick = {
                    trackEvent(uiState.history.pdfLink)
                    // From Android 10 on no storage permission is needed for the download
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On API 29 (Q) and above the storage permission is skipped and the
                        // download starts at once.
                        downloadConsent()
                    } else {
                        // The grant result comes back asynchronously to the launcher callback
                        // above.
                        launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                },
            ) {
                // With contentDescription set to null, accessibility services get no label for
                // this button.
                Icon(
                    painter = painterResource(R.drawable.ic_download),
                    contentDescription = null,
                    tint = OCTheme.colors.iconTint,
                    modifier = Modifier
                        .testTag("ConsentHistoryDetailsScreenIcon"),
                )
            }
        },
        content = { paddingValues ->
            if (uiState.isLoading) {
                // Drawn in addition to the column, not in place of it, so the history text still
                // renders while isLoading is true.
                ShowProgressWithText()
            }
            OCScrollableColumn(
                modifier = Modifier.padding(OCTheme.dimens.contentPadding),
                scrollState = scrollableState,
            ) {
                // Shows consentTitle from the history in uiState.
                ocTextFromString(
                    text = uiState.history.consentTitle,
                    modifier = Modifier.testTag("ConsentHistoryDetailsScreenTitle"),
                    style = OCTheme.typography.title.copy(
                        color = OCTheme.colors.titleText,
                        letterSpacing = OCTheme.dimens.letterSpacing,
                        textAlign = TextAlign.Justify,
                    ),
                )
                // Shows consentContent with side padding at start, end and bottom, and a separate
                // top padding from topPadding.
                ocTextFromString(
                    text = uiState.history.consentContent,
                    modifier =
                        Modifier
                            .testTag("ConsentHistoryDetailsScreenDescription")
                            .padding(
                                start = OCTheme.dimens.sidePadding,
                                top = OCTheme.dimens.topPadding,
                                end = OCTheme.dimens.sidePadding,
                                bottom = OCTheme.dimens.sidePadding,
                            ),
                    style = OCTheme.typography.body.copy(
                        color = OCTheme.colors.bodyText,
                        letterSpacing = OCTheme.dimens.letterSpacing,
                        textAlign = TextAlign.Justify,
                    ),
                )
            }
        },
    )
}

/**
 * Builds the state from a History with four strings and one boolean, and passes no-op lambdas for
 * all three callbacks.
 */
@Preview
@Composable
fun ShowHistoryDetailPreview() {
    OCTheme {
        ConsentHistoryDetailScreen(
            ConsentHistoryDetailUiState(
                History(
                    "pro",
                    "arcu",
                    "novum",
                    true,
                    "tale",
                ),
            ),
            onBackClick = { },
            trackEvent = { _ -> },
            downloadConsent = { },
        )
    }
}
