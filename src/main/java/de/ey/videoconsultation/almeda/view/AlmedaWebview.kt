/*
 * Shows a web page in a WebView below a top bar with a close button, and links the page to the
 * app's navigation, file picking and analytics. While the screen is shown, the screen orientation
 * is locked to the one it had at entry. Requests to URLs whose last path segment matches a fixed
 * list are passed to AlmedaViewModel, which sends events back; this screen turns those events into
 * navigation, a phone dial or an analytics call. File uploads go through a shared holder: the
 * chrome client stores the page's callback, then starts the system picker, and the launcher result
 * answers and clears that callback. The close button asks the view model first, and its state
 * decides whether the warning dialog is shown.
 */
package de.ey.videoconsultation.almeda.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.webview.AccompanistWebChromeClient
import de.ey.opencontract.uicomponents.webview.AccompanistWebViewClient
import de.ey.opencontract.uicomponents.webview.LoadingState
import de.ey.opencontract.uicomponents.webview.WebView
import de.ey.opencontract.uicomponents.webview.WebViewState
import de.ey.opencontract.uicomponents.webview.rememberWebViewNavigator
import de.ey.opencontract.uicomponents.webview.rememberWebViewState
import de.ey.videoconsultation.almeda.viewmodel.AlmedaViewEvents
import de.ey.videoconsultation.almeda.viewmodel.AlmedaViewModel
import de.ey.videoconsultation.almeda.viewmodel.AlmedaWebViewState

/**
 * Builds the screen and keeps the picker callback, launcher and event handling inside one
 * composition, so they share the same remembered state.
 */
@Composable
fun AlmedaWebView(
    almedaViewModel: AlmedaViewModel = hiltViewModel(),
    url: String,
    screenName: String,
    onNavigateToBack: () -> Unit,
    onNavigateToClarimedis: () -> Unit,
    onNavigateToDoctorSearch: () -> Unit
) {
    val state = rememberWebViewState(url)
    val navigator = rememberWebViewNavigator()
    val linkNavigator = OCTheme.integrations.getExternalLinkNavigator()
    // Each entry is compared for exact equality with the trimmed last path segment of a requested
    // URL. For example, a request to a URL whose path ends in /arztsuche and that has a query
    // string still yields the segment "arztsuche", so it is intercepted.
    val urlsToOverride = arrayOf("notfall", "clarimedis", "arztsuche", "quadetia.homescreen")
    // Holds the page's file callback between onShowFileChooser and the launcher result; null means
    // no picker is pending.
    val filePickerCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    val webViewState = almedaViewModel.webViewState.collectAsState()
    // Turns the picker's activity result into the Uri array that the WebView file callback
    // expects, then clears the stored callback.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val currentValueCallback = filePickerCallback.value

        // Every branch answers the stored callback exactly once, with Uris or with null, so the
        // page's file input is never left waiting for an answer.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val clipData = data.clipData
                val singleUri = data.data

                try {
                    // A multi-select result arrives as clipData and takes priority over the single
                    // data Uri; for example, three chosen files give an array of three Uris in
                    // picker order.
                    if (clipData != null) {
                        val uris = Array(clipData.itemCount) { index ->
                            clipData.getItemAt(index).uri
                        }
                        currentValueCallback?.onReceiveValue(uris)
                    } else if (singleUri != null) {
                        currentValueCallback?.onReceiveValue(arrayOf(singleUri))
                    } else {
                        // An OK result that carries neither clipData nor a data Uri is reported to
                        // the page as null, the same as a cancel.
                        currentValueCallback?.onReceiveValue(null)
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // Any failure while reading the picked items also answers null instead of
                    // leaving the callback unanswered.
                    currentValueCallback?.onReceiveValue(null)
                } catch (e: Exception) {
                    currentValueCallback?.onReceiveValue(null)
                }
            } ?: currentValueCallback?.onReceiveValue(null)
        } else {
            currentValueCallback?.onReceiveValue(null)
        }
        // Cleared after each result, so a later result can never reach a callback that has already
        // been answered.
        filePickerCallback.value = null
    }

    HandleOrientation()

    // Each event first leaves this screen through onNavigateToBack, and only then runs its own
    // action.
    almedaViewModel.events.observeAsEvents { events ->
        when (events) {
            AlmedaViewEvents.CallEmergency -> {
                onNavigateToBack.invoke()
                // The dial request is sent after the back navigation has been requested.
                linkNavigator.dialNumber("112")
            }

            AlmedaViewEvents.CloseWebView -> {
                // screenName "home" gives "ovsReturnTriage"; any other value, including an empty
                // one, gives "ovsReturnAppointment".
                val identifier =
                    if (screenName == "home") "ovsReturnTriage"
                    else "ovsReturnAppointment"

                val event = AnalyticsEvents.AnalyticsTrackEvent(
                    AnalyticsEventData(
                        "VideoConsultation_Detail",
                        "VideoConsultation_ReturnFromWebView_Action",
                        "de.quadetia.pro.videoconsultation",
                        "",
                        displayType = "Button/Link",
                        customEvents = identifier
                    )
                )
                // The analytics event is tracked before the back navigation, so it is recorded
                // even though the screen then leaves.
                almedaViewModel.analyticsManager.trackEvent(event)
                onNavigateToBack()
            }

            // These two events differ only in the target that is opened after leaving this screen.
            AlmedaViewEvents.NavigateToClarimedis -> {
                onNavigateToBack()
                onNavigateToClarimedis()
            }

            AlmedaViewEvents.NavigateToDoctorSearch -> {
                onNavigateToBack()
                onNavigateToDoctorSearch()
            }
        }
    }
    OCTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(OCTheme.colors.backgroundPrimary)
        ) {
            WebViewTopBarUI(model = almedaViewModel)

            WebView(
                state = state,
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("WebView"),
                true,
                navigator = navigator,
                onCreated = { },
                onDispose = { },
                client = loadUrl(
                    model = almedaViewModel,
                    url = urlsToOverride
                ),
                chromeClient = object : AccompanistWebChromeClient() {
                    override fun onShowFileChooser(
                        webView: android.webkit.WebView?,
                        callback: ValueCallback<Array<Uri>>?,
                        params: WebChromeClient.FileChooserParams?
                    ): Boolean {
                    // Keep the callback so the launcher result can be handed back to the web page
                    filePickerCallback.value = callback
                    // If params is null, the method returns false before the picker is launched.
                    launcher.launch(params?.createIntent() ?: return false)
                    return true
                    }
                },
                null
            )
            // Drawn after the WebView in the same column and driven by the WebView's own loading
            // state, not by the view model.
            RenderSpinnerView(state)
        }
        // Reads the view model's collected state, so the dialog appears or disappears whenever
        // showWarningDialog changes.
        ShowWarningDialog(webViewState.value, almedaViewModel)
    }
}

