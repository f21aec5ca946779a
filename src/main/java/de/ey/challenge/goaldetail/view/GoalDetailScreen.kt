/*
 * Wires the goal detail screen into navigation and events. GoalDetailRoute collects the view
 * model's UI state and renders GoalDetailScreen. It turns one-shot navigation events into caller
 * callbacks or deep links, and shows the reminder dialog when the state asks for it.
 * GoalDetailScreen runs the view model's goal state actions on entry and maps each
 * GoalDetailUiEvent from the shared V2 content to a view model call or a navigation callback.
 * showSnackBar is a suspending helper that shows a success or error snackbar on a given host and
 * waits until it closes.
 */
package de.ey.challenge.goaldetail.view

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.mapper.KomootVoucherStatus
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.challenge.goaldetail.model.GoalDetailNavigationEvents
import de.ey.challenge.goaldetail.view.v2.GoalDetailCommonScreenV2
import de.ey.challenge.goaldetail.view.v2.GoalDetailUiEvent
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.challenge.pushnotificationreminder.ui.PushNotificationReminderDialog
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderViewModel
import de.ey.challenge.util.ChallengeHelperUtil
import de.ey.commons.utils.ChallengeInfoType
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import timber.log.Timber

/**
 * Both view models default to Hilt-provided instances. Every callback defaults to a no-op except
 * the voucher FAQ and feedback navigation, which callers must always supply.
 */
@Composable
internal fun GoalDetailRoute(
    onBackClick: () -> Unit = {},
    onNavigateToGoalListing: () -> Unit = {},
    model: GoalDetailViewModel = hiltViewModel(),
    pushNotificationViewModel: PushNotificationReminderViewModel = hiltViewModel(),
    onClickNavigateToKomootFAQ: (ChallengeFAQType, Boolean) -> Unit,
    onNavigateToAssessment: (GoalDetailUIState) -> Unit = {},
    onInfoClicked: (ChallengeInfoType) -> Unit = { _ -> },
    onFitnessOverviewClick: () -> Unit = {},
    onNavigateToSportsConsent: (String) -> Unit = {},
    navigateToIafFeedback: (String) -> Unit,
    onNavigateToChallengeDetail: (
        goalId: String,
        challengeId: String,
        dbId: String,
        goalListingType: GoalListingTypes
    ) -> Unit = { _, _, _, _ -> }
) {
    // Collected as Compose state, so each new UI state recomposes the route. The assessment
    // navigation passes on this value as read in the composition.
    val uiState: GoalDetailUIState by model.uiState.collectAsState()
    // Remembered so the same host survives recompositions. It is handed to both the screen content
    // and PushNotificationEvents, so their snackbars share one host.
    val snackBarHostState = remember { SnackbarHostState() }

    GoalDetailScreen(
        model,
        onBackClick,
        onNavigateToChallengeDetail,
        onFitnessOverviewClick,
        onInfoClicked,
        onClickNavigateToKomootFAQ,
        uiState,
        snackBarHostState,
        navigateToIafFeedback
    )

    // The cast requires the route to be hosted in a FragmentActivity. The activity is used to open
    // voucher deep links and to launch the in-app review.
    val context = LocalContext.current as FragmentActivity

    // Navigation arrives as one-shot events rather than as UI state, so each event is acted on
    // once when it is emitted, not on every recomposition.
    observeAsEvents(
        flow = model.navigationEvents
    ) {
        when(it) {
            is GoalDetailNavigationEvents.NavigateToAssessmentScreen -> onNavigateToAssessment(uiState)
            is GoalDetailNavigationEvents.NavigateToGoalListingScreen -> onNavigateToGoalListing()
            is GoalDetailNavigationEvents.NavigateToRedeemKomootVoucher -> {
                // A null voucher code opens no deep link, so the event then has no effect.
                it.voucherCode?.let {
                    ChallengeHelperUtil.openDeepLink(context, it)
                }
            }
            GoalDetailNavigationEvents.LaunchInAppReviewFlow -> model.launchInAppReview(context)
            GoalDetailNavigationEvents.NavigateToSportsConsent -> {
                onNavigateToSportsConsent("de.quadetia.pro.challenge.sports")
            }
        }
    }

    PushNotificationEvents(
        pushNotificationReminderViewModel = pushNotificationViewModel,
        snackBarHostState,
        model
    )

    // The dialog is composed only while the flag is set. Once the flag is cleared in the state,
    // the dialog leaves composition on the next recomposition.
    if (uiState.showPushNotificationReminderPopup){
        PushNotificationReminderDialog(
            uiConfig = uiState.pushNotificationReminderUiState,
            viewModel = pushNotificationViewModel
        )
    }
}

/**
 * Every navigation outcome is delegated to the callbacks, while data changes go through the view
 * model. Callers supply uiState and the snackbar host rather than the screen creating them.
 */
