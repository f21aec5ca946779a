/*
 * Runs a login flow in a web view and the dialogs around it, choosing what to draw from the view
 * model's current state. LoginWebViewScreen collects that state and builds a web view client that
 * reports finished pages and URL loads to the view model. It also reacts to one-shot navigation
 * events: it navigates, stores a session, registers an SMS consent receiver, launches the consent
 * activity and writes a received code into the page with JavaScript. Both SMS callbacks only hand
 * their data to the view model, and the screen acts on the events that come back. LoginWebViewView
 * renders each state, and the two dialog composables build button lists for a bubble dialog that
 * outside taps can't dismiss.
 */
package de.ey.login.view

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.provider.Settings
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.google.android.gms.auth.api.phone.SmsRetriever
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.commons.ui.screens.retry.view.QuadetiaRetryView
import de.ey.commons.utils.LoadDataOnce
import androidx.lifecycle.compose.LifecycleEventEffect
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.commons.utils.navigation.getActivity
import de.ey.commons.utils.observeAsEvents
import de.ey.login.viewmodel.AccessLoading
import de.ey.login.viewmodel.ActivateBiometricsFailNotEnrolledDialogUiState
import de.ey.login.viewmodel.BiometricPromptFailedDialog
import de.ey.login.viewmodel.EnableSmsConsentBroadcast
import de.ey.login.viewmodel.InjectSmsCode
import de.ey.login.viewmodel.Login
import de.ey.login.viewmodel.LoginMaintenanceState
import de.ey.login.viewmodel.LoginWebState
import de.ey.login.viewmodel.LoginWebViewViewModel
import de.ey.login.viewmodel.NavigateToGeneralErrorScreen
import de.ey.login.viewmodel.NavigateToInitialConsents
import de.ey.login.viewmodel.NavigateToLogin
import de.ey.login.viewmodel.NavigateToMaintenanceScreen
import de.ey.login.viewmodel.NavigateToOnBoarding
import de.ey.login.viewmodel.RetryStateAccessToken
import de.ey.login.viewmodel.StartActivityForResult
import de.ey.login.viewmodel.StoreTokenToSecureVault
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.webview.AccompanistWebViewClient
import de.ey.opencontract.uicomponents.webview.UnsecureWebview
import timber.log.Timber

/**
 * Shows a red bubble dialog for a failed biometric prompt. The primary button is always present
 * and the secondary one only when its title is non-null. onDismiss does nothing and outside clicks
 * are ignored, so the dialog stays while this state is composed and goes only when a button click
 * leads to another state.
 */
