/*
 * Builds the DocDirect consultation screen: a top bar with a close button, a WebView with the view
 * model's URL, an HTTP error dialog and a progress indicator while loading. HTTP errors go from
 * the custom WebViewClient through onHttpError into the view model's mutable UI state, and its
 * isShowWebViewDialog flag brings up the dialog. A CloseWebView event from the model's event flow
 * is tracked and leaves with null. For uploads, WebViewChromeClient stores the page's callback and
 * starts the chooser, and filePickerCallback answers and clears that shared state when the result
 * returns. Cache and cookies are wiped whenever a WebView is created or disposed.
 */
package de.ey.onlineconsultation.docdirect.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.utils.observeAsEvents
import de.ey.onlineconsultation.R
import de.ey.onlineconsultation.docdirect.viewmodel.DocDirectViewEvents
import de.ey.onlineconsultation.docdirect.viewmodel.OnlineConsultationWebViewModel
import de.ey.onlineconsultation.ui.OnlineConsultationDialogError
import de.ey.onlineconsultation.ui.OnlineConsultationWebViewDialog
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.spinner.Large
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.webview.AccompanistWebChromeClient
import de.ey.opencontract.uicomponents.webview.AccompanistWebViewClient
import de.ey.opencontract.uicomponents.webview.LoadingState
import de.ey.opencontract.uicomponents.webview.WebView
import de.ey.opencontract.uicomponents.webview.WebViewState
import de.ey.opencontract.uicomponents.webview.rememberWebViewNavigator
import de.ey.opencontract.uicomponents.webview.rememberWebViewState
import timber.log.Timber

/**
 * Close icon for the top bar, tinted with the theme's interactive top bar color and tagged for UI
 * tests.
 */
val goBackIconLambda: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Filled.Close,
    contentDescription = "go back",
    modifier = Modifier.testTag("WebViewTopBarIcon"),
    tint = OCTheme.colors.navigationTopBarInteractive
  )
}

/**
 * Full-size box in the container background color that centres a large themed spinner, with the
 * spinner text letter spacing taken from the theme dimensions.
 */
val loadingSpinnerLambda: @Composable () -> Unit = {
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(OCTheme.colors.containerBackground, RectangleShape),
    contentAlignment = Alignment.Center,
  ) {
    OCSpinner(
      modifier=Modifier.testTag("WebViewSpinner"),
      spinnerStyle = OCSpinnerStyle(
        spinnerType = Large,
        textStyle = OCTheme.typography.spinnerText.copy(letterSpacing = OCTheme.dimens.spinnerLetterSpacing)
      )
    )
  }
}

/**
 * Displays the DocDirect url of the view model in a WebView below a top bar.
 * On an HTTP error it shows an error dialog; a spinner is shown until the WebView has finished loading.
 * @param model viewmodel instance
 * @param onNavigateToBack called when leaving the WebView, with the error code after the error dialog or null when closed
 */
