/*
 * Renders the settings page and connects it to SettingViewModel. SettingScreenRoute is the
 * stateful entry point: it reads configuration, route mappings and login state from the view
 * model, reports a screen view on each resume, forwards navigation events to the caller's lambdas
 * and passes everything to SettingScreen. SettingScreen only renders. Each configured item becomes
 * either a tappable list row or a feedback block with an external link, followed by one
 * login/logout button. A list row that needs login while the user is logged out does not navigate;
 * it writes its deeplink into selectedItemType and sets promptDialogVisible, which makes
 * ShowLoginPromptDialog show the login prompt.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import de.ey.commons.utils.ObserveAsEvents
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.setting.ScalableNavSettingsAccessibilityId
import de.ey.scalablenavigation.ui.setting.screens.profile.view.LogoutConfirmationDialog
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingConfigUIState
import de.ey.scalablenavigation.ui.setting.screens.settingshome.model.SettingItem
import de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel.SettingViewModel
import de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel.SettingsNavigationEvents
import de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel.SettingsUIState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Stateless page body whose whole behaviour comes from its parameters. The two MutableState
 * parameters are shared with SettingsItem and the prompt dialog, so a tap in a row and the
 * dialog's visibility stay linked through the same objects.
 */
@Composable
fun SettingScreen(
    isLoggedIn: Boolean = false,
    onLoggedInOutResult: (String) -> Unit = {},
    state: SettingConfigUIState = SettingConfigUIState(),
    valuesByKey: Map<String, String?> = emptyMap(),
    initialItemPath: String? = "",
    promptDialogVisible: MutableState<Boolean> = mutableStateOf(false),
    selectedItemType: MutableState<String> = mutableStateOf(""),
    loginBlock: suspend () -> Unit = {},
    onDismiss: (String) -> Unit = {},
    onLogout: () -> Unit = {},
    trackAction: (screen: String, action: String, targetUrl: String?, status: String, events: String?) -> Unit = { _, _, _, _, _ -> },
    onNavigate: (String) -> Unit = {},
    getFormattedUrlForNavigation: (url: String) -> String = { it },
    onSettingsBack: () -> Unit = {}
) {
    // Placed before the scrolling column and returns early when promptDialogVisible is false.
    // onDismiss receives the result of the prompt dialog.
    ShowLoginPromptDialog(
        promptDialogVisible = promptDialogVisible,
        state, onDismiss,
        selectedItemType
    )
    OCScrollableColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = OCTheme.colors.background, shape = RectangleShape)
            .padding(bottom = OCTheme.dimens.bottomPadding)
            .semantics { },
        scrollState = rememberScrollState()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = OCTheme.colors.backgroundSecondary, shape = RectangleShape)
                .padding(OCTheme.dimens.screenPadding)
        ) {
            SettingsTitle(state = state, onBack = onSettingsBack)
        }
        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.screenPadding))
        // Items are drawn in configuration order. Only the exact type "list_item" gives a
        // navigable row; every other type falls through to a feedback block, and all feedback
        // blocks share the single initialItemPath link.
        state.settingItems.forEach { listItem ->
            if (listItem.itemType == "list_item")
                SettingsItem(
                    item = listItem,
                    trackAction = trackAction,
                    isLoggedIn = isLoggedIn,
                    promptDialogVisible = promptDialogVisible,
                    selectedItemType = selectedItemType,
                    valuesByKey = valuesByKey,
                    onItemClick = onLoggedInOutResult,
                    config = state
                )
            else OCFeedbackItem(listItem = listItem, url = initialItemPath,  trackAction = trackAction, getFormattedUrlForNavigation = getFormattedUrlForNavigation)
        }

        // The arguments are positional. onNavigate becomes trackLogout, loginBlock becomes
        // onLogoutClick and onLogout becomes onLoginClick, so the button calls onLogout when the
        // user is logged out.
        LoginInOutButton(onNavigate, isLoggedIn, state, loginBlock, onLogout)

    }
}

/**
 * Stateful wrapper that turns view-model state and one-shot navigation events into calls on the
 * navigation lambdas it receives.
 */
