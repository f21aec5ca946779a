/*
 * Shows the push-notification settings screen and connects it to its view model.
 * PushNotificationScreenRoute reads the system notification setting on first composition and on
 * every resume, and collects the fetch state. It packs the view model's state holders into
 * PushNotificationScreenUIStates and passes them, with the fetch state and callbacks, to
 * PushNotificationScreen. That screen wraps NotificationScreenUI in a scaffold, which chooses
 * between the disabled view, the error view and the settings list, and shows the prompt dialog and
 * the save-error snackbar. The MutableState and map holders are shared with the view model, so
 * writes from either side, such as dismissing the snackbar or changing category switches, are seen
 * by both.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import de.ey.commons.data.model.Notification
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.currentTimestamp
import androidx.core.app.NotificationManagerCompat
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.openNotificationSettings
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.PushNotificationScreenPreviewParameterData
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.NavigateToSettings
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.PushNotificationViewmodel
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPageCategory
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPluginConfig

/**
 * Composable function representing the Push Notification Settings Screen.
 *
 * @param onBackPressed Callback to handle back navigation.
 * @param settingsResponseState State of the push notification settings.
 * @param pushNotificationScreenUIStates State for various UI elements and settings.
 * @param handleSwitchStates Callback to handle the state of the switches.
 * @param handleDialogAction Callback to handle dialog actions.
 * @param handleMasterDataSwitchStates Callback to handle the master switch state.
 * @param trackAction Callback to track user actions.
 */
@Composable
internal fun PushNotificationScreen(
    onBackPressed: () -> Unit,
    settingsResponseState: PushNotificationViewmodel.FetchResponseState,
    pushNotificationScreenUIStates: PushNotificationScreenUIStates,
    handleSwitchStates: (Boolean, PushNotificationPageCategory) -> Unit,
    handleDialogAction: (Boolean) -> Unit,
    handleMasterDataSwitchStates: () -> Unit,
    trackAction: (String) -> Unit,
) {
    // The handler is registered with enabled set to false, so it does not consume system back
    // presses. Back navigation from the UI goes through the scaffold's back button below.
    BackHandler(false) {
        onBackPressed()
    }
    // The empty title leaves the visible heading to the OCTitle inside NotificationScreenUI, which
    // changes with the notification status.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = { onBackPressed() }
    ) {
        NotificationScreenUI(
            states = pushNotificationScreenUIStates,
            state = settingsResponseState,
            handleMasterDataSwitchStates = handleMasterDataSwitchStates,
            trackAction = trackAction,
            handleSwitchStates = handleSwitchStates,
            handleDialogAction = handleDialogAction
        )
    }
    // The progress indicator is added alongside the scaffold rather than replacing it, so the
    // content stays composed while the fetch is Loading. NotificationScreenUI itself adds nothing
    // for this state.
    if (settingsResponseState is PushNotificationViewmodel.FetchResponseState.Loading) {
        ShowProgressWithText()
    }
}

/**
 * Entry point into the Push Notification Settings with connected ViewModel.
 *
 * @param onBackPressed Callback to handle back navigation.
 */
