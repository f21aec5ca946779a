/*
 * Builds the video consultation onboarding screen in Compose and wires it to an onboarding view
 * model and a push-notification reminder view model. OnBoardingUi is the stateful entry point: it
 * collects both UI states, fetches the user profile once, turns one-shot events into navigation,
 * system settings, permission prompts or snackbars, and hands everything to OnboardingUIView.
 * OnboardingUIView lays out the scaffold, the optional reminder dialog, the scrolling sections,
 * the redirect dialog and a progress overlay. The MutableState flags owned by the onboarding view
 * model (showToast, consentGranted, isWebViewRedirected) are passed down by reference, so dialog
 * buttons, snackbar actions and event handlers all write the same flags. Setting
 * isWebViewRedirected to true hides most of the content and shows an inline success snackbar until
 * one of its actions clears the flag.
 */
package de.ey.videoconsultation.onboarding.ui

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.commons.utils.ObserveAsEvents
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.core.app.NotificationManagerCompat
import de.ey.commons.utils.navigation.getActivity
import de.ey.commons.utils.openNotificationSettings
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.imagecard.OCOVSAppointmentImageCard
import de.ey.opencontract.uicomponents.imagecard.OCOVSAppointmentModel
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.onboardingcardview.OCOnboardingCardView
import de.ey.opencontract.uicomponents.pageindicator.OCPageIndicator
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.videoconsultation.common.VideoConsultUtils
import de.ey.videoconsultation.details.ui.dialogs.DialogRedirect
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingUiState
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingViewModel
import de.ey.videoconsultation.onboarding.viewmodel.VCOnboardingEvents
import de.ey.videoconsultation.pushnotificationenabler.ui.PushNotificationReminderDialog
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationEvents
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationReminderUiState
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationReminderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Draws the bottom panel on the secondary background: a heading with one checkmark list item below
 * it for each string in onBoardingBottomTexts. An empty list leaves only the heading.
 */
@Composable
fun FooterSection(uiState: OnBoardingUiState) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(OCTheme.colors.backgroundSecondary, RectangleShape)
    ) {
        // The list column is linked to the title's bottom, so it stays below the title however
        // many lines the title wraps to.
        val (title, items) = createRefs()
        // clearAndSetSemantics replaces the node's semantics with just the title string, so a
        // screen reader announces exactly that text.
        OCText(
            text = uiState.onBoardingBottomTitle,
            modifier = Modifier
                .constrainAs(title) { top.linkTo(parent.top) }
                .padding(
                    start = OCTheme.dimens.spacingMedium,
                    top = OCTheme.dimens.spacingLarge,
                    end = OCTheme.dimens.spacingMedium,
                )
                .clearAndSetSemantics { contentDescription = uiState.onBoardingBottomTitle }
                .testTag("VCOnBoardingBottomTitle"),
            color = OCTheme.colors.textHeading,
            style = OCTheme.typography.titleMedium,
            isHeading = true,
        )
        Column(
            modifier = Modifier
                .constrainAs(items) { top.linkTo(title.bottom) }
                .padding(
                    start = OCTheme.dimens.spacingMedium,
                    top = OCTheme.dimens.spacingSmall,
                    end = OCTheme.dimens.spacingMedium,
                    bottom = OCTheme.dimens.spacingSmall,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each text is also used as the item's content description. A duplicate string yields
            // a duplicate item, because nothing filters the list.
            uiState.onBoardingBottomTexts.forEach {
                OCListItem(
                    modifier = Modifier
                        .padding(top = OCTheme.dimens.spacingSmall, bottom = OCTheme.dimens.spacingSmall)
                        .testTag("VCOnBoardingListItem")
                        .clearAndSetSemantics { contentDescription = it },
                    text = it,
                    leadIcon = R.drawable.uic_check_outline,
                    leadPosition = OCListItemPosition.Top,
                )
            }
        }
    }
}

/**
 * The bottom padding is zero, so the gap below the introduction comes only from the spacer that
 * OnboardingUIView places after it.
 */
@Composable
fun IntroductionSection(
    uiState: OnBoardingUiState,
) {
    OCText(
        text = uiState.onBoardingIntroductionText,
        modifier = Modifier
            .padding(OCTheme.dimens.spacingMedium, OCTheme.dimens.spacingSmall, OCTheme.dimens.spacingMedium, 0.dp)
            .testTag("VCOnBoardingIntroductionText"),
        color = OCTheme.colors.textSecondary,
        style = OCTheme.typography.bodyMedium
    )
}

