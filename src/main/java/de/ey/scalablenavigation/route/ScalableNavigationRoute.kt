/*
 * Hosts the root screen of a bottom-navigation shell and the snackbars it raises.
 * ScalableNavigationRouteScreen picks the first screen, runs one-time startup work (health sync
 * and deep-link routing), re-saves push categories on resume and runs a two-press back flow. It
 * then composes BottomNavigationView and HandleScalableNavigationEvents, all sharing one
 * SnackbarHostState. HandleScalableNavigationEvents turns view-model events into snackbars,
 * navigation or dismissals. ShowPushNotificationSnackBar and ShowSymptomCheckSnackBar draw
 * SnackbarData carrying QuadetiaSnackBarVisuals as an OCSnackbar with buttons.
 */
package de.ey.scalablenavigation.route

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import de.ey.commons.data.model.Notification
import de.ey.commons.data.model.RequestResponseData
import de.ey.commons.utils.currentTimestamp
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.HideFullScreen
import de.ey.commons.utils.openNotificationSettings
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.commons.utils.QuadetiaSnackBarType
import de.ey.commons.utils.showAppExitWarningSnackBar
import de.ey.commons.utils.extentions.areNotificationsEnabled
import de.ey.commons.utils.navigation.getActivity
import de.ey.commons.utils.navigation.getChallengeDetailText
import de.ey.commons.utils.navigation.getInternalNavTargetPath
import de.ey.commons.utils.navigation.resolveExternalDeeplink
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.scalablenavigation.data.repository.ScalableNavigationEvents
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPluginConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Dispatches each event from viewModel.events. Snackbars are shown in launched coroutines because
 * showSnackbar suspends until the snackbar is dismissed or its action is taken. With Indefinite
 * duration that wait lasts until the user presses a button or a DismissSnackbar event arrives.
 */
@Composable
fun HandleScalableNavigationEvents(
    viewModel: ScalableNavigationRouteViewModel,
    isPushActivated: String?,
    snackbarHostState: SnackbarHostState,
    navigateToChallenges: (String) -> Unit
) {
    // The scope is tied to this composition, so leaving the composition cancels any showSnackbar
    // still waiting.
    val scope = rememberCoroutineScope()

    // Colors are read once during composition, so the event lambda and coroutines below only use
    // these captured values.
    val successSnackBarContainerColor = OCTheme.colors.successSnackBarContainer
    val successSnackBarContentColor = OCTheme.colors.successSnackBarContent
    val successSnackBarActionColor = OCTheme.colors.successSnackBarAction
    val failureSnackBarContainerColor = OCTheme.colors.failureSnackBarContainer
    val failureSnackBarContentColor = OCTheme.colors.failureSnackBarContent
    val failureSnackBarActionColor = OCTheme.colors.failureSnackBarAction


    observeAsEvents(viewModel.events) { event ->
        when (event) {
            is ScalableNavigationEvents.ShowToast -> {
                // A null isPushActivated ignores ShowToast. The exact string "true" selects
                // success colors and the Success state. Any other value, such as "false", selects
                // failure colors and the Error state.
                if (isPushActivated != null) {

                    scope.launch {
                        // The left enable button appears only when push is not "true" and system
                        // notifications are off. For example, "false" with notifications off gives
                        // the labels okay and enabledButton. ShowPushNotificationSnackBar turns
                        // that pair into two actions.
                        snackbarHostState.showSnackbar(
                            visuals = QuadetiaSnackBarVisuals(
                                message = event.message,
                                duration = SnackbarDuration.Indefinite,
                                containerColor = if (isPushActivated == "true") successSnackBarContainerColor else failureSnackBarContainerColor,
                                contentColor = if (isPushActivated == "true") successSnackBarContentColor else failureSnackBarContentColor,
                                actionColor = if (isPushActivated == "true") successSnackBarActionColor else failureSnackBarActionColor,
                                actionLabel = event.okay,
                                leftSideDismissLabel = if (isPushActivated == "true" || viewModel.notificationsEnabled.value) null else event.enabledButton,
                                state = if (isPushActivated == "true") OCSnackbarState.Success else OCSnackbarState.Error
                            )
                        )
                    }
                }
            }

            is ScalableNavigationEvents.NavigateToChallenges -> {
                // Navigation happens only for non-empty input text. The text is cleared
                // afterwards, so a repeated event does not navigate again with the same value.
                if (viewModel.inputTextState.value.length > 0) {
                    navigateToChallenges.invoke(viewModel.inputTextState.value)
                    viewModel.inputTextState.value = ""
                }
            }

            is ScalableNavigationEvents.ShowSymptomCheckToast -> {
                // Always uses success styling. closeButton becomes the action label and showButton
                // the left label, which ShowSymptomCheckSnackBar turns into close and navigate
                // buttons.
                scope.launch {
                    snackbarHostState.showSnackbar(
                        visuals = QuadetiaSnackBarVisuals(
                            message = event.message,
                            duration = SnackbarDuration.Indefinite,
                            containerColor = successSnackBarContainerColor,
                            contentColor = successSnackBarContentColor,
                            actionColor = successSnackBarActionColor,
                            actionLabel = event.closeButton,
                            leftSideDismissLabel = event.showButton,
                            state = OCSnackbarState.Success,
                            type = QuadetiaSnackBarType.SymptomCheckSnackBar
                        )
                    )
                }

            }

            is ScalableNavigationEvents.DismissSnackbar -> {
                // Dismisses only the snackbar currently shown and does nothing when none is
                // visible. Dismissing resumes that snackbar's suspended showSnackbar call.
                snackbarHostState.currentSnackbarData?.dismiss()
            }
        }
    }
}

