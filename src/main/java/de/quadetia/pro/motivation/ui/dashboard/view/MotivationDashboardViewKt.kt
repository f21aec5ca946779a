/*
 * Builds the motivation dashboard screen from the view model's UI state. A scaffold holds a lazy
 * list whose single item switches on the weekly tracking list state, and a progress overlay is
 * drawn whenever showProgress is set. The Loading and Empty branches, and the success content once
 * it is composed, write showProgress back into viewModel.uiStateFlow from LaunchedEffect blocks,
 * so the screen drives its own overlay. The success content shows the week heading, the weekly
 * goal card, a set/edit goal button, the perseverance card and, behind a feature flag, the
 * activity cards. Each click reports a tracking event through trackEvent before it invokes the
 * optional navigation callback.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.illustrationcard.Green
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceCard
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeekGoalCard
import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardUIState
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeekGoalCardConfigModel
import de.quadetia.pro.motivation.ui.dashboard.model.PerseveranceCardState
import de.quadetia.pro.motivation.ui.dashboard.model.WeeklyTrackingListState
import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationDashboardViewModel

/**
 * Motivation Dashboard View - Compose implementation
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun MotivationDashboardView(
    onBackPressed: () -> Unit,
    navigateToActivityHistory: (() -> Unit)? = null,
    NavigateToNextScreen: ((toScreen: MotivationDashboardScreenType) -> Unit)? = null,
    navigateToFindActivityFlow: (() -> Unit)?,
    navigateToDetails: (String, Boolean) -> Unit,
    viewModel: MotivationDashboardViewModel = hiltViewModel(),
    onboardingState: Int? = null
) {
    // The screen reads uiState, while the branches below write to uiStateFlow; each emission
    // collected here recomposes the screen.
    val state by viewModel.uiState.collectAsState()
    OCScaffoldWithTitle(title = state.uiConfig.mainDashboardTitle,
        showBackButton = true,
        onBackPressed = onBackPressed, content = {
            LaunchedEffect(onboardingState) {
                // Keyed on onboardingState, so refresh runs once on first composition and again
                // whenever that value changes, including a change to or from null.
                viewModel.refresh()
            }
            LazyColumn(modifier = Modifier
                .background(
                    color = OCTheme.colors.background,
                    shape = RectangleShape
                )
                .padding(horizontal = OCTheme.dimens.pageHorizontal, vertical = 0.dp)
                .fillMaxSize()
            ) {

                // All content sits in one list item, so the list scrolls it as a single block
                // rather than recycling cards individually.
                item {
                    // The subject is bound to listState so the Success branch can pass the
                    // smart-cast value on.
                    when (val listState = state.weeklyTrackingListState) {
                        // Empty draws nothing and clears the flag the Loading branch set.
                        is WeeklyTrackingListState.Empty -> {
                            // Keyed on the Empty instance, so the write repeats only when a new,
                            // unequal Empty value arrives.
                            LaunchedEffect(listState) {
                                // Copying the current value keeps every other field as it is at
                                // that moment and changes only the progress flag.
                                viewModel.uiStateFlow.value = viewModel.uiState.value.copy(showProgress = false)
                            }
                        }
                        is WeeklyTrackingListState.Loading -> {
                            LaunchedEffect(listState) {
                                // Setting the flag makes the overlay below appear until Empty or
                                // the success content clears it.
                                viewModel.uiStateFlow.value = viewModel.uiState.value.copy(showProgress = true)
                            }
                        }
                        is WeeklyTrackingListState.Success -> {
                            // Both the whole state and the narrowed listState are handed on,
                            // because the success content reads fields from each.
                            DashboardSuccessContent(
                                state, viewModel, listState, navigateToFindActivityFlow,
                                NavigateToNextScreen, navigateToActivityHistory, navigateToDetails
                            )
                        }
                    }

                }
            }
        })
    // The overlay is emitted after the scaffold, outside it, and depends only on showProgress, not
    // on the list state.
    if (state.showProgress) {
        ShowProgressWithText()
    }
}

/**
 * Shows the week goal card with an image, or nothing at all when the config is null.
 */
@Composable
fun WeeklyGoalCard(
    config: MotivationWeekGoalCardConfigModel?,
    viewModel: MotivationDashboardViewModel,
    state: MotivationDashboardUIState,
    findActivityFlow: (() -> Unit)?
) {
    // The circle size is 31.2 percent of the screen width, for example 360 * 0.312 = 112.32 dp on
    // a 360 dp wide screen; without the circle shape it stays null and the image gets no fixed
    // size.
    config?.let { config ->
        val circleSize =
            if (config.isCircleShape) (LocalConfiguration.current.screenWidthDp.toFloat() * 0.312).dp
            else null
        // The card click reports the empty view button title as the event value, then opens the
        // find activity flow if a callback was given.
        OCWeekGoalCard(
            config = config.config,
            modifier = Modifier
                .fillMaxWidth(1f)
                .testTag("MotivationDashboardWeekGoalCardComponent"),
            content = {
                var modifier = if (config.isCircleShape) {
                    // A circle clip combined with equal width and height gives a round image.
                    Modifier.clip(CircleShape)
                } else {
                    // A zero corner size gives square corners, so the crop fills the card area
                    // unclipped.
                    Modifier.clip(RoundedCornerShape(CornerSize(0)))
                }
                circleSize?.let { modifier = modifier.width(it).height(it) }
                val request = ImageRequest.Builder(context = LocalContext.current)
                    .data(data = config.imageURL)
                    .listener(CacheImage.imageRequestListener)
                    .placeholder(2131231321)
                    .error(2131231321)
                    .build()
                AsyncImage(
                    model = request,
                    contentDescription = "",
                    modifier = modifier,
                    contentScale = ContentScale.Crop,
                )
            },
            onClick = {
                viewModel.trackEvent(
                    "MotivationDashboard_WeekGoalCard_FindActivities_Action",
                    state.uiConfig.weekGoalCard.emptyViewButtonTitle,
                    "Button/Link"
                )
                findActivityFlow?.invoke()
            }
        )
    }
}