/**
 * Needs the composition's context to be a ComponentActivity, because the cast fails otherwise.
 * Locks the orientation on entry and releases it when the composable leaves.
 */
@Composable
fun HandleOrientation() {
    val context = LocalContext.current
    val activity = context as ComponentActivity

    // Runs once per composition. A portrait configuration locks portrait, and any other
    // orientation value locks landscape.
    LaunchedEffect(Unit) {
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
    }

    DisposableEffect(Unit) {
        onDispose {
            // Returns orientation control to the system when the screen is disposed.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}

/**
 * Reading through the delegate makes this recompose on each loading-state change; every state
 * except Finished shows the spinner.
 */
@Composable
fun RenderSpinnerView(webViewState: WebViewState) {
    val viewState by webViewState.loadingState
    val loadingState = viewState
    if (loadingState !is LoadingState.Finished) {
        ShowSpinner()
    }
}

@Composable
fun ShowSpinner() {
    OCTheme {
        // The top padding of 56 dp equals the top bar's height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 56.dp)
                .testTag("Spinner"),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ComposableSingletons.loadingIndicator()
        }
    }
}

/**
 * The dialog is composed only while the state flag is true, and its buttons call the view model
 * through method references.
 */
@Composable
fun ShowWarningDialog(uiState: AlmedaWebViewState, viewModel: AlmedaViewModel) {
    if(uiState.showWarningDialog) {
        WarningDialog(
            showDialogFlag = true,
            uiState = uiState,
            endAppointmentBooking = viewModel::endAppointmentBooking,
            closeDialog = viewModel::closeDialog
        )
    }
}
@Composable
fun WarningDialog(
    showDialogFlag: Boolean,
    uiState: AlmedaWebViewState,
    endAppointmentBooking: () -> Unit,
    closeDialog: () -> Unit,
) {
    // The primary button keeps the booking open through closeDialog, and the secondary button ends
    // it through endAppointmentBooking. Each button dismisses the dialog before it calls the
    // model. Dismissing the dialog from outside also calls closeDialog.
    showDialog(
        isVisible = showDialogFlag,
        dialogType = OCDialogType.Basic,
        contentStyle = OCDialogContentStyle.Content(
            title = uiState.closeWebViewWarningDialogTitle,
            description = uiState.closeWebViewWarningDialogText,
            shouldShowCloseButton = false,
        ),
        modifier = Modifier.testTag("VCCloseWebViewWarningDialog"),
        list = listOf(
            { dismiss ->
                OCButton(
                    onClick = {
                        dismiss()
                        closeDialog()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("VCCloseWebViewWarningDialogBtnDoNotFinish"),
                    type = Primary,
                    text = uiState.closeWebViewWarningDialogDoNotFinishButton
                )
            },
            { dismiss ->
                OCButton(
                    onClick = {
                        dismiss()
                        endAppointmentBooking()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("VCCloseWebViewWarningDialogBtnFinish"),
                    type = Secondary,
                    text = uiState.closeWebViewWarningDialogFinishButton
                )
            }
        ),
        onDismiss = { closeDialog() }
    )
}

@Composable
fun WebViewTopBarUI(
    model: AlmedaViewModel,
) {
    val colors = OCTheme.colors
    val typography = OCTheme.typography

    // SpaceBetween with three children places the empty spacer at the start, the title in the
    // middle and the close button at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(colors.backgroundPrimary),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier)

        // The title text is an empty string, so this slot shows no text.
        ocTextFromString(
            text = "",
            modifier = Modifier.testTag("WebViewTopBarTitle"),
            color = colors.textPrimary,
            style = typography.title
        )

        // The close icon does not leave the screen directly. The model first shows the warning
        // dialog while the appointment is not completed.
        IconButton(onClick = {
            model.checkIfWarningDialogNeedsToShown()
        }) {
            ComposableSingletons.closeIcon()
        }
    }
}

/**
 * Lets the WebView load every URL itself, except those whose last path segment is one of [url]:
 * those are handed to the view model, which turns them into navigation events.
 */
fun loadUrl(model: AlmedaViewModel, url: Array<String>): AccompanistWebViewClient {
    return object : AccompanistWebViewClient() {
        override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: WebResourceRequest?): Boolean {
            // A null request, URL or last segment returns false, and then the WebView loads the
            // URL itself.
            val lastPathSegment = request?.url?.lastPathSegment?.trim() ?: return false
            if (lastPathSegment !in url) return false
            model.navigateBasedOnRedirectionUrl(lastPathSegment)
            // Returning true stops the WebView from loading this URL, because the view model has
            // taken over navigation.
            return true
        }
    }
}