@Composable
fun SettingScreenRoute(
    model: SettingViewModel = hiltViewModel(),
    navigateToPlugin: (String) -> Unit,
    navigateToLogin: () -> Unit,
    navigateToLoginWebScreen: (String) -> Unit,
    navigateToOGSlogin: () -> Unit,
    navigateToEngineRoom: (String) -> Unit
) {
    val viewModel = model
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle

    // Keyed on the lifecycle, so the observer is registered again if the owner changes. onDispose
    // removes it so that an observer from a screen that has left composition sends no more
    // analytics.
    DisposableEffect(key1 = lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Fires on every ON_RESUME, not only the first, so returning from another screen
                // or from the background records another screen view.
                viewModel.analyticsManager.trackEvent(
                    AnalyticsEvents.AnalyticsTrackScreen(screenName = "ScalableNavigation_Settings", plugin = "de.quadetia.pro.scalablenavigation")
                )
            }
        }
        lifecycle.addObserver(observer)

        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    val uiState: SettingsUIState by viewModel.uiState.collectAsState()
    // Runs once when the route enters composition and writes the login flag straight into the
    // backing flow, so uiState recomposes with the repository's current value.
    LaunchedEffect(Unit) {
        viewModel._uiState.update {
            it.copy(isUserLoggedIn = viewModel.scalableNavigationRepository.isDomainEnabled())
        }
    }
    ObserveAsEvents(flow = viewModel.navigationEvents) {
        // OpenEngineRoom always navigates with the fixed route "engine_room". Events other than
        // the two handled here are ignored by this screen.
        when (it) {
            is SettingsNavigationEvents.OpenEngineRoom -> navigateToEngineRoom(
                "engine_room"
            )

            SettingsNavigationEvents.NavigateToLogin -> {
                navigateToLogin()
            }

            else -> {}
        }
    }
    // The login state, page configuration and route map read here are passed to SettingScreen as
    // plain values on each recomposition.
    val isLoggedIn = uiState.isUserLoggedIn
    val settingConfig = viewModel.settingsPageConfig
    val valuesByKey: Map<String, String?> = viewModel.pageRoutes
    // This picks the last feedback item whose type equals initialItemPath and uses its link. If no
    // item matches, it is null.
    val targetUrl: String? = viewModel.settingsPageConfig.feedback.lastOrNull { it.aokType == viewModel.initialItemPath }?.feedbackLink
    // The lambda's screen, action and status arguments go into the action, contentTypeValue and
    // displayType fields of the analytics event. The screen name and content type stay fixed.
    SettingScreen(
        isLoggedIn = isLoggedIn,
        onLoggedInOutResult = navigateToPlugin,
        state = settingConfig,
        valuesByKey = valuesByKey,
        initialItemPath = targetUrl,
        promptDialogVisible = viewModel.promptDialogVisible,
        selectedItemType = viewModel.selectedItemType,

        loginBlock = { viewModel.onLogoutButtonClicked() },
        onDismiss = navigateToLoginWebScreen,
        onLogout = navigateToOGSlogin,
        trackAction = { screen, action, targetUrl, status, events ->
            viewModel.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    eventData = AnalyticsEventData(
                        screenName = "ScalableNavigation_Settings",
                        action = screen,
                        contentType = "de.quadetia.pro.scalablenavigation",
                        contentTypeValue = action,
                        displayType = status,
                        contentTargetUrl = targetUrl,
                        customEvents = events
                    )
                )
            )
        },
        onNavigate = { viewModel.trackSettingsLogoutAction(it) },
        getFormattedUrlForNavigation = { viewModel.userCommonRepository.formatLink(it) },
        onSettingsBack = { viewModel.onSettingsClicked() }
    )
    // The dialog stays in composition while showLogoutDialog is true. Its close callback clears
    // the flag directly in the flow, and the two buttons report the user's choice to the view
    // model.
    if (uiState.showLogoutDialog) {
        LogoutConfirmationDialog(
            logoutDialogPluginConfig = viewModel.logoutDialogPluginConfig,
            positiveButtonAction = { viewModel.onLogoutDialogClicked(true) },
            negativeButtonAction = { viewModel.onLogoutDialogClicked(false) },
            onDialogClose = {
                viewModel._uiState.update { it.copy(showLogoutDialog = false) }
            },
        )
    }

}

/**
 * The whole title area works as the back control. In the route, tapping it calls onSettingsBack,
 * which goes to the view model's onSettingsClicked.
 */
@Composable
fun SettingsTitle(state: SettingConfigUIState, onBack: () -> Unit) {
    OCTitle(
        text = state.settingsPageTitle,
        modifier = Modifier
            .testTag(ScalableNavSettingsAccessibilityId.SettingPageTitle.name)
            .clickable { onBack() },
        OCTheme.colors.text,
        OCTheme.colors.textSecondary,
        style = OCTheme.typography.title.copy(color = OCTheme.colors.text),
    )
}

/**
 * One settings row. Whether the item is locked depends on item.isLoginRequired together with the
 * current isLoggedIn.
 */
@Composable
fun SettingsItem(
    item: SettingItem,
    trackAction: (screen: String, action: String, targetUrl: String?, status: String, events: String?) -> Unit,
    isLoggedIn: Boolean,
    promptDialogVisible: MutableState<Boolean>,
    selectedItemType: MutableState<String>,
    valuesByKey: Map<String, String?>,
    onItemClick: (String) -> Unit,
    config: SettingConfigUIState
) {
    Box(
        modifier = Modifier.padding(
            start = OCTheme.dimens.screenPadding,
            end = OCTheme.dimens.screenPadding
        )
    ) {
        val title = item.title
        // A locked row uses the numeric drawable id as its trailing icon; an unlocked row uses the
        // right-arrow icon.
        val icon =
            if (item.isLoginRequired && !isLoggedIn) 2131231340 else R.drawable.ic_right_arrow
        // Only the accessibility description gets the logged-out suffix; the visible text stays
        // the bare title.
        val innerText =
            if (item.isLoginRequired && !isLoggedIn) "$title, ${config.openOnlyLoggedInA11ySuffix}" else title
        OCListItem(
            modifier = Modifier
                .padding(
                    horizontal = OCTheme.dimens.spacingSmall,
                    vertical = OCTheme.dimens.spacing
                ),
            text = title,
            trailIcon = icon,
            onClick = {
                trackAction("ScalableNavigation_Settings_List_Item_Tap_Action", title, null, "Card", null)
                if (item.isLoginRequired && !isLoggedIn) {
                    // The deeplink is stored before the dialog is made visible, so the prompt
                    // dialog reads the target of the row that was tapped.
                    selectedItemType.value = item.deeplink
                    promptDialogVisible.value = true
                } else {
                    // The deeplink is a key into valuesByKey. For example, deeplink "profile" with
                    // the map {"profile" to "plugin/profile"} sends "plugin/profile". If the key
                    // is missing or maps to null, the raw "profile" is sent.
                    onItemClick(valuesByKey[item.deeplink] ?: item.deeplink)
                }
            },
            contentDescription = innerText
        )
    }
}