@Composable
internal fun OnlineConsultationWebView(
    model: OnlineConsultationWebViewModel = hiltViewModel(),
    onNavigateToBack: (Int?) -> Unit
) {

    // Collected as state so that changes to the dialog flag or error code in the view model
    // recompose this screen.
    val uiState by model.uiState.collectAsState()
    // The page state starts from the URL the view model supplies, and its loadingState later
    // decides whether the spinner shows.
    val state = rememberWebViewState(url = model.getURL())

    // Events are handled as one-off emissions, so a close request is acted on once and not again
    // on recomposition.
    observeAsEvents(flow = model.events) { event ->
        when (event) {
            DocDirectViewEvents.CloseWebView -> {
                // Logs the return action with a Button/Link display type and a Close value before
                // leaving; the two extra parameters are left null.
                model.trackEvent(
                    "OnlineConsultation_ReturnFromWebView_Action",
                    "Button/Link",
                    "Close",
                    null,
                    null
                )
                // Null tells the caller that the user closed the page on purpose and that no HTTP
                // error occurred.
                onNavigateToBack(null)
            }
        }
    }

    OCTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = OCTheme.colors.background, shape = RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            /**
             * Show Topbar above the webview
             */
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(height = OCTheme.dimens.topBarHeight)
                    .background(color = OCTheme.colors.background, shape = RectangleShape),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Empty spacer that acts as the left slot, so SpaceBetween puts the title in the
                // middle and the close button at the right edge.
                Spacer(modifier = Modifier)
                ocTextFromString(
                    modifier = Modifier.testTag(tag = "WebViewTopBarTitle"),
                    text = "",
                    style = OCTheme.typography.title,
                    color = OCTheme.colors.textPrimary
                )
                // The button does not leave directly; it asks the view model, which decides
                // whether a warning is needed first.
                IconButton(onClick = {
                    model.checkIfWarningDialogNeedsToShown()
                }) {
                    goBackIconLambda()
                }
            }
            // A failing response raises the dialog and stores its status. For example, a 500 sets
            // isShowWebViewDialog to true and errorCode to 500. A null code would be stored as -1.
            WebViewLoader(state, onHttpError = {
                model.mutableUiState.value = model.uiState.value.copy(
                    isShowWebViewDialog = true,
                    errorCode = it ?: -1
                )
            })
            // Texts for the dialog's title, subtitle and button come from the uiConfig held in the
            // current mutable state.
            if (uiState.isShowWebViewDialog) {
                val config = model.mutableUiState.value.uiConfig
                // One handler serves both the dialog's close and its button. It hides the dialog,
                // resets the code to -1 in state, tracks the skip with the skip button title and
                // leaves through onNavigateToBack with the code read from uiState.
                val onNegativeClicked = {
                    model.mutableUiState.value = model.uiState.value.copy(
                        isShowWebViewDialog = false,
                        errorCode = -1
                    )
                    model.trackEvent(
                        screenName = "OnlineConsultation_WebViewRedirection_Dialog",
                        action = "OnlineConsultationHome_WebViewRedirection_Dialog_Skip_Button_Action",
                        contentTypeValue = uiState.uiConfig.dialogBoxSkipButtonTitle,
                        displayType = "Button/Link",
                        additionalParam = null,
                    )
                    val code = uiState.errorCode
                    onNavigateToBack(code)
                }
                // Red bubble dialog with the error icon at the top left. It has only an OK button,
                // because cancelButton is null.
                OnlineConsultationWebViewDialog(
                    dialogConfig = OnlineConsultationDialogError(
                        dialogType = OCDialogType.Bubble(
                            iconBubble = R.drawable.error_dialog,
                            colorBubble = OCColorType.Red,
                            positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
                        ),
                        okButton = config.webViewDialogBoxButtonTitle,
                        cancelButton = null,
                        title = config.webViewErrorDialogBoxTitle,
                        subTitle = config.webViewErrorDialogBoxText
                    ),
                    onDialogClose = onNegativeClicked,
                    onClick = onNegativeClicked
                )
            }
            // Any loading state other than Finished keeps the progress indicator in place below
            // the WebView.
            if (state.loadingState.value !is LoadingState.Finished) {
                DocDirectSpinner()
            }
        }
    }
}

/**
 * It is called when WebView url is loading
 */