@Composable
internal fun PushNotificationScreenRoute(
    onBackPressed: () -> Unit,
    viewmodel: PushNotificationViewmodel = hiltViewModel(),
) {
    // Collected as Compose state, so each new fetch result recomposes the route and the branch
    // chosen in NotificationScreenUI.
    val state by viewmodel.fetchState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    val context = LocalContext.current
    // Keyed on the lifecycle, so a new lifecycle owner gets a fresh observer and the old one is
    // removed in onDispose. Without that removal the observer would keep calling into the view
    // model after the screen has left composition.
    DisposableEffect(lifecycle) {
        // Re-read the system notification setting whenever the screen resumes
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The user can change the system setting in the settings app while this screen is
                // paused, so it is read again here before the view model handles the resume.
                viewmodel.isMasterEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
                viewmodel.handleNotificationEventOnResume()
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    // One-shot navigation events from the view model. Only NavigateToSettings leads to an action,
    // which opens the system notification settings.
    observeAsEvents(viewmodel.navigationEvents) { event ->
        if (event == NavigateToSettings) {
            context.openNotificationSettings()
        }
    }
    // Runs once when the route enters composition, not on recomposition. If the system setting is
    // on and the push service reports a subscription, it unsubscribes; if notifications are off,
    // the push service is left untouched.
    LaunchedEffect(Unit) {
        viewmodel.isMasterEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (viewmodel.isMasterEnabled.value) {
            viewmodel.pushService.apply {
                if (isSubscribed()) {
                    unsubscribe()
                }
            }
        }
    }
    // Rebuilt on every recomposition. pushNotificationStatus is a Boolean copy of
    // isMasterEnabled.value taken at this moment; every other field hands over the view model's
    // own holder, so writes from the UI land directly in view-model state. Several fields take
    // view-model properties under other names, for example hasUserSkippedPushActivation is
    // isLoading and showPromptDialog is isLastCategoryActive.
    val pushNotificationScreenUiStates = PushNotificationScreenUIStates(
        pushNotificationStatus = viewmodel.isMasterEnabled.value,
        navigatedToSettings = viewmodel.isInitialized,
        showSaveErrorMessage = viewmodel.showSaveError,
        pushNotificationConfig = viewmodel.pushNotificationConfig,
        switchStates = viewmodel.categoryStates,
        settingsMasterSwitchState = viewmodel.allCategoriesEnabled,
        hasUserSkippedPushActivation = viewmodel.isLoading,
        showPromptDialog = viewmodel.isLastCategoryActive
    )
    // Switch and master-switch changes go straight to view-model methods, and dialog answers are
    // handled inline. trackAction sends an analytics event with fixed screen and action names;
    // only contentTypeValue varies, taking the toggle string passed in.
    PushNotificationScreen(
        onBackPressed = onBackPressed,
        settingsResponseState = state,
        pushNotificationScreenUIStates = pushNotificationScreenUiStates,
        handleSwitchStates = viewmodel::handleSwitchStates,
        handleDialogAction = { enabled ->
            val switchStates = viewmodel.categoryStates
            if (enabled) {
                // Positive dialog answer: the master switch goes off, and each configured category
                // is set to false in categoryStates while its Notification is built. The whole
                // list is then saved with isSubscribed false. For example, three configured
                // categories give three Notifications, all with status false.
                viewmodel.allCategoriesEnabled.value = false
                viewmodel.pushNotificationConfig.pushNotificationPageCategories.map {
                    switchStates[it] = false
                    Notification(
                        deviceId = viewmodel.pushAppId,
                        moduleId = it.categoryID,
                        moduleName = it.categoryName,
                        createdAt = currentTimestamp(),
                        status = false
                    )
                }.let { notifications ->
                    viewmodel.updateSettings(notifications = notifications, isSubscribed = false)
                }
            } else {
                // Only sync when exactly one category is still switched on
                if (switchStates.isNotEmpty()) {
                    // Negative dialog answer: the list is built from categoryStates rather than
                    // from the config, and each entry keeps its current value. With A on and B off
                    // it sends A true and B false; with A and B both on, the count is 2 and
                    // nothing is sent.
                    if (switchStates.count { it.value } == 1) {
                        switchStates.map {
                            Notification(
                                deviceId = viewmodel.pushAppId,
                                moduleId = it.key.categoryID,
                                moduleName = it.key.categoryName,
                                createdAt = currentTimestamp(),
                                status = it.value
                            )
                        }.let { notifications ->
                            viewmodel.updateSettings(
                                notifications = notifications,
                                isSubscribed = false
                            )
                        }
                    }
                }
            }
        },
        handleMasterDataSwitchStates = viewmodel::handleMasterDataSwitchStates,
        trackAction = { toggleAction ->
            viewmodel.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    eventData = AnalyticsEventData(
                        screenName = "ScalableNavigation_Settings_PushNotification",
                        action = "ScalableNavigation_Settings_PushNotification_Toggle_Notification_Action",
                        contentType = "de.quadetia.pro.scalablenavigation",
                        contentTypeValue = toggleAction,
                        displayType = "Button/Link"
                    )
                )
            )
        }
    )
}

/**
 * Maps the dialog's two buttons onto one callback: negative passes false and positive passes true,
 * matching the two branches of handleDialogAction in the route.
 */
