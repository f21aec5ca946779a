/*
 * Builds the dashboard screen from the view model's UI state: the screen collects that state, asks
 * the model for the weekly tracking list when first shown and whenever the route distance argument
 * changes, and switches on the tracking list state. In the success case it wraps each navigation
 * callback in a handler that first sends an analytics event, then hands state and handler to the
 * content composables. The progress overlay is driven by a flag in the same state, which the
 * loading branch sets and the empty branch and success content clear again.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.OCButtonType
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.illustrationcard.Green
import de.ey.opencontract.uicomponents.perseverance.OCPerseveranceCard
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.weekgoalcard.OCWeekGoalCard
import de.quadetia.pro.komootmotivation.ui.dashboard.model.ActivityHistoryState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.DashboardScreenEventHandler
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationDashboardUIState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.PerseveranceCardState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.WeeklyTrackingListState
import de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel.KomootMotivationDashboardViewModel

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun KomootMotivationDashboardScreen(
    model: KomootMotivationDashboardViewModel = hiltViewModel(),
    routeStartDistanceInMeters: Int? = null,
    onBackPressed: () -> Unit,
    onWeekGoalCardButtonClick: () -> Unit,
    onSetWeeklyGoalButtonClick: () -> Unit,
    onPerseveranceCardButtonClick: () -> Unit,
    onActivityHistoryCardClick: (String, Boolean) -> Unit,
    onDiscoverMoreActivityButtonClick: () -> Unit,
) {
    // Collecting the state flow makes the screen recompose whenever the model emits a new UI
    // state; all reads below go through this value.
    val uiState = model.uiState.collectAsState()
    OCScaffoldWithTitle(
        uiState.value.uiConfig.mainDashboardTitle,
        showBackButton = true,
        onBackPressed = onBackPressed,
    ) {
        // Keyed on the route distance, so the fetch runs on first composition and again each time
        // a different distance is passed; recompositions with the same value do not refetch.
        LaunchedEffect(routeStartDistanceInMeters) {
            model.fetchWeeklyTrackingList()
        }
        LazyColumn(
            Modifier
                .background(OCTheme.colors.background)
                .padding(horizontal = OCTheme.dimens.xl)
                .fillMaxSize()
        ) {
            item {
                // Only the Success branch draws content; the other two branches only toggle the
                // progress flag.
                when (val trackingState = uiState.value.weeklyTrackingListState) {
                    is WeeklyTrackingListState.Success -> {
                        // Each handler logs an analytics event before forwarding the click.
                        val handler = DashboardScreenEventHandler(
                            {
                                // The four leading lambdas are positional, so they bind to the
                                // handler's constructor parameters in declaration order;
                                // reordering them changes which click each one handles.
                                model.trackButtonEvent(
                                    "MotivationDashboard_WeekGoalCard_FindActivities_Action",
                                    model.uiConfig.weekGoalCard.emptyViewButtonTitle
                                )
                                onWeekGoalCardButtonClick()
                            },
                            {
                                // The state is read again at click time instead of using the
                                // captured trackingState, so the logged title matches the goal as
                                // it is when the button is pressed.
                                val currentTrackingState = model.uiState.value.weeklyTrackingListState
                                if (currentTrackingState is WeeklyTrackingListState.Success) {
                                    model.trackButtonEvent(
                                        "MotivationDashboard_EditWeeklyGoal_Action",
                                        if (currentTrackingState.data.first().targetCalorie > 0) {
                                            model.uiConfig.setWeeklyGoalEditButtonTitle
                                        } else {
                                            model.uiConfig.setWeeklyGoalSetButtonTitle
                                        }
                                    )
                                }
                                onSetWeeklyGoalButtonClick()
                            },
                            {
                                model.trackButtonEvent(
                                    "MotivationDashboard_ViewHistory_Action",
                                    model.uiConfig.perseveranceCard.buttonTitle
                                )
                                onPerseveranceCardButtonClick()
                            },
                            {
                                model.trackButtonEvent(
                                    "MotivationDashboard_ActivityCard_ViewAllActivities_Action",
                                    model.uiConfig.activityCard.emptyViewButtonTitle
                                )
                                onDiscoverMoreActivityButtonClick()
                            },
                            onDiscoverMoreActivityButtonClick = {
                                model.trackButtonEvent(
                                    "MotivationDashboard_MoreActivities_Action",
                                    model.uiConfig.activityCard.buttonTitle
                                )
                                onDiscoverMoreActivityButtonClick()
                            },
                            onActivityHistoryCardClick = { activityId, flag ->
                                val historyState = model.uiState.value.activityHistoryState
                                if (historyState is ActivityHistoryState.Success) {
                                    // The id arrives as a String and is compared with the Int
                                    // motivationId, so "42" matches the entry with id 42; toInt
                                    // and first both throw if the id is not numeric or not present
                                    // in the history list.
                                    val activity = historyState.motivationHistoryModel.motivationActivityHistory.first { it.motivationId == activityId.toInt() }
                                    model.trackButtonEvent("MotivationDashboard_ActivityCard_Tap_Action", activity.title)
                                }
                                onActivityHistoryCardClick(activityId, flag)
                            }
                        )
                        // The progress setter is passed as a function reference so the content can
                        // clear the overlay once it has composed.
                        DashboardSuccessContent(
                            uiState.value,
                            model.isFeatureEnabled,
                            trackingState,
                            handler,
                            model::showHideProgressView
                        )
                    }

                    // Empty renders nothing and clears the progress flag set while loading.
                    WeeklyTrackingListState.Empty -> model.showHideProgressView(false)
                    // Loading draws no content and turns the overlay on; the Success content or
                    // the Empty branch turns it off on a later state.
                    WeeklyTrackingListState.Loading -> {
                        model.showHideProgressView(true)
                    }
                }
            }
        }
    }
    // Placed after the scaffold so the overlay is drawn on top of the whole screen, not inside the
    // list.
    if (uiState.value.isShowProgressView) {
        ShowProgressWithText()
    }
}

/**
 * Renders the week header, the weekly goal card, the set-or-edit goal button, the perseverance
 * card and, behind a feature flag, the activity cards; expects a non-empty tracking list, since it
 * reads the first entry.
 */