@Composable
fun BiometricPromptFailedDialogView(
    dialog: BiometricPromptFailedDialog,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {

    // Each entry is a composable that takes a lambda, as showDialog expects; entries are added
    // primary first, then secondary.
    val buttons = mutableListOf<@Composable (() -> Unit) -> Unit>()
    buttons.add {
        OCButton(
            modifier = Modifier
                .fillMaxWidth(1f),
            type = Primary,
            text = dialog.primaryButtonTitle,
            onClick = onPrimaryClick
        )
    }

    // A null secondary title leaves a dialog with a single button.
    if (dialog.secondaryButtonTitle != null) {
        buttons.add  {
            OCButton(
                modifier = Modifier
                    .fillMaxWidth(1f),
                type = Secondary,
                text = dialog.secondaryButtonTitle,
                onClick = onSecondaryClick
            )
        }
    }

    showDialog(
        isVisible = true,
        onDismiss = { },
        dialogType = OCDialogType.Bubble(
            iconBubble = 2131231494,
            colorBubble = OCColorType.Red,
            positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
        ),
        contentStyle = OCDialogContentStyle.Content(dialog.title, dialog.description, false),
        list = buttons,
        properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
    )
}

/**
 * Every navigation decision is passed out through the lambda parameters; this composable only maps
 * events and state onto them.
 */
@Composable
internal fun LoginWebViewScreen(
    model: LoginWebViewViewModel? = null,
    onNavigateToBack: () -> Unit,
    onboarding: (OnboardingNavigationScreen) -> Unit,
    showInitialConsents: () -> Unit,
    navigateToLogin: () -> Unit,
    navigateToMaintenance: (MaintenancePageUIState) -> Unit,
    navigateToGeneralErrorScreen: () -> Unit
) {
    // Hilt supplies the view model only when no model is passed in.
    val viewModel = model ?: hiltViewModel<LoginWebViewViewModel>()
    val context = LocalContext.current

    val uiState by viewModel.uiState.collectAsState()

    // The consent activity returns the SMS text under EXTRA_SMS_MESSAGE; when the result has no
    // data, message is null and that null is still passed to the view model.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
        viewModel.onSmsMessage(message)
    }

    // Holds the WebView that last finished a page; until one finishes it stays null and
    // InjectSmsCode does nothing.
    val pageWebView = remember { mutableStateOf<WebView?>(null) }
    // Remembered so the same client instance is kept across recompositions; it captures the
    // viewModel from the first composition.
    val webClient = remember {
        object : AccompanistWebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                pageWebView.value = view
                viewModel.onPageFinished(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // With a null request, request?.url is null and Kotlin's toString() on it yields
                // the text "null", which is what the view model receives.
                viewModel.onShouldOverrideUrlLoading(request?.url.toString())
                super.shouldOverrideUrlLoading(view, request)
                // Returning false lets the web view load every URL itself; the view model only
                // observes the URL.
                return false
            }
        }
    }

    // Holds the receiver registered for the SMS consent broadcast so it can be unregistered later.
    val smsReceiver = remember { mutableStateOf<SmsVerificationReceiver?>(null) }

    // Keyed on Unit, so it is set up once; when the screen leaves composition it unregisters the
    // receiver, if one was registered.
    DisposableEffect(Unit) {
        onDispose {
            smsReceiver.value?.let {
                context.unregisterReceiver(it)
            }
        }
    }

    // On every resume, while the not-enrolled dialog is still the state (for example after coming
    // back from the enrollment settings that dialog opens), storing the session is tried again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (uiState !is ActivateBiometricsFailNotEnrolledDialogUiState) return@LifecycleEventEffect
        // The context must be a FragmentActivity; this cast sits outside the try and would throw
        // otherwise.
        val activity = context as FragmentActivity
        try {
            // Reads the state flow's current value instead of the captured uiState; if it has
            // since become another type, the cast fails and the exception is only logged.
            val state = viewModel.uiState.value as ActivateBiometricsFailNotEnrolledDialogUiState
            viewModel.storeAuthSession(activity, state.session)
        } catch (e: ClassCastException) {
            Timber.e(e)
        }
    }

    // Each event is handled once; the same context-as-FragmentActivity requirement applies to
    // StoreTokenToSecureVault.
    observeAsEvents(viewModel.navigationEvents) { event ->
        when (event) {
            NavigateToInitialConsents -> {
                showInitialConsents()
            }

            is StoreTokenToSecureVault -> {
                viewModel.storeAuthSession(context as FragmentActivity, event.session)
            }

            is NavigateToOnBoarding -> {
                onboarding(event.screen)
            }

            NavigateToLogin -> {
                navigateToLogin()
            }

            is NavigateToMaintenanceScreen -> {
                navigateToMaintenance(event.uiConfig)
            }

            is EnableSmsConsentBroadcast -> {
                // Passing null as the sender means a consent SMS from any sender is accepted; both
                // listeners are empty, so a failure to start is not reported anywhere.
                val client = SmsRetriever.getClient(context)
                client.startSmsUserConsent(null).addOnSuccessListener {
                    // starting consent all good
                }.addOnFailureListener {
                    // error starting consent
                }

                val consentIntentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                val receiver = SmsVerificationReceiver { viewModel.onExtraConsentIntentReceived(it) }

                // The SMS broadcast comes from Play services, guarded by its send permission
                val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From Android 13 on, receivers registered at runtime must state whether they
                    // are exported; older versions take 0.
                    Context.RECEIVER_EXPORTED
                } else {
                    0
                }

                // The send-permission argument means only broadcasters holding it can reach this
                // receiver.
                context.registerReceiver(receiver, consentIntentFilter, SmsRetriever.SEND_PERMISSION, null, flag)
                smsReceiver.value = receiver
            }

            is StartActivityForResult -> {
                launcher.launch(event.intent)
            }

            is InjectSmsCode -> {
                // Without a finished page there is nothing to write into, so the event is dropped.
                val webviewToSave = pageWebView.value
                val view = webviewToSave ?: return@observeAsEvents
                val id = event.jsElement
                val code = event.smsCode
                // Sets the value of the element with the given id and fires a bubbling input event
                // so page scripts see the change. The id and code are placed straight between
                // single quotes; for example, id "otp" and code "123456" give
                // document.getElementById('otp').value = '123456'.
                view.evaluateJavascript(
                    """javascript:(function(){ 
                        |document.getElementById('$id').value = '$code'; 
                        |document.getElementById('$id').dispatchEvent(new Event('input', { bubbles: true }));
                        |})()
                    """.trimMargin(), null)
            }

            NavigateToGeneralErrorScreen -> {
                navigateToGeneralErrorScreen()
            }
        }
    }

    LoadDataOnce(viewModel::initializeWebView)

    LoginWebViewView(webClient, onNavigateToBack, viewModel, context, uiState, viewModel::retryApiCall)
}

