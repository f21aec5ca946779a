/*
 * Shows the details of one motivation activity, with a bookmark action, a calorie counter and an
 * empty state. MotivationActivityDetailScreenRoute collects the view model's two state flows,
 * starts the detail fetch and wires navigation and analytics callbacks into a
 * DetailScreenEventHandler. It passes everything to the stateless MotivationActivityDetailScreen,
 * which picks the content to draw from the response state. A progress overlay is layered on top
 * whenever either state reports loading.
 */
package de.quadetia.pro.motivation.ui.details.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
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
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.quadetia.pro.motivation.R
import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType
import de.quadetia.pro.motivation.ui.details.model.DetailScreenEventHandler
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailUiConfig
import de.quadetia.pro.motivation.ui.details.viewmodel.DetailContentUiState
import de.quadetia.pro.motivation.ui.details.viewmodel.FetchDetailResponseEmptyState
import de.quadetia.pro.motivation.ui.details.viewmodel.FetchDetailResponseLoading
import de.quadetia.pro.motivation.ui.details.viewmodel.FetchDetailResponseState
import de.quadetia.pro.motivation.ui.details.viewmodel.FetchDetailResponseSuccess
import de.quadetia.pro.motivation.ui.details.viewmodel.MotivationDetailViewModel

/**
 * Stateless: every value and callback comes from parameters, so it can be previewed or tested by
 * passing states directly, and it redraws only when its caller supplies new values.
 */
@Composable
internal fun MotivationActivityDetailScreen(
    eventHandler: DetailScreenEventHandler,
    detailsUiConfig: MotivationDetailUiConfig,
    detailsResponseState: FetchDetailResponseState,
    detailCalorieState: DetailContentUiState,
    isConnected: Boolean,
    trackCalorieCounterActions: (oldValue: Int, newValue: Int) -> Unit,
    trackDashboardButtonAction: ((String) -> Unit)? = null,
) {
    // The icon is chosen only for a success state and stays null otherwise; since the bookmark
    // button is drawn only on success, the null never reaches the image request.
    val specisLogo = when (detailsResponseState) {
        is FetchDetailResponseSuccess -> {
            // The icon follows isBookmarked of the state passed in, so it switches only after a
            // new success state arrives, not at the moment of the tap.
            if (detailsResponseState.activityDetails.isBookmarked) {
                detailsUiConfig.bookMarkedIcon
            } else {
                detailsUiConfig.bookMarkIcon
            }
        }
        else -> null
    }

    // The title is empty, so only the back button and the bookmark action appear in the bar.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        null,
        onBackPressed = { eventHandler.onBackPressed() },
        actions = {
            if (detailsResponseState is FetchDetailResponseSuccess) {
                // A tap only forwards to toggleBookmark on the event handler; this button changes
                // no state itself.
                IconButton(
                    onClick = { eventHandler.toggleBookmark() },
                ) {
                    // The placeholder shows until the image resolves.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(specisLogo)
                            .placeholder(R.drawable.placeholder)
                            .listener(CacheImage.imageRequestListener)
                            .build(),
                        contentScale = ContentScale.Crop,
                        contentDescription = null,
                        modifier = Modifier
                            .testTag("MotivationDetailsBookMarkIcon")
                            .size(OCTheme.dimens.iconSize),
                    )
                }
            }
        },
        content = { _ ->
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center,
            ) {
                // Loading draws nothing here, and any state other than loading, success or empty
                // leaves the box blank.
                when (detailsResponseState) {
                    is FetchDetailResponseLoading -> {
                        // the progress overlay after the scaffold covers this state
                    }
                    is FetchDetailResponseSuccess -> {
                        // The floating counter shows only when isConnected is true, which the
                        // route fills with the login status.
                        MotivationActivityDetailsView(
                            eventHandler = eventHandler,
                            detailsUiConfig = detailsUiConfig,
                            detailsResponseState = detailsResponseState,
                            showFloatingCounter = isConnected,
                            detailCalorieState = detailCalorieState,
                            trackCalorieCounterActions = trackCalorieCounterActions,
                            onFloatingCounterClick = trackDashboardButtonAction,
                        )
                    }

                    is FetchDetailResponseEmptyState -> {
                        // An empty response gets a full-page illustration with the config's title
                        // and description instead of the details view.
                        MotivationEmptyErrorState(
                            config = detailsUiConfig,
                        )
                    }
                    else -> {
                    }
                }
            }
        },
    )

    // This is placed after the scaffold so the overlay draws on top of it. It covers both the
    // first fetch and a calorie reload that happens while the details are already shown.
    if (detailsResponseState is FetchDetailResponseLoading || detailCalorieState.isLoadingOnSuccess) {
        ShowProgressWithText()
    }
}