/**
 * Lays out the Success view: heading texts, goal card, goal button, perseverance card and,
 * optionally, activity cards.
 */
@Composable
fun DashboardSuccessContent(
    state: MotivationDashboardUIState,
    viewModel: MotivationDashboardViewModel,
    listState: WeeklyTrackingListState.Success,
    navigateToFindActivityFlow: (() -> Unit)?,
    NavigateToNextScreen: ((toScreen: MotivationDashboardScreenType) -> Unit)?,
    navigateToActivityHistory: (() -> Unit)?,
    navigateToDetails: (String, Boolean) -> Unit,
) {
    // The cast holds because the caller only composes this in the Success branch of the same
    // state; first() requires the data to hold at least one entry and throws on an empty list.
    val firstItem = (state.weeklyTrackingListState as WeeklyTrackingListState.Success).data.first()
    val weeklyGoalCardConfig: MotivationWeekGoalCardConfigModel? = state.weekGoalCardConfig
    // Title and current week label are stacked with section spacing below them.
    Column(modifier = Modifier.padding(bottom = OCTheme.dimens.sectionSpacing)) {
        ocTextFromString(
            text = state.uiConfig.thisWeekTitle,
            modifier = Modifier.testTag("MotivationDashboardTitleText"),
            color = Color.Black.copy(alpha = 0.35f),
            style = OCTheme.typography.title
        )
        ocTextFromString(
            text = state.currentWeekLabel,
            modifier = Modifier.testTag("MotivationDashboardWeekInfoText"),
            color = OCTheme.colors.primary,
            style = OCTheme.typography.body
        )
    }
    Column {
        // A null goal card config leaves this slot empty while the rest of the column still
        // renders.
        WeeklyGoalCard(weeklyGoalCardConfig, viewModel, state, navigateToFindActivityFlow)

        // A target above zero counts as an existing goal: 0f gives the Primary button with the set
        // title, 1500f gives the Secondary button with the edit title.
        val isGoalAlreadyAdded = firstItem.targetCalorie > 0f

        // The same title chosen for the button text is sent as the tracking value, then the
        // WeeklyGoal screen is requested.
        OCButton(
            onClick = {
                val event = if (isGoalAlreadyAdded) state.uiConfig.setWeeklyGoalEditButtonTitle else state.uiConfig.setWeeklyGoalSetButtonTitle
                viewModel.trackEvent(
                    "MotivationDashboard_EditWeeklyGoal_Action",
                    event,
                    "Button/Link"
                )
                NavigateToNextScreen?.invoke(MotivationDashboardScreenType.WeeklyGoal)
            },
            modifier = Modifier
                .fillMaxWidth(1f)
                .testTag("MotivationDashboardSetWeeklyGoalButton")
                .fillMaxWidth(1f)
                .padding(vertical = OCTheme.dimens.pageHorizontal),
            type = if (isGoalAlreadyAdded) Secondary else Primary,
            text = if (isGoalAlreadyAdded) state.uiConfig.setWeeklyGoalEditButtonTitle else state.uiConfig.setWeeklyGoalSetButtonTitle,
            enabled = true
        )
        // The card shows an image only in the Completion state; every other card state passes an
        // empty content lambda.
        OCPerseveranceCard(
            model = listState.cardState.config,
            cardBackgroundColor = Green,
            modifier = Modifier
                .fillMaxWidth(1f)
                .testTag("MotivationDashboardPerseveranceCardComponent"),
            content = if (listState.cardState is PerseveranceCardState.Completion) {
                {
                    // The image comes from the success view image in the perseverance card config,
                    // with no placeholder or error image.
                    val request = ImageRequest.Builder(context = LocalContext.current)
                        .data(data = state.uiConfig.perseveranceCard.successViewImage)
                        .listener(CacheImage.imageRequestListener)
                        .build()

                    AsyncImage(
                        model = request,
                        contentDescription = "",
                        modifier = Modifier
                            .width(124.dp)
                            .height(122.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            } else {
                {}
            },
            onButtonClick = {
                viewModel.trackEvent(
                    "MotivationDashboard_ViewHistory_Action",
                    state.uiConfig.perseveranceCard.buttonTitle,
                    "Button/Link"
                )
                navigateToActivityHistory?.invoke()
            }
        )
        // The activity cards are composed only while this flag is true; they take uiConfig from
        // the view model rather than from state, and their tracking events are forwarded unchanged
        // to trackEvent.
        if (viewModel.isFeatureEnabledLazy.value) {
            MotivationActivityCardsView(
                viewModel.uiConfig,
                state.activityHistoryState,
                navigateToDetails,
                navigateToFindActivityFlow,
                { action, contentValue, type ->
                    viewModel.trackEvent(action, contentValue, type)
                }
            )
        }
    }
    // Hide the progress indicator once the content has been composed
    LaunchedEffect(listState) {
        // Keyed on listState, this runs after each new Success value is first composed and clears
        // the flag the Loading branch set.
        viewModel.uiStateFlow.value = viewModel.uiState.value.copy(showProgress = false)
    }
}
