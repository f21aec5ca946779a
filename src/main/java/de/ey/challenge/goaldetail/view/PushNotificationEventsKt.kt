/*
 * Connects the push notification reminder view model to Android permission, lifecycle and snackbar
 * handling on the goal detail screen. A permission launcher registered during composition forwards
 * the granted flag back to the reminder view model, and each resume reports the current
 * notification-enabled state to it. Events collected through observeAsEvents either request the
 * permission, open the notification settings, or clear the goal state on the GoalDetailViewModel,
 * with success and failure events also showing a snackbar. Snackbars are shown from coroutines in
 * a composition-scoped coroutine scope on the shared SnackbarHostState.
 */
package de.ey.challenge.goaldetail.view

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationEvents
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderViewModel
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.openNotificationSettings
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.core.app.NotificationManagerCompat
import de.ey.commons.utils.navigation.getActivity
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles the push notification events of the reminder view model: permission requests,
 * opening the notification settings and showing the result snackbars.
 */
@Composable
internal fun PushNotificationEvents(
    pushNotificationReminderViewModel: PushNotificationReminderViewModel,
    snackBarHostState: SnackbarHostState,
    viewModel: GoalDetailViewModel
) {
    // Tied to this composable's composition, so snackbar coroutines launched here are cancelled
    // once it leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // The launcher has to be registered during composition; event handling later only calls launch
    // on it.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isAccepted: Boolean ->
        pushNotificationReminderViewModel.onPushNotificationPermissionRequestResult(
            isAccepted
        )
    }

    val context = LocalContext.current
    // Runs on every ON_RESUME, including the return from the settings screen, so the reminder view
    // model sees the setting the user may have just changed; the value passed is true when the
    // app's notifications are enabled.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_RESUME,
        onEvent = {
            val areAllNotificationsDeny = NotificationManagerCompat.from(context).areNotificationsEnabled()
            pushNotificationReminderViewModel.onScreenResumed(areAllNotificationsDeny)
        }
    )

    observeAsEvents(pushNotificationReminderViewModel.events) { event ->
        when (event) {
            is PushNotificationEvents.RequestNotificationPermission -> {
                // This checks the current state of the permission.
                // It returns true in this one specific scenario (when the rationale should be shown).
                val shouldShow = try {
                    // getActivity is resolved from the composition's context, and any exception
                    // thrown here or by the rationale check is treated as "no rationale".
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        context.getActivity(),
                        event.permission
                    )
                } catch (e: Exception) {
                    // A failure falls through to the system permission dialog path below.
                    false
                }

                if (shouldShow) {
                    // User has declined the permission dialog one or more times.
                    pushNotificationReminderViewModel.setPending(true)
                    // Pending is set before leaving for the settings screen, so it is already set
                    // when ON_RESUME fires on return.
                    context.openNotificationSettings()
                } else {
                    // User has not said "no" yet, or they are the very first request ever.
                    // In this case, we can show the system permission dialog.
                    requestPermissionLauncher.launch(event.permission)
                }
            }

            PushNotificationEvents.GoToSettings -> {
                // Unlike the rationale path, this opens the settings without setting pending
                // first.
                context.openNotificationSettings()
            }

            is PushNotificationEvents.PushNotificationFailure -> {
                // The goal state is cleared right away, before the snackbar coroutine starts.
                viewModel.clearGoalState()
                coroutineScope.launch {
                    // The failure text becomes the title and the okay button title the
                    // description; the last positional argument is true, as in the success case.
                    showSnackBar(
                        snackBarHostState,
                        title = event.failureText,
                        description = event.okayButtonTitle,
                        isSnackbarSuccess = false,
                        true
                    )
                }
            }

            is PushNotificationEvents.PushNotificationSuccess -> {
                viewModel.clearGoalState()
                // Debug log only; it does not affect the snackbar.
                Timber.d("****** Show Succcess Snackbar ")
                coroutineScope.launch {
                    // Same call as the failure case, but with the success text and
                    // isSnackbarSuccess set to true.
                    showSnackBar(
                        snackBarHostState,
                        title = event.successText,
                        description = event.okayButtonTitle,
                        isSnackbarSuccess = true,
                        true
                    )
                }
            }

            // These two events only clear the goal state and show no snackbar.
            PushNotificationEvents.DismissDialog,  PushNotificationEvents.DoNotShowAgain -> viewModel.clearGoalState()
        }
    }
}