/**
 * Both view models default to Hilt instances, and callers supply only navigation callbacks. The
 * isWebViewRedirected parameter reaches OnboardingUIView as isReturnedFromWebView. It is a
 * separate value from the view model's MutableState flag of the same name.
 */
@Composable
 fun OnBoardingUi(
    onBoardingViewModel: OnBoardingViewModel = hiltViewModel(),
    pushNotificationReminderViewModel: PushNotificationReminderViewModel = hiltViewModel(),
    onNavigateToVCDetail: (String) -> Unit,
    onBackPressed: () -> Unit,
    navigateToWebView: (url: String) -> Unit,
    onNavigateToConsents: (id: String) -> Unit,
    onConsentCompleted: () -> Unit,
    isWebViewRedirected: Boolean = false,
) {
    // Reading the delegated value recomposes this function whenever the onboarding state emits a
    // new value.
    val uiState by onBoardingViewModel.uiState.collectAsState()

    // An effect keyed on Unit runs once each time this screen enters composition, not on each
    // recomposition. The profile is fetched again only if the screen leaves composition and comes
    // back.
    LaunchedEffect(Unit){
        onBoardingViewModel.fetchUserProfile()
    }

    // The screen acts on only two onboarding events, forwarding the URL or plugin id to the
    // caller's navigation callbacks. Any other event type is ignored here.
    ObserveAsEvents(onBoardingViewModel.eventFlow) { events ->
        when (events) {
            is VCOnboardingEvents.NavigateToAlmedaWebView -> {
                navigateToWebView(events.almedaUrl)
            }

            is VCOnboardingEvents.NavigateToConsents -> {
                onNavigateToConsents(events.pluginId)
            }

            else -> Unit
        }
    }

    // The context serves three calls below: the notification-enabled check, opening notification
    // settings, and unwrapping the Activity for the rationale query.
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // remember keeps one host state across recompositions, so snackbars queued from the event
    // handlers and the one shown by the view are all drawn by the same host.
    val snackBarHostState = remember { SnackbarHostState() }
    // This scope is tied to the composition, so coroutines started in it stop when the screen
    // leaves.
    val coroutineScope = rememberCoroutineScope()

    // Collect push state
    val pushState by pushNotificationReminderViewModel.uiState.collectAsState()

    // ON NOTIFICATION PERMISSION REQUESTED RESULT GRANTED OR DENIED
    val requestNotificationPermission = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            pushNotificationReminderViewModel.onPushNotificationPermissionRequestResult(granted)
        },
    )

    // The current system notification setting is reported on every resume. The view model
    // therefore sees changes the user made in the settings screen opened by GoToSettings or by the
    // rationale branch below.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        pushNotificationReminderViewModel.onScreenResumed(NotificationManagerCompat.from(context).areNotificationsEnabled())
    }

    // Observe push events
    ObserveAsEvents(
        flow = pushNotificationReminderViewModel.events,
    ) { event ->
        when (event) {
            is PushNotificationEvents.DoNotShowAgain -> {
                // DoNotShowAgain and DismissDialog take the same path on this screen: both only
                // reset the reminder in the onboarding view model.
                onBoardingViewModel.resetPushReminder()
            }

            is PushNotificationEvents.DismissDialog -> {
                onBoardingViewModel.resetPushReminder()
            }

            is PushNotificationEvents.GoToSettings -> {
                context.openNotificationSettings()
            }

            is PushNotificationEvents.RequestNotificationPermission -> {
                // getActivity is typed as returning a non-null Activity, which the rationale query
                // needs.
                val activity: Activity = context.getActivity()
                // Any exception from the rationale query counts as false, which leads to the
                // normal system permission prompt instead of the settings screen.
                val shouldShowRationale = try {
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, event.permission)
                } catch (_: Exception) {
                    false
                }

                // After an earlier denial the permission can only be granted in the system settings
                if (shouldShowRationale) {
                    // The awaiting-settings flag is set before settings open, so it is already in
                    // place when the ON_RESUME callback reports the notification state on return.
                    pushNotificationReminderViewModel.setAwaitingSettings(true)
                    context.openNotificationSettings()
                } else {
                    // The result of this prompt returns through the launcher's onResult to
                    // onPushNotificationPermissionRequestResult.
                    requestNotificationPermission.launch(event.permission)
                }
            }

            is PushNotificationEvents.PushNotificationFailure -> {
                // Besides resetting the reminder, the failure branch clears isWebViewRedirected,
                // which removes the inline booking success overlay so it cannot sit beside the
                // error snackbar.
                onBoardingViewModel.resetPushReminder()
                Timber.d("******Show Succcess Snackbar ")
                onBoardingViewModel.isWebViewRedirected.value = false
                // showSnackBar suspends until the snackbar is gone. It runs in its own coroutine
                // so the event handler returns at once. The failure snackbar is indefinite, so it
                // stays until dismissed or its okay action is tapped.
                coroutineScope.launch {
                    showSnackBar(
                        snackBarHostState = snackBarHostState,
                        message = event.failureText,
                        actionLabel = event.okayButtonTitle,
                        isSuccess = false,
                        isIndefinite = true
                    )
                }
            }

            is PushNotificationEvents.PushNotificationSuccess -> {
                // The success path mirrors the failure path, but its snackbar uses the success
                // style and a short duration, so it closes by itself.
                onBoardingViewModel.resetPushReminder()
                onBoardingViewModel.isWebViewRedirected.value = false
                Timber.d("****** Show Succcess Snackbar ")
                coroutineScope.launch {
                    showSnackBar(
                        snackBarHostState = snackBarHostState,
                        message = event.successText,
                        actionLabel = event.okayButtonTitle,
                        isSuccess = true,
                        isIndefinite = false
                    )
                }
            }

            else -> Unit
        }
    }

    // The MutableState flags are passed as holders so the view can write them back. isLoading is
    // passed as a read value, so this function recomposes when loading changes.
    OnboardingUIView(
        onBackPressed = onBackPressed,
        uiState = uiState,
        coroutineScope = coroutineScope,
        scrollState = scrollState,
        snackBarHostState = snackBarHostState,
        pushState = pushState,
        pushNotificationReminderViewModel = pushNotificationReminderViewModel,
        trackVideoConsultationScreenActions = onBoardingViewModel::trackEvent,
        navigateBasedOnConsent = onBoardingViewModel::navigateBasedOnConsent,
        showToast = onBoardingViewModel.showToast,
        showDialogRedirect = onBoardingViewModel.consentGranted,
        isWebViewRedirected = onBoardingViewModel.isWebViewRedirected,
        isLoading = onBoardingViewModel.isLoading.value,
        fetchRegistrationUrl = onBoardingViewModel::fetchRegistrationUrl,
        onNavigateToVCDetail = onNavigateToVCDetail,
        vcIdFromResponse = onBoardingViewModel.selectedConsultationId,
        isReturnedFromWebView = isWebViewRedirected,
        onConsentCompleted = onConsentCompleted,
        trackDialogState = onBoardingViewModel::trackVideoConsultationDialogState
    )
}

