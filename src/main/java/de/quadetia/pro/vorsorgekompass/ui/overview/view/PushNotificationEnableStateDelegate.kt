/*
 * Turns each new push-notification enable state into a one-off side effect. The first effect
 * reports a loading flag through onResult. The second effect does one of four things: it asks for
 * the notification permission, opens the notification settings, shows a snackbar, or only logs.
 * Both effects are keyed on the state object, so a new state that is not equal to the previous one
 * cancels and restarts both. The permission answer and the snackbar button both go back to the
 * caller through callbacks.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

import android.Manifest
import android.os.Build

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.commons.utils.openNotificationSettings
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationEnableScreenResult
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationEnableState

import timber.log.Timber

@Composable
fun PushNotificationEnableStateDelegate(
    pushNotificationEnableState: PushNotificationEnableState,
    snackbarHostState: SnackbarHostState,
    onPermissionResult: (Boolean) -> Unit = {},
    onSnackbarDismiss: () -> Unit = {},
    onAction: () -> Unit = {},
    onResult: (PushNotificationEnableScreenResult) -> Unit = {},
) {

    // Read during composition because a composition local cannot be read inside the suspend effect
    // below.
    val context = LocalContext.current

    // Registered in composition so it survives recomposition. The granted Boolean is forwarded
    // unchanged to onPermissionResult.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = onPermissionResult
    )

    // Kept as its own effect so the loading report is not held back while the other effect
    // suspends on a snackbar. isLoading is true only for InProgress; for example, AskForPermission
    // reports false.
    LaunchedEffect(pushNotificationEnableState) {
        Timber.d("HandlePushNotificationActivationState $pushNotificationEnableState")
        onResult(
            PushNotificationEnableScreenResult(isLoading = pushNotificationEnableState is PushNotificationEnableState.InProgress)
        )
    }

    LaunchedEffect(pushNotificationEnableState) {
        Timber.d("HandlePushNotificationActivationState $pushNotificationEnableState")
        when (pushNotificationEnableState) {
            is PushNotificationEnableState.AskForPermission -> {
                // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu). Below
                // that level the code reports a grant directly, so callers take the same path as a
                // real approval.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    Timber.d("PushNotificationEnableState.AskForPermission - granted by default")
                    onPermissionResult(true)
                }
            }

            is PushNotificationEnableState.GoToSettings -> {
                context.openNotificationSettings()
            }

            is PushNotificationEnableState.ResultSnackbar -> {
                // Both snackbar types suspend showSnackbar with an indefinite duration until
                // dismissal. Their button dismisses the current snackbar and then calls onAction.
                // A new state cancels this effect, which takes down the snackbar being shown.
                when (pushNotificationEnableState) {
                    is PushNotificationEnableState.ResultSnackbar.ShowErrorSnackbarSingleAction -> snackbarHostState.showSnackbar(
                        visuals = QuadetiaSnackBarVisuals(
                            message = pushNotificationEnableState.text.localize(),
                            duration = SnackbarDuration.Indefinite,
                            actionLabel = pushNotificationEnableState.buttonOkay.localize(),
                            state = OCSnackbarState.Error,
                            actionLabelAction = {
                                snackbarHostState.currentSnackbarData?.dismiss()
                                onAction()
                            }
                        )
                    )

                    is PushNotificationEnableState.ResultSnackbar.ShowErrorSnackbarDoubleAction -> throw NullPointerException()
                    is PushNotificationEnableState.ResultSnackbar.ShowSuccessSnackbar -> snackbarHostState.showSnackbar(
                        visuals = QuadetiaSnackBarVisuals(
                            message = pushNotificationEnableState.text.localize(),
                            duration = SnackbarDuration.Indefinite,
                            actionLabel = pushNotificationEnableState.buttonOkay.localize(),
                            state = OCSnackbarState.Success,
                            actionLabelAction = {
                                snackbarHostState.currentSnackbarData?.dismiss()
                                onAction()
                            }
                        )
                    )
                }
            }

            else -> {
                // InProgress and any other state need no side effect here, because loading is
                // already reported by the first effect.
                Timber.d("Ignore state: $pushNotificationEnableState")
            }
        }
    }

}
