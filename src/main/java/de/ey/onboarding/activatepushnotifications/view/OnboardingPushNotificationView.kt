/*
 * Shows the onboarding step that asks the user to turn on push notifications and passes the user's
 * choice to the view model. The entry composable collects UI state, registers a permission
 * launcher and a resume check, and hands the state and callbacks down to a screen that holds no
 * view model. That screen stacks a scrolling column (illustration, title, description, privacy
 * link) under sticky activate/skip buttons and an optional progress overlay. On activation, the
 * code saves directly, requests the runtime permission or routes to system settings, depending on
 * the current notification status and OS level. View-model events then drive navigation home or
 * open the notification settings.
 */
package de.ey.onboarding.activatepushnotifications.view

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.core.app.NotificationManagerCompat
import de.ey.commons.utils.HideFullScreen
import de.ey.commons.utils.navigation.getActivity
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.openNotificationSettings
import de.ey.commons.utils.ShowFullScreenOnResume
import de.ey.onboarding.activatepushnotifications.viewmodel.NavigateToHome
import de.ey.onboarding.activatepushnotifications.viewmodel.NavigateToSettings
import de.ey.onboarding.activatepushnotifications.viewmodel.OnboardingPushNotificationViewModel
import de.ey.onboarding.activatepushnotifications.viewmodel.OnboardingPushNotificationsUIState
import de.ey.onboarding.initializebiometrics.view.IllustrationImage
import de.ey.onboarding.initializebiometrics.view.PrimaryButton
import de.ey.onboarding.initializebiometrics.view.SecondaryButton
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.textbutton.OCTextButtonConfig
import de.ey.opencontract.uicomponents.title.OCTitle
import kotlinx.coroutines.launch

/**
 * Entry point: connects view-model state and actions to the UI, and handles the permission result
 * and the return from system settings.
 */
@Suppress("LongMethod")
@SuppressLint("UnrememberedMutableState")
@Composable
fun OnboardingPushNotificationView(
    model: OnboardingPushNotificationViewModel = hiltViewModel(), redirectTome: (String?) -> Unit, navigateToTermsPrivacyScreen: (String) -> Unit,
) {
    // The state is collected with lifecycle awareness, so it updates only while the screen is at
    // least started; every read below uses the current snapshot.
    val state = model.uiState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Runs on every recomposition, so a change to hideFullScreen in the state takes effect on the
    // next frame.
    FullScreenToggle(state.value.hideFullScreen)
    ObserveOnBoardingPushEvents(model, redirectTome)

    // The launcher must be registered during composition. Its callback hands the result to the
    // view model inside the composition's coroutine scope, which is cancelled when this composable
    // leaves the tree.
    val requestNotificationPermission = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isGranted ->
        scope.launch {
            when (isGranted) {
                true  -> model.savePushNotificationSettings()
                false -> model.onPushSubscriptionFailed()
            }
        }
    }

    // Runs on every resume, but acts only if the view model marked an earlier trip to settings. It
    // reads model.uiState.value directly rather than the collected snapshot, so it sees the latest
    // flag at resume time.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // The status is read from the system, not from state, because the user may have changed it
        // in settings while the app was in the background.
        val isPermissionGranted = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (model.uiState.value.navigatedToSettings) {
            when (isPermissionGranted) {
                true  -> model.savePushNotificationSettings()
                false -> model.toggleLoading(false)
            }
            // Runs after either branch, so the loading flag is cleared whether or not
            // notifications were enabled.
            model.setLoading(false)
        }
    }

    // Method references keep the screen and its children free of any view-model dependency.
    OnBoardingNotificationScreen(
        navigateToTermsPrivacyScreen, state.value, requestNotificationPermission, model::trackAnalyticsEvent, model::savePushNotificationSettings, model::skipPushNotification,
        model::navigateToSettings
    )
}

@Composable
fun OnBoardingNotificationScreen(
    termsPrivacyScreen: (String) -> Unit,
    onboardingInitializeBioUiState: OnboardingPushNotificationsUIState,
    requestNotificationPermission: ManagedActivityResultLauncher<String, Boolean>,
    trackOnboardingNotificationAnalyticsAction: (String, String, String, String?) -> Unit,
    savePushNotificationSettings: () -> Unit,
    skipPushNotification: () -> Unit,
    navigateToSettings: () -> Unit,
) {
    // A single colour is shared by the background and the illustration so the two match. It is
    // parsed from the literal on each composition.
    val containerColor = Color(android.graphics.Color.parseColor("#EEFAEA"))
    // Box draws its children in order, so the sticky buttons sit over the scrolling content and
    // the progress overlay is drawn last, on top of both.
    Box(modifier = Modifier.fillMaxSize()) {
        OCScrollableColumn(
            modifier = Modifier.fillMaxSize().background(color = containerColor, shape = RectangleShape), scrollState = rememberScrollState()
        ) {
            IllustrationImage(onboardingInitializeBioUiState.illustrationIcon, containerColor, "OnboardingPushNotificationIllustrationImage")
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = OCTheme.dimens.horizontalPadding, vertical = OCTheme.dimens.verticalSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                OnBoardingPushNotificationTitle(onboardingInitializeBioUiState.title)
                OnBoardingPushNotificationDescription(onboardingInitializeBioUiState.description)
                OnBoardingPushNotificationPrivacyLink(onboardingInitializeBioUiState, termsPrivacyScreen, trackOnboardingNotificationAnalyticsAction)
            }
            // A trailing gap at the end of the scroll lets the last content move up past the
            // buttons drawn over it.
            Spacer(modifier = Modifier.fillMaxWidth(1f).height(OCTheme.dimens.bottomSpacing))
        }
        OnboardingPushNotificationStickyButton(
            onboardingInitializeBioUiState, requestNotificationPermission, trackOnboardingNotificationAnalyticsAction, savePushNotificationSettings, skipPushNotification,
            navigateToSettings
        )
        // While showProgress is true, the overlay covers the screen.
        if (onboardingInitializeBioUiState.showProgress) {
            ShowProgressWithText()
        }
    }
}