/**
 * The same padding on all four sides keeps this text apart from the page indicator above and the
 * footer below.
 */
@Composable
fun OnboardingInfoSection(uiState: OnBoardingUiState) {
    OCText(
        text = uiState.onBoardingInfoText,
        modifier = Modifier
            .padding(OCTheme.dimens.spacingMedium, OCTheme.dimens.spacingMedium)
            .testTag("VCOnBoardingInfoText"),
        color = OCTheme.colors.textSecondary,
        style = OCTheme.typography.bodyMedium,
    )
}


 /**
  * The host draws each snackbar queued on the given state with this screen's own snackbar
  * composable, not the default Material snackbar.
  */
 @Composable
fun OnboardingSnackBarHost(snackBarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackBarHostState, snackbar = { data -> OnBoardingSnackbar(data) })
}


/**
 * Draw order matters here: the reminder dialog is declared first, then the scaffold with its
 * content, and the progress overlay last, so the overlay paints above everything. While
 * isWebViewRedirected is true, only the success overlay, the footer and the redirect dialog are
 * composed inside the scaffold.
 */
@Composable
fun OnboardingUIView(
    onBackPressed: () -> Unit,
    uiState: OnBoardingUiState,
    coroutineScope: CoroutineScope,
    scrollState : ScrollState,
    snackBarHostState :SnackbarHostState,
    pushState: PushNotificationReminderUiState,
    pushNotificationReminderViewModel: PushNotificationReminderViewModel,
    trackVideoConsultationScreenActions: (String, String, String, String?) -> Unit,
    navigateBasedOnConsent: () -> Unit,
    showToast: MutableState<Boolean>,
    showDialogRedirect: MutableState<Boolean>,
    isWebViewRedirected: MutableState<Boolean>,
    isLoading: Boolean,
    fetchRegistrationUrl: (String) -> Unit,
    onNavigateToVCDetail: (String) -> Unit,
    vcIdFromResponse : String,
    isReturnedFromWebView :Boolean,
    onConsentCompleted: () -> Unit,
    trackDialogState:() -> Unit

) {
    // The effect sits inside the condition, so it starts when isReturnedFromWebView is true as
    // this function enters composition. If the value later turns false and then true again, the
    // effect starts once more.
    if (isReturnedFromWebView){
        LaunchedEffect(Unit) {
            launchCancelSuccessSnackBar(coroutineScope, snackBarHostState, uiState)
        }
    }

    // onConsentCompleted runs once per entry into composition. It is dispatched to the IO
    // dispatcher through the scope supplied by the caller.
    LaunchedEffect(Unit) {
        coroutineScope.launch(Dispatchers.IO) {
            onConsentCompleted()
        }
    }

    Timber.d("***** Popup "+uiState.showPushNotificationReminderPopup)
    val state = uiState.pushNotificationReminderUiState
    Timber.d("***** Popup "+state.showDialog)
    // Whether the popup is shown depends on the onboarding state flag, while the dialog's content
    // comes from the nested reminder config. Both come from uiState, not from pushState.
    if (uiState.showPushNotificationReminderPopup) {
        PushNotificationReminderDialog(
            uiConfig = state,
            viewModel = pushNotificationReminderViewModel,
        )
    }

    // The title is empty, and back presses go straight to the caller's callback.
    OCScaffold(
        title = "",
        showBackButton = true,
        snackbarHost = { OnboardingSnackBarHost(snackBarHostState) },
        onBackPressed = {
            onBackPressed()
        },
    ) {

        // zIndex(1f) raises this overlay above the scrollable column declared after it, which
        // would otherwise draw on top. The weighted spacer pushes the snackbar to the bottom, and
        // the negative spacing pulls the children closer together.
        if(isWebViewRedirected.value){
            Column(
                modifier = Modifier
                    .background(
                        color = Color.Transparent,
                        shape = RectangleShape
                    )
                    .zIndex(1f),
                verticalArrangement = Arrangement.spacedBy(-OCTheme.dimens.spacingHuge),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // Both actions clear the redirect flag, which brings the onboarding content back.
                // Only the show-appointment action also navigates, using vcIdFromResponse.
                ShowSuccessSnackBar(
                    description = uiState.onBoardingBookingSuccessToastTitle,
                    buttonTextAction = uiState.onBoardingToastShowAppointmentButtonTitle,
                    buttonTextClose = uiState.onBoardingToastCloseButtonTitle,
                    navigateToDetails = {
                        isWebViewRedirected.value = false
                        onNavigateToVCDetail(vcIdFromResponse)
                    },
                    onCloseSnackBar = {
                        isWebViewRedirected.value = false
                    },
                )
            }
        }
        OCScrollableColumn(
            scrollState = scrollState,
        ) {

            // While the redirect flag is set, the title, introduction, appointment area, card
            // pager and info text are not composed at all, so their state, including the pager
            // state, is dropped.
            if(!isWebViewRedirected.value){

                TitleSection(uiState = uiState)
                IntroductionSection(uiState = uiState)

                Spacer(
                    modifier = Modifier.height(OCTheme.dimens.spacingMedium),
                )

                ShowAppointmentDetails(
                    uiState,
                    trackVideoConsultationScreenActions,
                    showToast,
                    isLoading,
                    vcIdFromResponse,
                    onNavigateToVCDetail,
                    navigateBasedOnConsent
                )

                // The page count is a lambda reading the list size, so the pager follows changes
                // to onboardingCards without recreating its state. An empty list gives zero pages.
                val pagerState = rememberPagerState {
                    uiState.onboardingCards.size
                }
                // Each card becomes one composable page, and the page indicator receives this list
                // in the order of onboardingCards.
                val items =
                    uiState.onboardingCards.map {
                        // The label is needed because this returns a composable lambda from map.
                        return@map @Composable {
                            Column(
                                modifier = Modifier.padding(
                                    start = OCTheme.dimens.horizontalPadding,
                                    top = OCTheme.dimens.topPadding,
                                    end = OCTheme.dimens.horizontalPadding,
                                    bottom = OCTheme.dimens.bottomPadding,
                                ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                OCOnboardingCardView(
                                    title = it.title,
                                    description = it.description,
                                    imageComposable = { OnboardingCardImage(it) },
                                    modifier = Modifier.testTag("VCOnBoardingCardView"),
                                )
                            }
                        }
                    }

                OCPageIndicator(pages = items, pageState = pagerState)
                OnboardingInfoSection(uiState = uiState)

            }

            // The footer and the redirect dialog are outside the redirect condition, so they stay
            // composed in both modes.
            FooterSection(uiState = uiState)

            ShowRedirectDialog(
                uiState = uiState,
                showDialogRedirect = showDialogRedirect,
                isWebViewRedirected = isWebViewRedirected,
                fetchRegistrationUrl = fetchRegistrationUrl,
                trackVideoConsultationDialogState = trackDialogState,
                trackVideoConsultationScreenActions = trackVideoConsultationScreenActions,
            )
        }
    }

    // Either view model being busy shows the overlay, for example a profile load or a pending push
    // permission step.
    if (isLoading || pushState.showProgress) {
        ShowProgressWithText()
    }

}

/**
 * Chooses between the booked appointment card and the booking button by whether the appointment id
 * is empty. A non-empty id shows the card even while loading. An empty id with isLoading false
 * shows the button. An empty id while loading shows neither.
 */
@Composable
fun ShowAppointmentDetails(
    uiState: OnBoardingUiState,
    trackVideoConsultationScreenActions: (String, String, String, String?) -> Unit,
    showToast: MutableState<Boolean>,
    isLoading: Boolean,
    vcIdFromResponse: String,
    onNavigateToVCDetail: (String) -> Unit,
    navigateBasedOnConsent: () -> Unit
) {

    val appointmentDetails = uiState.appointmentDetails

    if (appointmentDetails.id.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = OCTheme.dimens.spacingMedium,
                    vertical = OCTheme.dimens.spacingSmall,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OCText(
                modifier = Modifier.testTag("VCOnBoardingAppointmentTitle"),
                text = uiState.onBoardingAppointmentTitle,
                color = OCTheme.colors.textPrimary,
                style = OCTheme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.height(OCTheme.dimens.spacingMedium))
            // The photo upload line is always empty here.
            val appointmentModel = OCOVSAppointmentModel(
                appointmentTime = appointmentDetails.time,
                title = appointmentDetails.doctorName,
                doctorsSpeciality = appointmentDetails.speciality,
                appointmentDate = appointmentDetails.date,
                photoUpload = "",
                appointmentDateIconResId = R.drawable.uic_schedule,
                appointmentTimeIconResId = R.drawable.uic_time_clock,
            )

            // Tapping the card records a fixed action name, label and type with a null fourth
            // argument, then clears showToast before navigating. Navigation uses vcIdFromResponse,
            // not appointmentDetails.id.
            OCImageCard(
                modifier = Modifier.testTag("VCOnBoardingImageCard"),
                imageCardType = OCOVSAppointmentImageCard,
                oCImageCardModel = appointmentModel,
                onClick = {
                    trackVideoConsultationScreenActions.invoke(
                        "VideoConsultationHomePage_NavigateToDetailPage_Action",
                        "Appointment_Card",
                        "Card",
                        null
                    )
                    showToast.value = false
                    onNavigateToVCDetail(vcIdFromResponse)
                },
            )
            OCDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = OCTheme.dimens.spacingMedium), type = DividerType.Horizontal
            )
        }
    } else {
        if (!isLoading) {
            // The button label is also the label sent to tracking, so the recorded label changes
            // with the localized text.
            val buttonText: String = uiState.onBoardingBtnBookAppointment
            OCButton(
                onClick = {
                    trackVideoConsultationScreenActions.invoke(
                        "VideoConsultationHomePage_BookAppointment_Action",
                        uiState.onBoardingBtnBookAppointment,
                        "Button/Link",
                        null
                    )
                    navigateBasedOnConsent()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = OCTheme.dimens.spacingMedium,
                        end = OCTheme.dimens.spacingMedium,
                        top = OCTheme.dimens.spacingMedium,
                        bottom = 0.dp
                    )
                    .testTag("VCOnBoardingBtnBookAppointment"),
                type = Primary,
                text = buttonText,
            )
        }
    }
}
/**
 * Shows the redirect confirmation while showDialogRedirect is true. Each button first sets that
 * flag to false, which removes the dialog on the next recomposition.
 */