@Composable
fun GoalDetailScreen(
    viewModel: GoalDetailViewModel,
    onBackClick: () -> Unit = {},
    onNavigateToChallengeDetail: (
        goalId: String,
        challengeId: String,
        dbId: String,
        goalListingType: GoalListingTypes
    ) -> Unit = { _, _, _, _ -> },
    onFitnessOverviewClick: () -> Unit = {},
    onInfoClicked: (ChallengeInfoType) -> Unit = {},
    onNavigateToKomootFaq: (ChallengeFAQType, Boolean) -> Unit = { _, _ -> },
    uiState: GoalDetailUIState,
    snackBarHostState: SnackbarHostState,
    navigateToIafFeedback: (String) -> Unit,
) {
    // Keyed on Unit, so handleGoalStateActions runs once when the screen enters composition, not
    // on each recomposition. It runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(key1 = Unit) {
        viewModel.handleGoalStateActions()
    }

    // The trackAction lambda sends a null action, type or value to analytics as an empty string.
    GoalDetailCommonScreenV2(
        viewModel = viewModel,
        snackBarHostState = snackBarHostState,
        trackAction = { action, type, value, event -> viewModel.analyticsTrack(action.orEmpty(), type.orEmpty(), value.orEmpty(), event) },
        goalDetailUIState = uiState,
        onUiEvent = { event ->
            when (event) {
                is GoalDetailUiEvent.BackClick -> onBackClick()
                is GoalDetailUiEvent.InfoClicked -> onInfoClicked(event.challengeInfoType)
                is GoalDetailUiEvent.FitnessOverviewClick -> onFitnessOverviewClick()
                is GoalDetailUiEvent.NavigateToChallengeDetail -> onNavigateToChallengeDetail(
                    event.goalId, event.challengeId, event.dbId, event.goalListingType
                )
                is GoalDetailUiEvent.SaveGoalInfo -> {
                    // Reads the view model's current state value instead of the uiState parameter,
                    // so it sees the newest goal info even if this composition is older. A null
                    // title or description is saved as an empty string.
                    val goalInfo = viewModel.uiState.value.goalInfo
                    viewModel.challengeInfoRepository.saveChallengeInfo(
                        model = ChallengeInfoModel(
                            title = goalInfo.title.orEmpty(),
                            description = goalInfo.description.orEmpty(),
                            // drawable resource of the goal info icon
                            icon = 2131230859
                        )
                    )
                }
                is GoalDetailUiEvent.NavigateToKomootFaq -> onNavigateToKomootFaq(
                    event.faqType,
                    event.isKomootFaq
                )
                is GoalDetailUiEvent.RemoveBanner -> {
                    viewModel.removeBanner()
                }
                is GoalDetailUiEvent.HandleGoalStart -> {
                    viewModel.handleGoalStart()
                }
                is GoalDetailUiEvent.StartGoal -> {
                    viewModel.startGoal(event.buttonTitle)
                }
                is GoalDetailUiEvent.RestartGoalAction -> {
                    // The goal restarts immediately with the button title and assessment flag.
                    viewModel.restartGoal(event.buttonTitle, event.disabledAssessment)
                }
                is GoalDetailUiEvent.IsRedeemableKomootVoucher -> {
                    // Any status other than ACTIVE switches the dialog flags on. An ACTIVE voucher
                    // leaves them unchanged.
                    if (event.voucherStatus != KomootVoucherStatus.ACTIVE) {
                        viewModel.setIafDialogFlags(true)
                    }
                }
                is GoalDetailUiEvent.ValidateKomootVoucher -> {
                    // The tracking event is built and sent right after validation is requested, so
                    // the click is recorded whatever the validation later yields.
                    viewModel.validateKomootVoucher()
                    val analyticsEvent = AnalyticsEvents.AnalyticsTrackEvent(
                        AnalyticsEventData(
                            screenName = "Challenge_Detail_Komoot_Gutschein",
                            action = "Challenge_Detail_Komoot_Gutschein",
                            contentTypeValue = ChallengeDialogTypes.KomootVoucherRedeem.title,
                            interaction = "Klicken",
                            displayType = "Button/Link",
                            contentType = "Komoot",
                            customContentType = "partner-extern",
                        )
                    )
                    viewModel.analyticsManager.trackEvent(analyticsEvent)
                }
                is GoalDetailUiEvent.ShouldShowRedeemKomootVoucher -> {
                    // Unlike IsRedeemableKomootVoucher, this passes the event's flag straight
                    // through, so it can also switch the flags off.
                    viewModel.setIafDialogFlags(event.shouldShowDialog)
                }
                is GoalDetailUiEvent.NavigateToIafFeedback -> {
                    navigateToIafFeedback(event.recordTrainingIafLink)
                }
            }
        }
    )
}

/**
 * Suspends until the snackbar leaves the screen. With withDismissAction true the duration is
 * Indefinite, so the call returns only after the user dismisses the snackbar or presses its
 * action; otherwise the Short duration ends it. The description, when given, becomes the action
 * label.
 */
suspend fun showSnackBar(
    state: SnackbarHostState,
    title: String,
    description: String?,
    isSnackbarSuccess: Boolean,
    withDismissAction: Boolean
) {
    val result = state.showSnackbar(
        visuals = QuadetiaSnackBarVisuals(
            message = title,
            duration = if (withDismissAction) SnackbarDuration.Indefinite else SnackbarDuration.Short,
            containerColor = Color.White,
            actionLabel = description,
            withDismissAction = withDismissAction,
            state = when {
                // Any false value gets the error style; there is no neutral state.
                isSnackbarSuccess -> {
                    OCSnackbarState.Success
                }
                else -> {
                    OCSnackbarState.Error
                }
            },
            actionLabelAction = {
                Timber.d("**** Snackbar okay")
            },
        )
    )

    // Both outcomes are handled alike with a log line, so a caller cannot tell whether the action
    // was pressed.
    when (result) {
        SnackbarResult.Dismissed,
        SnackbarResult.ActionPerformed -> {
            Timber.d("****** Snackbar dismissed")
        }
    }
}
