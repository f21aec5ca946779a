/*
 * Renders the detail screen for one motivation activity by feeding a Hilt-provided view model's
 * two state flows into a scaffolded Compose layout. The entry composable collects responseState
 * and contentState and starts one fetch. It builds two callback holders: an event handler that
 * navigates, saves records or swaps in a new copy of the view model's mutable content state, and
 * an analytics handler that only sends tracking events. Both handlers and a DetailUiState snapshot
 * go to the private content composable. That composable shows an error, success or blank body
 * depending on the response state, and overlays a progress indicator while loading. The bookmark
 * action in the top bar appears only after a successful response.
 */
package de.quadetia.pro.komootmotivation.ui.details.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.quadetia.pro.komootmotivation.R
import de.quadetia.pro.komootmotivation.analytics.formatYearWeek
import de.quadetia.pro.komootmotivation.ui.details.model.DetailScreenAnalyticsHandler
import de.quadetia.pro.komootmotivation.ui.details.model.DetailScreenEventHandler
import de.quadetia.pro.komootmotivation.ui.details.model.DetailUiState
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailUiConfig
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationRecordType
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.DetailResponseState
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.Failure
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.KomootMotivationDetailViewModel
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.Loading
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.Success
import java.util.Calendar

/**
 * The view model defaults to hiltViewModel(), so callers such as tests can pass their own
 * instance. All navigation is left to the three lambdas.
 */