@Composable
fun ShowRedirectDialog(
    uiState: OnBoardingUiState,
    showDialogRedirect: MutableState<Boolean>,
    isWebViewRedirected: MutableState<Boolean>,
    fetchRegistrationUrl: (String) -> Unit,
    trackVideoConsultationDialogState: () -> Unit,
    trackVideoConsultationScreenActions: (String, String, String, String?) -> Unit
) {
    // The dialog-state tracking runs in an effect, so it fires once each time the dialog
    // appears, not on every recomposition while the flag stays true.
    if (showDialogRedirect.value) {

        LaunchedEffect(Unit) {
            trackVideoConsultationDialogState()
        }

        DialogRedirect(
            uiState.onboardingAppointmentDialogRedirectTitle,
            uiState.onboardingAppointmentDialogRedirectText,
            uiState.onboardingAppointmentDialogRedirectBtnOk,
            uiState.onboardingAppointmentDialogRedirectBtnCancel,
            {
                // The cancel path only hides the dialog and records the cancel action, with the
                // cancel button title as its label.
                showDialogRedirect.value = false

                trackVideoConsultationScreenActions(
                    "VideoConsultationHomePage_BookAppointment_Cancel_Action",
                    uiState.onboardingAppointmentDialogRedirectBtnCancel,
                    "Button/Link",
                    null
                )

            },
            {
                // Setting isWebViewRedirected before fetching the URL switches OnboardingUIView to
                // the redirect layout at once. Note that fetchRegistrationUrl receives the OK
                // button's title string as its argument.
                showDialogRedirect.value = false
                isWebViewRedirected.value = true

                fetchRegistrationUrl(uiState.onboardingAppointmentDialogRedirectBtnOk)
            }
        )
    }
}