@Composable
fun DocDirectSpinner() {
    // A 40% translucent black box that fills the available space and centres a default circular
    // progress indicator.
    OCTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black.copy(alpha = 0.4f)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Shows the WebView for [state], reports HTTP errors other than 401 through [onHttpError]
 * and lets the page pick files through an activity result launcher.
 */
@Composable
internal fun WebViewLoader(
    state: WebViewState,
    onHttpError: (code: Int?) -> Unit
) {
    // Remembered holder for the page's pending file chooser callback. WebViewChromeClient writes
    // it, and filePickerCallback reads and clears it.
    val filePathCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = remember(filePathCallback) { filePickerCallback(filePathCallback) }
    )
    val navigator = rememberWebViewNavigator()
    // Only three client callbacks are overridden here; page loading otherwise follows the base
    // client.
    val client = object : AccompanistWebViewClient() {
        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // The base client handles the error first; the status is reported only after that.
            super.onReceivedHttpError(view, request, errorResponse)
            // A missing response carries no status code, so nothing is reported and no dialog
            // appears.
            if (errorResponse != null) {
                val statusCode = errorResponse.statusCode
                // 401 is not reported as an error
                if (statusCode != 401) {
                    // For example, a 404 reaches onHttpError as 404 and opens the error dialog,
                    // while a 401 is dropped here.
                    onHttpError.invoke(statusCode)
                }
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // SSL errors are passed straight to the base client without any handling of their own.
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Used only for logging. A null URL or segment becomes the text "null" through
            // toString, and a URL ending in /start yields "start".
            val lastPathSegment = request?.url?.lastPathSegment.toString().trim()
            Timber.d("Last path segment $lastPathSegment ****** ")
            super.shouldOverrideUrlLoading(view, request)
            // Returning false lets the WebView load every requested URL itself, so no navigation
            // is intercepted.
            return false
        }
    }
    // The chrome client shares the launcher and the callback holder with the result handler above,
    // which links the upload request to the picker's result.
    val webViewClient = WebViewChromeClient(launcher, filePathCallback)
    // JavaScript, DOM storage and the cache and cookie wiping are applied through the onCreated
    // and onDispose lambdas.
    WebView(
        state = state,
        modifier = Modifier
            .fillMaxSize()
            .testTag(tag = "WebView"),
        captureBackPresses = true,
        navigator = navigator,
        onCreated = webViewOnCreated,
        onDispose = webViewOnDispose,
        client = client,
        chromeClient = webViewClient
    )
}


/**
 * Settings of the DocDirect web view: the page runs JavaScript and keeps DOM storage; every new
 * view starts with an empty cache and no cookies.
 */
internal val webViewOnCreated: (WebView) -> Unit = { webView ->
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.clearCache(true)
    CookieManager.getInstance().removeAllCookies(CookieClearCallback())
}

/**
 * Wipes cache and cookies again when the web view leaves the composition.
 */
internal val webViewOnDispose: (WebView) -> Unit = { webView ->
    webView.clearCache(true)
    CookieManager.getInstance().removeAllCookies(CookieClearCallback())
}

/**
 * Hands the picker's result to the page's pending file chooser callback: several files from
 * clipData, one from data, null when the picker was cancelled or returned nothing. The callback is
 * cleared afterwards, so it is answered once.
 */
internal fun filePickerCallback(
    filePathCallback: MutableState<ValueCallback<Array<Uri>>?>
): (ActivityResult) -> Unit = { result ->
    val callback = filePathCallback.value
    val data = result.data
    val uris: Array<Uri>? = if (result.resultCode == Activity.RESULT_OK && data != null) {
        // Multi-select pickers return their files in clipData, so it is checked before the single
        // data URI.
        val clipData = data.clipData
        when {
            // A picker that returns three items yields an array of three URIs, in the order they
            // appear in clipData.
            clipData != null -> Array(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
            // A single pick without clipData is wrapped in a one-element array.
            data.data != null -> arrayOf(data.data!!)
            else -> null
        }
    } else {
        // A cancelled picker, or a result with no intent, still answers the page with null, which
        // completes its file request.
        null
    }
    callback?.onReceiveValue(uris)
    filePathCallback.value = null
}

/**
 * Chrome client that opens the system file picker when the page asks for a file: it keeps the
 * page's callback in [filePathCallback] (answering a still pending one with null first) and starts
 * the chooser intent through [launcher].
 */
internal class WebViewChromeClient(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val filePathCallback: MutableState<ValueCallback<Array<Uri>>?>
) : AccompanistWebChromeClient() {
    /**
     * Called by the WebView when a page's file input is activated; the Boolean result tells the
     * WebView whether the chooser was handled here.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // An earlier request is completed with null before its callback is replaced, so it is not
        // left waiting.
        filePathCallback.value?.onReceiveValue(null)
        filePathCallback.value = callback
        // Without params no chooser intent can be built, and returning false reports the request
        // as not handled.
        val intent = fileChooserParams?.createIntent() ?: return false
        launcher.launch(intent)
        // Returning true means the callback will be answered later, which filePickerCallback does
        // once the activity result comes back.
        return true
    }
}