/**
 * Root of the navigation shell. screenRoute chooses the first screen, pendingScreen is handed to
 * the view model once, showSymptomCheck raises the symptom snackbar, and isPushActivated controls
 * push result toasts.
 */
@Composable
fun ScalableNavigationRouteScreen(
    navController: NavController,
    navigateToPlugin: (String) -> Unit,
    navigateToChallenges: (String) -> Unit,
    navigateToExaminationDetails: (String) -> Unit,
    model: ScalableNavigationRouteViewModel = hiltViewModel(),
    currentRoute: String?,
    screenRoute: String?,
    pendingScreen: String? = null,
    isPushActivated: String? = null,
    showSymptomCheck: Boolean = false,
    onNavigateToConsents: (String) -> Unit,
) {
    // Kept across recompositions and shared by the exit warning, BottomNavigationView and the
    // event handler, so their snackbars queue on a single host.
    val snackbarHostState = remember { SnackbarHostState() }
    // Requires the composition to be hosted directly in a FragmentActivity; any other context
    // makes this cast throw.
    val activity = LocalContext.current as FragmentActivity
    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    // Collection pauses while the lifecycle is below STARTED.
    val syncing = model.syncing.collectAsStateWithLifecycle()

    //region push & notification
    val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
    // Written on every recomposition so the view model holds the current system setting.
    // HandleScalableNavigationEvents reads it to decide whether to offer the enable button.
    model.notificationsEnabled.value = notificationsEnabled
    //endregion
    val initialApiCalled = rememberSaveable {
        // Saveable, so the flag survives configuration changes and initial selection is not
        // repeated after recreation.
        mutableStateOf(true)
    }

    // Keyed on the flag, so it reruns only when showSymptomCheck changes. Only a true value raises
    // the snackbar.
    LaunchedEffect(showSymptomCheck) {
        if (showSymptomCheck) {
            model.showSymptomCheckSnackBar()
        }
    }

    // Clearing the flag in the same composition makes later recompositions skip this block, so
    // pendingScreen and the first screen are applied once.
    if (initialApiCalled.value) {
        initialApiCalled.value = false
        LaunchedEffect(key1 = initialApiCalled) {
            model.pendingScreen.value = pendingScreen

            // For example, "Settings" selects Settings, while null or an unknown route keeps the
            // screen already selected.
            model.selectScreen(getScalableNavScreenState(model, screenRoute))
        }
    }

    HideFullScreen(activity)
    // Plain remember, so an armed warning is dropped on recreation. The flag decides which of the
    // two BackHandlers below is enabled.
    val showExitWarning = remember { mutableStateOf(false) }

    // Unit key runs this once per entry into composition. An external deep link takes priority.
    // The internal target is followed only when no external path was resolved and the user is
    // logged in; otherwise the internal target is overwritten with an empty string.
    LaunchedEffect(Unit) {
        model.healthConnectSynchronize()

        val mdm = model.masterDataManager
        val path =
            mdm.resolveExternalDeeplink(model.pluginConfigManager.getChallengeDetailText())
        val internalNavTargetPath = getInternalNavTargetPath()
        if (path.isNotEmpty()) {
            handleDeepLink(navController, model, path)
        } else if (internalNavTargetPath.isNotEmpty()) {
            if(model.userLoggedIn.value){
                handleDeepLink(navController, model, internalNavTargetPath)
            }
            else {
                mdm.putString("", "INTERNAL_NAV_TARGET_PATH")
            }
        }
    }

    //region push - Checking device notification permission & saving push notification settings
    DisposableEffect(lifecycle) {
        // On every resume, acts only when push activation was requested and system notifications
        // are now enabled. It builds one enabled Notification per configured category with the
        // device id and current time, then saves them. The cast throws if pushNotificationConfig
        // holds another type.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {

                if (model.pushActivationState.value == true && areNotificationsEnabled(context)) {
                    val pushService = model.pushService

                    pushService.unsubscribe()
                    val listOfNotification = arrayListOf<Notification>()
                    val categoryList =
                        (model.pushNotificationConfig.value as PushNotificationPluginConfig).pushNotificationPageCategories

                    categoryList.forEach { category ->
                        listOfNotification.add(
                            Notification(
                                pushService.getDeviceId(),
                                category.categoryID,
                                category.categoryName,
                                true,
                                currentTimestamp()
                            )
                        )
                    }

                    val data = RequestResponseData(notifications = listOfNotification)
                    // The save runs in viewModelScope, so it outlives this composable. It is
                    // asynchronous, so the subscription check and state reset below run before it
                    // completes.
                    model.viewModelScope.launch { model.savePushNotificationSettings(true, data) }

                    if (pushService.isSubscribed()) {
                        pushService.unsubscribe()
                    }

                    // Resetting the request means later resumes do not save the categories again.
                    model.pushActivationState.value = false
                }
            }
        }

        // Keyed on lifecycle: a new lifecycle removes the old observer before adding a new one, so
        // callbacks never double up.
        lifecycle.addObserver(observer)

        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    //endregion

    //region back navigation logic
    BackHandler(enabled = !showExitWarning.value) {
        Timber.d("$$$$ BackHandler[F]")
        // With a single screen in history, the first back press arms the exit warning; otherwise
        // the newest screen is popped.
        if (model.screenHistory.size == 1) {
            Timber.d("$$$$ BackHandler[F] -> If")
            showExitWarning.value = true
        } else {
            Timber.d("$$$$ BackHandler[F] -> else")
            model.screenHistory.let { if (it.size > 1) it.removeAt(it.lastIndex) }
        }
    }

    // Only one of the two handlers is enabled at a time. A back press while the warning is armed
    // moves the whole task to the background instead of finishing the activity.
    BackHandler(enabled = showExitWarning.value) {
        Timber.d("$$$$ BackHandler")
        val activity = context.getActivity()
        activity.moveTaskToBack(true)
    }

    // Keyed on the flag. Arming shows the warning and opens a 3000 ms window. For example, a back
    // press at t=0 arms it, and a second press at t=2s backgrounds the app. At t=3s the flag
    // clears and the warning job is cancelled, so the next press only re-arms the warning.
    LaunchedEffect(showExitWarning.value) {
        Timber.d("$$$$ LaunchedEffect")
        if (showExitWarning.value) {
            Timber.d("$$$$ LaunchedEffect -> If")
            val job = showAppExitWarningSnackBar(
                snackbarHostState,
                model.pushActivationToastConfig.appClosesAlertMessage
            )

            delay(3000)
            Timber.d("$$$$ LaunchedEffect -> If -> After delay")
            showExitWarning.value = false
            job.cancel()
        }
    }
    //endregion

    BottomNavigationView(
        syncing,
        model,
        navigateToPlugin,
        navigateToChallenges,
        onNavigateToConsents,
        navController,
        currentRoute,
        navigateToExaminationDetails,
        snackbarHostState
    )

    //region Observing viewmodel ScalableNavigationEvents
    HandleScalableNavigationEvents(model, isPushActivated, snackbarHostState, navigateToChallenges)
}