@Composable
fun KomootMotivationActivityDetailScreen(
    model: KomootMotivationDetailViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    navigateToLogin: () -> Unit,
    navigateToDashboard: () -> Unit,
) {
    // Both flows are read through delegation, so each new value from either one recomposes this
    // function and rebuilds the handlers and the DetailUiState below.
    val uiState by model.responseState.collectAsState()
    val contentState by model.contentState.collectAsState()

    // Keyed on Unit, so the fetch runs once when the screen enters composition and not on every
    // recomposition. It runs again only if the screen leaves composition and returns.
    LaunchedEffect(Unit) {
        model.fetchMotivationDetails()
    }

    // Each callback forwards to navigation, calls into the view model, or replaces
    // mutableContentState.value with a copy, so dialog flags change by swapping the whole state
    // object. The record callback tracks first, putting the current calculatedCalories and the
    // current year-week into the event, and saves a Completed record afterwards.
    val handler = DetailScreenEventHandler(
        onBackPressed = {
            onBackPressed.invoke()
        },
        toggleBookmark = {
            model.toggleBookmark()
        },
        onLoginButtonClick = {
            navigateToLogin()
        },
        onLoginDialogDismiss = {
            model.mutableContentState.value = model.mutableContentState.value.copy(
                showLoginDialog = false,
            )
        },

        updateCalculatedCalories = { noOfCalories, calculatedCalories ->
            model.updatePortionsAndFetch(noOfCalories, calculatedCalories)
        },

        onDashboardButtonClick = {
            navigateToDashboard()
        },

        onRecordButtonClick = {
            val customEvent = "aktivitaetErfasst | aktivitaetkCal=%s | pageEvent".format(
                model.contentState.value.calculatedCalories,
            )
            val weekOfYear = formatYearWeek(Calendar.getInstance())
            val extraEvent = mapOf(
                "customEvents" to customEvent,
                "GoalWeek" to weekOfYear,
            )
            model.trackEvent(
                "KomootMotivationDetailsView_RecordProgress_Action",
                model.uiConfig.recordButtonText,
                extraEvent,
            )
            model.saveMotivation(KomootMotivationRecordType.Completed)
        },
        onRedirectToKomootButtonClick = {
            model.trackEvent(
                "KomootMotivationDetailsView_KomootRedirect_Action",
                model.uiConfig.komootRedirectButtonText,
                mapOf("customEvents" to "komootMotivationCompleteActivity"),
            )

            if (model.commonRepository.shouldShowLoginPrompt()) {
                // The sport is read only from a Success response. On any other state or a null
                // sport it becomes empty, which forces an empty deep link below.
                val sport = (model.responseState.value as? Success)?.activityDetails?.sport.orEmpty()

                // Example: 30 steps gives 1800 here and 3600 as limitedSteps. These two values
                // fill the second and third template slots.
                val noOfSteps = model.mutableContentState.value.noOfSteps * 60
                val limitedSteps = noOfSteps + 1800
                // The deep link is left empty when either the configured redirect URL or the sport
                // is blank; only otherwise is the template filled.
                val deepLinkToOpen =
                    if (model.uiConfig.komoot.redirectUrl.isBlank() || sport.isBlank()) {
                        ""
                    } else {
                        // Each "##[ARG]##" marker becomes %s, and format fills the markers in
                        // order with the lowercased sport, noOfSteps and limitedSteps. A template
                        // with more than three markers makes format throw, and extra arguments
                        // beyond the markers are ignored.
                        model.uiConfig.komoot.redirectUrl
                            .replace("##[ARG]##", "%s")
                            .format(sport.lowercase(), noOfSteps, limitedSteps)
                    }
                // Opens the redirect dialog and stores its deep link in a single state swap, so
                // the dialog never sees one without the other.
                model.mutableContentState.value = model.mutableContentState.value.copy(
                    komoot = model.mutableContentState.value.komoot.copy(
                        showDialog = true,
                        deepLink = deepLinkToOpen,
                    ),
                )

                // Screen tracking for the redirect dialog, sent only on the branch that opens it.
                val trackScreen = AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "KomootMotivation_Overview_Detail_GoToKomoot",
                    plugin = "de.quadetia.pro.komootmotivation",
                )
                model.analyticsManager.trackEvent(trackScreen)
            } else {
                // When shouldShowLoginPrompt() returns false, no dialog opens and the view model's
                // error path runs instead.
                model.showError()
            }
        },
        onRedirectDialogPrimaryButtonClick = {
            model.saveMotivation(KomootMotivationRecordType.InProgress)
            model.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    eventData = AnalyticsEventData(
                        screenName = "KomootMotivation_Overview_Detail_GoToKomoot",
                        action = "KomootMotivation_Overview_Detail_GoToKomoot_Confirmed_Action",
                        contentType = "KomootMotivation_Overview_Detail_GoToKomoot",
                        contentTypeValue = model.uiConfig.komoot.redirectDialogBtnPrimaryText,
                        interaction = "Klicken",
                        displayType = "Button/Link",
                        customEvents = "goToKomoot | pageEvent",
                    ),
                ),
            )
        },

        onRedirectDialogDismiss = {
            model.mutableContentState.value = model.mutableContentState.value.copy(
                komoot = model.mutableContentState.value.komoot.copy(
                    showDialog = false,
                ),
            )
        },

        showRedirectErrorDialog = {
            model.mutableContentState.value = model.mutableContentState.value.copy(
                komoot = model.mutableContentState.value.komoot.copy(
                    showErrorDialog = true,
                ),
            )
        },

        onRedirectErrorDialogDismiss = {
            model.mutableContentState.value = model.mutableContentState.value.copy(
                komoot = model.mutableContentState.value.komoot.copy(
                    showErrorDialog = false,
                ),
            )
        },
    )

    // The calorie callback compares the two counts to pick the event. For example,
    // calculatedCalories 300 against noOfCalories 200 reports the minus button, and equal counts
    // report the plus button. The dashboard callback sends a full event carrying the given button
    // title.
    val analyticsHandler = DetailScreenAnalyticsHandler(
        trackCalorieCounterActions = { noOfCalories, calculatedCalories ->
            val (eventName, buttonName) =
                if (calculatedCalories > noOfCalories) {
                    "KomootMotivationDetailsView_Decrement_Calorie_Action" to "Calorie_Counter_Minus_Button"
                } else {
                    "KomootMotivationDetailsView_Increment_Calorie_Action" to "Calorie_Counter_Plus_Button"
                }
            model.trackEvent(eventName, buttonName, null)
        },
        trackDashboardButtonAction = { buttonTitle ->
            val trackAnalyticEvent = AnalyticsEvents.AnalyticsTrackEvent(
                eventData = AnalyticsEventData(
                    screenName = "KomootMotivation_Overview_Details",
                    action = "MotivationDetailsView_GoToDashboard_Action",
                    contentType = "de.quadetia.pro.komootmotivation",
                    contentTypeValue = buttonTitle,
                    displayType = "Button/Link",
                ),
            )
            model.analyticsManager.trackEvent(trackAnalyticEvent)
        },
    )
    // isLoggedIn receives the same shouldShowLoginPrompt() result that gates the redirect, and it
    // decides showFloatingCounter in the success view.
    KomootMotivationDetailContent(
        state = DetailUiState(
            uiConfig = model.uiConfig,
            responseState = uiState,
            contentUiState = contentState,
        ),
        handler = handler,
        analyticsHandler = analyticsHandler,
        isLoggedIn = model.commonRepository.shouldShowLoginPrompt(),
    )
}