/**
 * Bold is set twice, as fontWeight and inside the copied titleLarge style, so the title stays bold
 * whichever of the two OCTitle applies.
 */
@Composable
fun TitleSection(uiState: OnBoardingUiState, ) {
    OCTitle(
        uiState.onBoardingTitle,
        modifier = Modifier
            .padding(OCTheme.dimens.spacingMedium, OCTheme.dimens.spacingMedium, OCTheme.dimens.spacingMedium, 0.dp)
            .testTag("VCOnboardingTitle"),
        fontWeight = FontWeight.Bold,
        style = OCTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
    )
}


/**
 * Draws a success snackbar in place, without a SnackbarHost, so it has no timeout. It stays until
 * the caller removes it, which in OnboardingUIView happens when either action clears the redirect
 * flag.
 */
@Composable
public fun ShowSuccessSnackBar(
    description: String,
    buttonTextAction: String,
    buttonTextClose: String,
    navigateToDetails: () -> Unit,
    onCloseSnackBar: () -> Unit,
) {
    Box(
        modifier = Modifier
            .background(
                color = Color.Transparent,
                shape = RectangleShape
            )
            .padding(OCTheme.dimens.spacingMedium),
        contentAlignment = Alignment.TopCenter
    ) {
        // The two actions keep their order: the first label is wired to navigateToDetails, the
        // second to onCloseSnackBar.
        val title = OCSnackbarMessage(description)
        val actions = OCSnackbarActions.TwoActions(
            OCAction(buttonTextAction, onClick = navigateToDetails),
            OCAction(buttonTextClose, onClick = onCloseSnackBar)
        )
        OCSnackbar(
            modifier = Modifier.fillMaxWidth(),
            state = OCSnackbarState.Success,
            message = title,
            actions = actions,
        )
    }
}