@Composable
fun OnBoardingPushNotificationPrivacyLink(
    state: OnboardingPushNotificationsUIState, navigateToPrivacy: (String) -> Unit, trackOnboardingPushNotificationAnalyticsAction: (String, String, String, String?) -> Unit,
) {
    // The analytics call runs before navigation, and the privacy URL is sent both as the analytics
    // extra value and as the navigation target.
    OCTextButton(
        onClick = {
            trackOnboardingPushNotificationAnalyticsAction(
                "Onboarding_PushNotification_Open_PrivacyPolicyLink_Action", "Link", state.buttonLinkText, state.privacyPolicyURl
            )
            navigateToPrivacy(state.privacyPolicyURl)
        }, modifier = Modifier.testTag("OnboardingPushNotificationPrivacyPolicyLink"), title = state.buttonLinkText, underlined = true, enabled = true,

        colors = OCTextButtonConfig.OCTextButtonColors(contentColor = OCTheme.colors.linkColor)
    )
}

@Composable
fun OnBoardingPushNotificationTitle(text: String) {
    OCTitle(
        modifier = Modifier.testTag("OnboardingPushNotificationTitle"), text = text, fontWeight = FontWeight.Bold,
        style = OCTheme.typography.headline.copy(fontWeight = FontWeight.Bold)
    )
    // Padding on an empty Spacer adds the amount on every side, so a padding of 8 gives a 16-unit
    // gap below the title.
    Spacer(modifier = Modifier.padding(OCTheme.dimens.padding))
}

@Composable
fun OnBoardingPushNotificationDescription(text: String) {
    ocTextFromString(
        modifier = Modifier.testTag("OnboardingPushNotificationDescription"), text = text, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis,
        style = OCTheme.typography.body.copy(color = OCTheme.colors.textColor)
    )
    // Separates the description from the privacy link.
    Spacer(modifier = Modifier.height(OCTheme.dimens.verticalSpacing))
}

@Composable
fun OnboardingPushNotificationStickyButton(
    state: OnboardingPushNotificationsUIState,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    trackOnboardingPushNotificationAnalyticsAction: (String, String, String, String?) -> Unit,
    onActivate: () -> Unit,
    onSkip: () -> Unit,
    navigateToSettings: () -> Unit,
) {
    // The context is captured during composition so the click handler can query the notification
    // manager later.
    val context = LocalContext.current
    StickyButton(modifier = Modifier.fillMaxWidth(1f), buttonOne = {
        PrimaryButton(
            state.activateButtonText, "OnboardingPushNotificationActivateButton"
        ) {
            // Every tap is tracked before any branch runs, whatever the outcome.
            trackOnboardingPushNotificationAnalyticsAction("Onboarding_PushNotification_Activate_Action", "Button/Link", state.activateButtonText, null)
            // Example: on API 33 with notifications off, the permission dialog opens and its
            // result reaches the launcher callback above. On API 30 the view model's
            // navigateToSettings runs, and the resume check picks up the outcome. If notifications
            // are already on, the setting is saved at once.
            when (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                true -> {
                    onActivate()
                }

                false -> {
                    // Android 13+ asks for the runtime permission, Android 10 to 12 open the system settings.
                    when {
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) -> {
                            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }

                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)        -> {
                            navigateToSettings()
                        }

                        else                                                    -> {
                            // Below API 29, this branch calls onActivate even though notifications
                            // are reported as off.
                            onActivate()
                        }
                    }
                }
            }
        }
    }, buttonTwo = {
        SecondaryButton(
            state.skipButtonText, onClick = { onSkip() }, contentDescription = "OnboardingPushNotificationSkipButton"
        )
    })
}

@Composable
fun ObserveOnBoardingPushEvents(viewModel: OnboardingPushNotificationViewModel, redirectTome: (String?) -> Unit) {
    val context = LocalContext.current
    // NavigateToHome carries a nullable status that is passed straight to the redirect callback.
    // NavigateToSettings is matched by identity, so it carries no data.
    viewModel.events.observeAsEvents { event ->
        when (event) {
            is NavigateToHome     -> {
                redirectTome(event.status)
            }

            NavigateToSettings    -> {
                // This opens the system notification settings. The navigatedToSettings flag
                // checked on resume is what connects the return trip back to this screen.
                context.openNotificationSettings()
            }
        }
    }
}

@Composable
fun FullScreenToggle(shouldHideFullScreen: Boolean) {
    // Full screen is restored on each resume regardless of the flag. HideFullScreen runs only
    // while the state asks for it, using the activity resolved from the current context.
    ShowFullScreenOnResume()
    if (shouldHideFullScreen) {
        HideFullScreen(LocalContext.current.getActivity())
    }
}