/**
 * Fills the screen and centres its content; states not listed below draw nothing.
 */
@Composable
fun LoginWebViewView(webClient: AccompanistWebViewClient, onNavigateToBack: () -> Unit, viewModel: LoginWebViewViewModel, context: Context, uiState: LoginWebState, retry: () -> Unit) {

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        when (uiState) {
            is Login -> {
                // When the OAuth URL is null, no web view is shown.
                uiState.oAuthUrlModel.url?.let {
                    UnsecureWebview(it, "", client = webClient) { onNavigateToBack.invoke() }
                }
            }

            is BiometricPromptFailedDialog -> {
                BiometricPromptFailedDialogView(
                    dialog = uiState,
                    onPrimaryClick = {
                        if (uiState.isRetryAvailable) {
                            // When a retry is available, the primary button tries to store the
                            // session with biometrics again; otherwise it takes the same skip path
                            // as the secondary button. Each branch is tracked under its own
                            // labels.
                            viewModel.storeAuthSession(context as FragmentActivity, uiState.session)
                            viewModel.trackButtonClick("Login_Webview_Biometric_Failed_Error", "Biometric_Failed_Error", uiState.primaryButtonTitle)
                        } else {
                            viewModel.onBiometricsSkipped()
                            viewModel.trackButtonClick("Login_Webview_Biometric_Failed_Entirely_Error", "Biometric_Failed_Entirely_Error", uiState.primaryButtonTitle)
                        }
                    },
                    onSecondaryClick = {
                        viewModel.onBiometricsSkipped()
                        viewModel.trackButtonClick("Login_Webview_Biometric_Failed_Error", "Biometric_Failed_Error", uiState.secondaryButtonTitle.orEmpty())
                    }
                )
            }

            is ActivateBiometricsFailNotEnrolledDialogUiState -> {
                // When showDialog is false, nothing is drawn for this state.
                val dialogContentStyle = OCDialogContentStyle.Content(uiState.title, uiState.text, false)

                if (uiState.showDialog) {
                    ShowBiometricEnrollDialog(dialogContentStyle, uiState, viewModel)
                }

            }

            is LoginMaintenanceState -> {
                // Keyed on the state, so navigation starts once for each distinct maintenance
                // state and not on every recomposition.
                LaunchedEffect(uiState) {
                    viewModel.navigateToMaintenanceScreen(uiState.maintenancePageUIState)
                }
            }

            is RetryStateAccessToken -> {
                // retry is the view model's retryApiCall, passed down from LoginWebViewScreen.
                QuadetiaRetryView(retry = retry)
            }

            AccessLoading -> ShowProgressWithText()


            else -> {
                Unit
            }
        }
    }
}

/**
 * Shows a yellow bubble dialog whose icon comes from the model. The primary button opens the
 * system enrollment screen and the secondary one skips biometrics; the resume effect in
 * LoginWebViewScreen handles the return from settings.
 */
@Composable
fun ShowBiometricEnrollDialog(
    style: OCDialogContentStyle.Content,
    model: ActivateBiometricsFailNotEnrolledDialogUiState,
    viewModel: LoginWebViewViewModel
) {
    val activity = LocalContext.current.getActivity()

    val buttons = mutableListOf<@Composable (() -> Unit) -> Unit>()


    // Both entries are always added, but each draws nothing when its text is null, so an entry in
    // the list can render empty.
    buttons.add { _ ->
        if (model.primaryButtonText != null) {
            OCButton(
                onClick = {
                    val biometricEnrollIntent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // From Android 11 on, the enrollment screen is asked for strong
                        // biometrics; older versions fall back to fingerprint enrollment.
                        Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                            .putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_STRONG)
                    } else {
                        Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                    }
                    activity.startActivity(biometricEnrollIntent)
                },
                modifier = Modifier.fillMaxWidth(1f),
                type = Primary,
                text = model.primaryButtonText
            )
        }
    }

    buttons.add {
        if (model.secondaryButtonText != null) {
            // Skipping hands control to the view model, which decides the next state.
            OCButton(
                onClick = { viewModel.onBiometricsSkipped() },
                modifier = Modifier.fillMaxWidth(1f),
                type = Secondary,
                text = model.secondaryButtonText
            )
        }
    }

    // onDismiss is empty and outside clicks are off, so only the buttons lead away from this
    // dialog.
    showDialog(
        isVisible = true,
        onDismiss = { },
        dialogType = OCDialogType.Bubble(
            iconBubble = model.bubbleDrawableRes,
            colorBubble = OCColorType.Yellow,
            positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
        ),
        contentStyle = style,
        list = buttons,
        properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
    )
}