@Composable
private fun ShowPushNotificationPromptDialog(
    pushNotificationScreenUIStates: PushNotificationScreenUIStates,
    handleDialogAction: (Boolean) -> Unit
) {
    PushNotificationPromptDialog(
        pushNotificationConfig = pushNotificationScreenUIStates.pushNotificationConfig,
        showPromptDialog = pushNotificationScreenUIStates.showPromptDialog,
        negativeButtonAction = {
            handleDialogAction(false)
        },
        positiveButtonAction = {
            handleDialogAction(true)
        }
    )
}

/**
 * The dialog is composed only while showPromptDialog is true; when the flag turns false, the
 * dialog leaves composition entirely.
 */
@Composable
private fun HandlePushNotificationPromptUI(
    pushNotificationScreenUIStates: PushNotificationScreenUIStates,
    handleDialogAction: (Boolean) -> Unit,
) {
    if (pushNotificationScreenUIStates.showPromptDialog.value) {
        ShowPushNotificationPromptDialog(
            pushNotificationScreenUIStates,
            handleDialogAction
        )
    }
}

/**
 * Shown when system notifications are off and hasUserSkippedPushActivation is false. The button
 * sets navigatedToSettings to true before opening the system settings, so the flag is already set
 * when the screen later resumes.
 */
@Composable
private fun NotificationDisabledView(
    pushNotificationConfig: PushNotificationPluginConfig,
    navigatedToSettings: MutableState<Boolean>,
) {
    val context = LocalContext.current
    ocTextFromString(
        text = pushNotificationConfig.pushNotificationDisabledText,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("PushNotificationEnabledText"),
        style = OCTheme.typography.body.copy(
            color = OCTheme.colors.textColor,
            letterSpacing = OCTheme.dimens.letterSpacing
        )
    )
    // A Spacer has no content of its own, so the top padding alone sets the gap between the text
    // and the button.
    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacing))
    OCButton(
        onClick = {
            navigatedToSettings.value = true
            context.openNotificationSettings()
        },
        modifier = Modifier
            .fillMaxWidth()
            .testTag(
                tag = "PushNotificationDisabledButtonTitle"
            ),
        text = pushNotificationConfig.pushNotificationDisabledButton,
        iconRes = de.ey.scalablenavigation.R.drawable.ic_settings,
        iconAlignment = Leading
    )
}

/**
 * A Box is used so that the save-error snackbar can be aligned to the bottom on top of the
 * scrollable content.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun NotificationScreenUI(
    states: PushNotificationScreenUIStates,
    state: PushNotificationViewmodel.FetchResponseState,
    handleMasterDataSwitchStates: () -> Unit,
    trackAction: (String) -> Unit,
    handleSwitchStates: (Boolean, PushNotificationPageCategory) -> Unit,
    handleDialogAction: (Boolean) -> Unit,
) {
    Box {
        OCScrollableColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = OCTheme.dimens.spacing, end = OCTheme.dimens.spacing)
                .semantics {
                    // Exposes the test tags inside this column as resource ids, so UI Automator
                    // tests can find these elements.
                    testTagsAsResourceId = true
                },
            scrollState = rememberScrollState()
        ) {
            // Composed before the title on every pass; it emits something only while
            // showPromptDialog is true.
            HandlePushNotificationPromptUI(states, handleDialogAction)
            val pushNotificationConfig = states.pushNotificationConfig
            // The heading follows pushNotificationStatus: the disabled title while system
            // notifications are off, and the enabled title otherwise.
            OCTitle(
                text = if (!states.pushNotificationStatus) pushNotificationConfig.pushNotificationPageDisabledTitle else pushNotificationConfig.pushNotificationPageEnabledTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = OCTheme.dimens.spacing, bottom = OCTheme.dimens.spacing)
                    .testTag("PushNotificationEnabledTitle"),
                style = OCTheme.typography.title.copy(color = OCTheme.colors.titleColor)
            )
            // The disabled view appears only when notifications are off and
            // hasUserSkippedPushActivation is false. Every other combination falls through to the
            // fetch-state branch. For example, status false with the flag true still shows the
            // settings list once the fetch returns Success.
            if (!states.pushNotificationStatus && !states.hasUserSkippedPushActivation.value) {
                NotificationDisabledView(
                    pushNotificationConfig,
                    navigatedToSettings = states.navigatedToSettings
                )
            } else {
                // EmptyState is matched by equality and shows the error view, weighted to fill the
                // column's remaining height. Success is matched by type and shows the list. Any
                // other state, such as Loading, adds nothing inside the column.
                if (state == PushNotificationViewmodel.FetchResponseState.EmptyState) {
                    PushNotificationErrorView(
                        pushNotificationConfig = pushNotificationConfig,
                        modifier = Modifier.weight(1f)
                    )
                } else if (state is PushNotificationViewmodel.FetchResponseState.Success) {
                    PushNotificationSettingsView(
                        pushNotificationConfig = states.pushNotificationConfig,
                        switchStates = states.switchStates,
                        settingsMasterSwitchState = states.settingsMasterSwitchState,
                        handleMasterDataSwitchStates = handleMasterDataSwitchStates,
                        showPromptDialog = states.showPromptDialog,
                        trackAction = trackAction,
                        handleSwitchStates = handleSwitchStates
                    )
                }
            }
        }

        // The snackbar stays until its action button clears showSaveErrorMessage. Because that
        // holder is shared with the view model, the flag is reset there too.
        if (states.showSaveErrorMessage.value) {
            OCSnackbar(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(OCTheme.dimens.spacing)
                    .testTag("PushNotificationSnackBarText"),
                state = OCSnackbarState.Error,
                message = OCSnackbarMessage(states.pushNotificationConfig.pushNotificationPageSnackBarText),
                actions = OCSnackbarActions.SingleAction(
                    OCAction(
                        label = states.pushNotificationConfig.pushNotificationPageSnackBarButton,
                        onClick = {
                            states.showSaveErrorMessage.value = false
                        }
                    ) {
                        // The trailing block gives the action button its own test tag, separate
                        // from the snackbar's tag.
                        testTag = "PushNotificationSnackBarButton"
                    }
                )
            )
        }
    }
}

/**
 * Shows the enabled explanation text above the category list. Every state holder and callback is
 * passed straight through to PushNotificationListView.
 */