/**
 * Entry point for navigation: it reads state from the Hilt view model and turns navigation lambdas
 * and model calls into the handler the screen uses.
 */
@Composable
fun MotivationActivityDetailScreenRoute(
    onBackPressed: () -> Unit,
    navigateToLogin: () -> Unit,
    model: MotivationDetailViewModel = hiltViewModel(),
    navigateToDashboard: (MotivationDashboardScreenType) -> Unit,
) {
    // collectAsState recomposes this route on every emission, and the new values flow down to the
    // screen.
    val responseState by model.fetchResponseStateFlow.collectAsState()
    val contentState by model.contentUiStateFlow.collectAsState()
    // The Unit key makes the fetch run once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.fetchMotivationDetails()
    }
    // The handler is rebuilt on each recomposition. onDialogClose copies the current content state
    // with only showLoginDialog cleared, so all other content fields are kept.
    val eventHandler = DetailScreenEventHandler(
        onBackPressed = onBackPressed,
        onLoginButtonClick = navigateToLogin,
        onDialogClose = {
            model.contentUiState.value =
                model.contentUiStateFlow.value.copy(showLoginDialog = false)
        },
        toggleBookmark = { model.toggleBookmark() },
        saveMotivation = { model.saveMotivation() },
        onDashboardButtonClick = navigateToDashboard,
        updateCalculatedCalories = model::fetchFoodRecommendations,
    )

    // Calorie changes are reported through model.trackEvent with no third value. The dashboard
    // button instead builds a full AnalyticsEventData, using the passed screen name as
    // contentTypeValue, and sends it straight to analyticsManager.
    MotivationActivityDetailScreen(
        eventHandler = eventHandler,
        detailsUiConfig = model.activityDetailConfig,
        detailsResponseState = responseState,
        detailCalorieState = contentState,
        isConnected = model.commonRepository.isLoggedIn(),
        trackCalorieCounterActions = { oldValue, newValue ->
            val action: String
            val contentTypeValue: String

            if (newValue > oldValue) {
                contentTypeValue = "Calorie_Counter_Minus_Button"
                action = "MotivationDetailsView_Decrement_Calorie_Action"
            } else {
                contentTypeValue = "Calorie_Counter_Plus_Button"
                action = "MotivationDetailsView_Increment_Calorie_Action"
            }

            model.trackEvent(action, contentTypeValue, null)
        },
        trackDashboardButtonAction = { currentScreenName: String ->
            val analyticsEvent = AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Motivation_Overview_Details",
                    action = "MotivationDetailsView_GoToDashboard_Action",
                    contentType = "de.quadetia.pro.motivation",
                    contentTypeValue = currentScreenName,
                    displayType = "Button/Link",
                )
            )
            model.analyticsManager.trackEvent(analyticsEvent)
        },
    )
}

/**
 * Also used outside the detail screen's branch logic, since it is public and needs only the
 * config.
 */
@Composable
fun MotivationEmptyErrorState(config: MotivationDetailUiConfig) {
    // onClick is empty, so the error view performs no action when tapped.
    OCErrorView(
        modifier = Modifier
            .testTag("MotivationDetailsEmptyErrorState"),
        errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
            title = config.errorStateTitle,
            description = config.errorStateDescription,
            illustrationIcon = de.ey.commons.R.drawable.motivation_error_state
        ),
        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIcon),
        onClick = {},
    )
}