// Maps a screen route name to its screen state, falling back to the currently selected screen
fun getScalableNavScreenState(
    viewModel: ScalableNavigationRouteViewModel,
    screenRoute: String?
): ScalableNavScreenState =
    when (screenRoute) {
        "Home" -> ScalableNavScreenState.Home
        "Feature" -> ScalableNavScreenState.Feature
        "Settings" -> ScalableNavScreenState.Settings
        "YourDomain" -> ScalableNavScreenState.YourDomain
        else -> viewModel.selectedScreen.value
    }


/**
 * Renders only QuadetiaSnackBarVisuals; any other visuals render nothing. Blank labels count as
 * absent. Each label present adds its action.
 */
@Composable
fun ShowPushNotificationSnackBar(
    snackBarData: SnackbarData,
    context: Context,
    navigatedToSettings: MutableState<Boolean>
) {
    // Blank labels are dropped here. A null or blank label therefore selects a branch with fewer
    // actions.
    val data = snackBarData.visuals
    val quadetiaVisuals = data as? QuadetiaSnackBarVisuals
    if (quadetiaVisuals != null) {
        val snackBarMessage = OCSnackbarMessage(text = quadetiaVisuals.message)
        //We are in the case we got positiveAction and nagativeAction = open app settings and dismiss
        val negative = quadetiaVisuals.leftSideDismissLabel?.takeIf { it.isNotBlank() }
        val positive = quadetiaVisuals.actionLabel?.takeIf { it.isNotBlank() }

        // Both labels present: the left button sets navigatedToSettings, opens notification
        // settings and dismisses. Only this branch sets navigatedToSettings; the single-negative
        // branch does not.
        val snackBarActions = when {
            negative != null && positive != null -> {
                OCSnackbarActions.TwoActions(
                    first = OCAction(
                        label = negative,
                        onClick = {
                            navigatedToSettings.value = true
                            context.openNotificationSettings()
                            snackBarData.dismiss()
                        }
                    ),
                    second = OCAction(
                        label = positive,
                        onClick = {
                            snackBarData.performAction()
                        }
                    )
                )
            }

            // Only the settings button: it opens notification settings and dismisses without
            // touching navigatedToSettings.
            negative != null -> {
                //We are in the case we got only the negative case action and nagativeAction = open app settings and dismiss
                OCSnackbarActions.SingleAction(
                    OCAction(
                        label = negative,
                        onClick = {
                            context.openNotificationSettings()
                            snackBarData.dismiss()
                        }
                    )
                )
            }

            // Only the action label: performAction resumes showSnackbar with ActionPerformed,
            // whereas dismiss would resume it with Dismissed.
            positive != null -> {
                //we got only positive action = dismiss
                OCSnackbarActions.SingleAction(
                    OCAction(
                        label = positive,
                        onClick = {
                            snackBarData.performAction()
                        }
                    )
                )
            }

            else -> {
                //No action case necessary
                OCSnackbarActions.NoAction
            }
        }

        // The state carried in the visuals picks the Success or Error styling set when the
        // snackbar was queued.
        OCSnackbar(
            modifier = Modifier.padding(
                horizontal = OCTheme.dimens.padding,
                vertical = OCTheme.dimens.padding
            ),
            state = quadetiaVisuals.state,
            message = snackBarMessage,
            actions = snackBarActions
        )
    }
}