/**
 * Holds no state of its own. Everything shown comes from the DetailUiState snapshot, and every
 * interaction goes out through the two handlers.
 */
@Composable
private fun KomootMotivationDetailContent(
    state: DetailUiState,
    handler: DetailScreenEventHandler,
    analyticsHandler: DetailScreenAnalyticsHandler,
    isLoggedIn: Boolean,
) {
    // The title is empty. Back presses and the bookmark toggle are routed through the event
    // handler.
    OCScaffold(
        title = "",
        showBackButton = true,
        onBackPressed = {
            handler.onBackPressed.invoke()
        },
        actions = {
            DetailScreenActions(
                config = state.uiConfig,
                state = state.responseState,
                onClick = {
                    handler.toggleBookmark.invoke()
                },
            )
        },
        content = {
            Box {
                // The when covers Failure, Success and Loading. The smart-cast response gives the
                // success view typed access to the activity details.
                when (val response = state.responseState) {
                    is Failure -> {
                        // A failed response shows the full-page error view, which has no retry
                        // action.
                        KomootMotivationEmptyErrorState(config = state.uiConfig)
                    }

                    is Success -> {
                        KomootMotivationDetailSuccessView(
                            uiConfig = state.uiConfig,
                            responseState = response,
                            contentUiState = state.contentUiState,
                            eventHandler = handler,
                            analyticsHandler = analyticsHandler,
                            showFloatingCounter = isLoggedIn,
                        )
                    }

                    // While loading, the body stays empty and the progress indicator below is the
                    // only feedback.
                    Loading -> {}
                }
            }
        },
    )
    // Composed after the scaffold, so the indicator sits above it. It also covers a Success body
    // for as long as isLoadingOnSuccess is true.
    if (state.responseState is Loading || state.contentUiState.isLoadingOnSuccess) {
        ShowProgressWithText()
    }
}

/**
 * Public full-page error view whose title and description come from config. Its test tag lets UI
 * tests find it, and its click handler does nothing.
 */
@Composable
fun KomootMotivationEmptyErrorState(
    config: KomootMotivationDetailUiConfig,
) {
    OCErrorView(
        modifier = Modifier.testTag("KomootMotivationDetailsEmptyErrorState"),
        errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
            title = config.errorStateTitle,
            description = config.errorStateDescription,
            illustrationIcon = 2131230970,
        ),
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
        onClick = {},
    )
}

/**
 * Renders nothing unless the response is Success, so the bookmark cannot be toggled before details
 * exist.
 */
@Composable
private fun DetailScreenActions(
    config: KomootMotivationDetailUiConfig,
    state: DetailResponseState,
    onClick: () -> Unit,
) {
    if (state is Success) {
        IconButton(
            onClick = {
                onClick()
            },
        ) {
            // Coil loads the icon URL from config, picked by the current isBookmarked flag, so the
            // icon follows the response state after each toggle. Each request gets the shared
            // CacheImage listener and shows the local placeholder until the image arrives.
            AsyncImage(
                modifier = Modifier
                    .testTag("KomootMotivationDetailsBookMarkIcon")
                    .size(OCTheme.dimens.iconSize),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(
                        if (state.activityDetails.isBookmarked) {
                            config.bookMarkedIcon
                        } else {
                            config.bookMarkIcon
                        },
                    )
                    .listener(CacheImage.imageRequestListener)
                    .placeholder(R.drawable.komoot_motivation_placeholder_image)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
    }
}