@Composable
fun DashboardSuccessContent(
    uiState: KomootMotivationDashboardUIState,
    isFeatureEnabled: Boolean,
    weeklyTrackingListState: WeeklyTrackingListState.Success,
    handler: DashboardScreenEventHandler,
    showHideProgressView: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.padding(bottom = OCTheme.dimens.m),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ocTextFromString(
            uiState.uiConfig.thisWeekTitle,
            Modifier.testTag("KomootMotivationDashboardTitleText"),
            Color.Black.copy(alpha = 0.35f),
            style = OCTheme.typography.headline
        )
        ocTextFromString(
            uiState.currentWeekRange,
            Modifier.testTag("KomootMotivationDashboardWeekInfoText"),
            OCTheme.colors.textSecondary,
            style = OCTheme.typography.body
        )
    }
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WeeklyGoalCard(uiState, handler)
        // The first tracking entry stands for the current week; first throws on an empty list.
        val uiData = weeklyTrackingListState.data.first()
        val uiConfig = uiState.uiConfig
        // A positive target calorie value means a goal is already set: for example 1500 gives the
        // edit title and a Secondary button, while 0 gives the set title and a Primary button.
        val buttonText = if (uiData.targetCalorie > 0) {
            uiConfig.setWeeklyGoalEditButtonTitle
        } else {
            uiConfig.setWeeklyGoalSetButtonTitle
        }
        val buttonType: OCButtonType = if (uiData.targetCalorie > 0) {
            Secondary
        } else {
            Primary
        }
        OCButton(
            text = buttonText,
            onClick = { handler.onSetWeeklyGoalButtonClick.invoke() },
            type = buttonType,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("KomootMotivationDashboardSetWeeklyGoalButton")
                .fillMaxWidth()
                .padding(vertical = OCTheme.dimens.xl),
            enabled = true
        )

        // Only a Completion card state gets the success illustration; every other state passes an
        // empty slot so the card shows just its config.
        val content: @Composable () -> Unit =
            if (weeklyTrackingListState.cardState is PerseveranceCardState.Completion) {
                {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(uiState.uiConfig.perseveranceCard.successViewImage)
                            .listener(CacheImage.imageRequestListener).build(),
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.width(124.dp).height(122.dp)
                    )
                }
            } else {
                {}
            }

        OCPerseveranceCard(
            model = weeklyTrackingListState.cardState.config,
            cardBackgroundColor = Green,
            modifier = Modifier.fillMaxWidth().testTag("KomootMotivationDashboardPerseveranceCardComponent"),
            content = content,
            onButtonClick = handler.onPerseveranceCardButtonClick,
        )

        // The activity cards are built only when the model reports the feature as enabled.
        if (isFeatureEnabled) {
            MotivationActivityCardsView(uiConfig, uiState.activityHistoryState, handler)
        }
    }
    // Runs on every composition of this content, so the overlay is cleared whenever the success
    // content is drawn.
    showHideProgressView.invoke(false)
}

@Composable
private fun WeeklyGoalCard(
    uiState: KomootMotivationDashboardUIState,
    handler: DashboardScreenEventHandler,
) {
    // With no week goal card config the function emits nothing; inside run, config, imageURL and
    // isCircleShape are read from that config object.
    uiState.weekGoalCardConfig?.run {
        // A circular image is sized to 31.2% of the screen width, for example 360dp gives about
        // 112dp; non-circular images get no fixed size.
        val width: Dp? = if (isCircleShape) (LocalConfiguration.current.screenWidthDp * 0.312).dp else null
        OCWeekGoalCard(config = config,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("KomootMotivationDashboardWeekGoalCardComponent"),
            content = {
                imageURL?.let { url ->
                    val shape = if (isCircleShape) CircleShape else RoundedCornerShape(0)
                    // Clipping comes first so the circle or zero-radius rectangle shape bounds the
                    // image.
                    val base = Modifier.clip(shape)
                    // Width and height are set to the same value so the circle clip yields a round
                    // image rather than an oval; without a width the image keeps its own measured
                    // size.
                    val widthModifier = if (width != null) base.width(width) else base
                    val imageModifier = if (width != null) widthModifier.height(width) else widthModifier
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(url).listener(CacheImage.imageRequestListener).build(),
                        contentDescription = "",
                        modifier = imageModifier,
                        contentScale = ContentScale.Crop,
                    )
                }
            },
            onClick = { handler.onWeekGoalCardButtonClick.invoke() })
    }
}

/**
 * An empty composable value; composing it draws nothing.
 */
val dashboardScreenLambda: @Composable () -> Unit = {
        }