/**
 * Shows one snackbar on the given host and suspends until it is dismissed or its action is tapped.
 * Two booleans pick the look and timing. The push failure call passes isSuccess false and
 * isIndefinite true, which gives the Error state with an Indefinite duration.
 */
suspend fun showSnackBar(
    snackBarHostState: SnackbarHostState,
    message: String,
    actionLabel: String?,
    isSuccess: Boolean,
    isIndefinite: Boolean,
) {
    // containerColor is Color.Unspecified, so the color is not fixed here and follows the chosen
    // OCSnackbarState.
    val snackBarResult = snackBarHostState.showSnackbar(
        QuadetiaSnackBarVisuals(
            message = message,
            duration = when (isIndefinite) {
                true -> SnackbarDuration.Indefinite
                false -> SnackbarDuration.Short
            },
            containerColor = Color.Unspecified,
            actionLabel = actionLabel,
            state = when (isSuccess) {
                true -> OCSnackbarState.Success
                false -> OCSnackbarState.Error
            },
        ),
    )
    // Both possible results only log, so tapping the action closes the snackbar without any
    // further callback.
    when (snackBarResult) {
        SnackbarResult.Dismissed,
        SnackbarResult.ActionPerformed -> {
            Timber.d("****** Snackbar dismissed")
        }
    }
}