@Composable
private fun PushNotificationSettingsView(
    pushNotificationConfig: PushNotificationPluginConfig,
    switchStates: MutableMap<PushNotificationPageCategory, Boolean>,
    settingsMasterSwitchState: MutableState<Boolean>,
    handleMasterDataSwitchStates: () -> Unit,
    showPromptDialog: MutableState<Boolean>,
    trackAction: (String) -> Unit,
    handleSwitchStates: (Boolean, PushNotificationPageCategory) -> Unit,
) {
    ocTextFromString(
        text = pushNotificationConfig.pushNotificationPageEnabledText,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("PushNotificationEnabledText"),
        style = OCTheme.typography.body.copy(
            color = OCTheme.colors.textColor,
            letterSpacing = OCTheme.dimens.letterSpacing
        )
    )
    PushNotificationListView(
        pushNotificationConfig = pushNotificationConfig,
        switchStates = switchStates,
        settingsMasterSwitchState = settingsMasterSwitchState,
        handleMasterDataSwitchStates = handleMasterDataSwitchStates,
        showPromptDialog = showPromptDialog,
        trackAction = trackAction,
        handleSwitchStates = handleSwitchStates
    )
}

/**
 * Previews the Success branch with sample data. Status is true and every flag is false, so the
 * disabled view, the dialog and the snackbar all stay hidden.
 */
@Preview
@Composable
private fun PreviewPushNotificationScreen() {
    val uiState = PushNotificationViewmodel.FetchResponseState.Success(PushNotificationScreenPreviewParameterData.sampleResponse)
    // The state holders are wrapped in remember so they keep their values across preview
    // recompositions.
    val uiStates = PushNotificationScreenUIStates(
        pushNotificationStatus = true,
        navigatedToSettings = remember { mutableStateOf(false) },
        showSaveErrorMessage = remember { mutableStateOf(false) },
        pushNotificationConfig = PushNotificationScreenPreviewParameterData.sampleConfig,
        switchStates = PushNotificationScreenPreviewParameterData.categorySwitchStates,
        settingsMasterSwitchState = remember { mutableStateOf(false) },
        hasUserSkippedPushActivation = remember { mutableStateOf(false) },
        showPromptDialog = remember { mutableStateOf(false) }
    )
    PushNotificationScreen(
        onBackPressed = { },
        settingsResponseState = uiState,
        pushNotificationScreenUIStates = uiStates,
        handleSwitchStates = { _, _ -> },
        handleDialogAction = { _ -> },
        handleMasterDataSwitchStates = { },
        trackAction = { }
    )
}