/**
 * Shows one button that switches between logout and login. The title and icon come from the same
 * isLoggedIn flag, so they always match the action that a tap performs.
 */
@Composable
fun LoginInOutButton(
    trackLogout: (String) -> Unit = {},
    isLoggedIn: Boolean = false,
    state: SettingConfigUIState = SettingConfigUIState(),
    onLogoutClick: suspend () -> Unit = {},
    onLoginClick: () -> Unit = {}
) {
    // The scope is tied to this composable, so a logout coroutine that is still running is
    // cancelled when the button leaves composition.
    val scope = rememberCoroutineScope()
    val logInText = when {
        isLoggedIn -> state.logoutButtonTitle
        else -> state.loginButtonTitle
    }
    val icon = when {
        isLoggedIn -> R.drawable.ic_logout
        else -> R.drawable.ic_login_with_apple
    }
    val modifier = Modifier.padding(
        horizontal = OCTheme.dimens.screenPadding,
        vertical = OCTheme.dimens.spacing
    )
        .testTag(ScalableNavSettingsAccessibilityId.SettingLogoutButton.name)
    OCTextButton(
        onClick = {
            if (isLoggedIn) {
                // Tracking runs synchronously before the suspend logout block starts, so the
                // analytics call happens even if logout later suspends or fails.
                trackLogout(state.logoutButtonTitle)
                scope.launch { onLogoutClick() }
            } else onLoginClick()
        },
        modifier = modifier,
        title = logInText,
        leadingIcon = icon
    )
}

/**
 * Shows the login prompt only while promptDialogVisible is true. The dialog receives the same
 * MutableState, so it can hide itself, and it gets the deeplink stored in selectedItemType.
 */
@Composable
fun ShowLoginPromptDialog(
    promptDialogVisible: MutableState<Boolean>,
    state: SettingConfigUIState,
    onLoggedInOutResult: (String) -> Unit,
    selectedItemType: MutableState<String>
) {
    // The early return removes the dialog from composition completely, instead of keeping it
    // hidden, whenever visibility is false.
    if (!promptDialogVisible.value) return
    LoginPromptDialog(
        state,
        promptDialogVisible,
        onLoggedInOutResult,
        selectedItemType.value
    )
}

@Composable
fun OCFeedbackItem(
    listItem: SettingItem,
    url: String?,
    trackAction: (screen: String, action: String, targetUrl: String?, status: String, events: String?) -> Unit,
    getFormattedUrlForNavigation: (url: String) -> String
) {
    // The navigator comes from the theme integrations and is read during composition; the click
    // handler uses it later.
    val linkNavigator = OCTheme.integrations.getExternalLinkNavigator()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(shape = RectangleShape, color = OCTheme.colors.backgroundPrimary)
            .padding(OCTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.Top

    ) {
        //Title
        ocTextFromString(
            text = listItem.title,
            modifier = Modifier.testTag(ScalableNavSettingsAccessibilityId.SettingFeedbackItemTitle.name),
            style = OCTheme.typography.body.copy(
                color = OCTheme.colors.textPrimary,
                letterSpacing = OCTheme.dimens.letterSpacing
            )
        )
        //Button
        Spacer(modifier = Modifier.padding(top = OCTheme.dimens.spacing))
        // The button is always shown, but a tap does nothing when url is null, which happens when
        // no feedback entry matched the initial item path.
        OCTextButton(
            onClick = {
                url?.let {
                    // Analytics records the link as configured, before it is formatted.
                    trackAction(
                        "ScalableNavigation_Settings_GiveFeedback_Tap_Action",
                        listItem.buttonText,
                        url,
                        "Button/Link",
                        "feedbackStart | pageEvent"
                    )
                    // Only the formatted link is opened. In the route,
                    // getFormattedUrlForNavigation is the repository's formatLink.
                    linkNavigator.openUrl(
                        url = getFormattedUrlForNavigation(it)
                    )
                }
            },
            modifier = Modifier.testTag(ScalableNavSettingsAccessibilityId.SettingFeedbackItemTextButton.name),
            title = listItem.buttonText,
            trailingIcon = R.drawable.ic_external_link_mini
        )
    }

}