/**
 * Always draws two buttons. Missing or blank labels become empty-string labels instead of removing
 * a button. Both buttons dismiss, so showSnackbar resumes with Dismissed either way; only the left
 * one then calls navigateToDomainScreen.
 */
@Composable
fun ShowSymptomCheckSnackBar(snackBarData: SnackbarData, navigateToDomainScreen: () -> Unit) {
    val data = snackBarData.visuals
    val quadetiaVisuals = data as? QuadetiaSnackBarVisuals
    if (quadetiaVisuals != null) {
        val snackBarMessage = OCSnackbarMessage(text = quadetiaVisuals.message)

        // For example, a null leftSideDismissLabel still yields a navigate button, but with an
        // empty label.
        val negativeButton = quadetiaVisuals.leftSideDismissLabel?.takeIf { it.isNotBlank() } ?: ""
        val positiveButton = quadetiaVisuals.actionLabel?.takeIf { it.isNotBlank() } ?: ""

        val snackBarActions = OCSnackbarActions.TwoActions(
            first = OCAction(
                label = negativeButton,
                onClick = {
                    snackBarData.dismiss()
                    navigateToDomainScreen.invoke()
                }
            ),
            second = OCAction(
                label = positiveButton,
                onClick = {
                    snackBarData.dismiss()
                }
            )
        )

        OCSnackbar(
            modifier = Modifier.padding(
                horizontal = OCTheme.dimens.padding,
                vertical = OCTheme.dimens.padding
            ),
            state = quadetiaVisuals.state,
            message = snackBarMessage,
            actions = snackBarActions
        )
    }
}
