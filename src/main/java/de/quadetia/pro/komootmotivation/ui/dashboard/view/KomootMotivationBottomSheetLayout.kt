/*
 * Wraps a screen's main content in a Material modal bottom sheet that shows the motivation
 * dashboard, with the sheet's visibility following showHalfExpanded.
 * KomootMotivationBottomSheetLayout owns the sheet state and reports each settled hidden or
 * visible value through isDismissed. It also counts how often the sheet has settled in a visible
 * value. MotivationBottomSheetContent draws the rounded panel and drag handle, and forwards that
 * count and the click callbacks to KomootMotivationDashboardScreen.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import de.ey.opencontract.base.theme.OCTheme
import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun KomootMotivationBottomSheetLayout(
    showHalfExpanded: Boolean,
    isDismissed: (Boolean) -> Unit,
    onWeekGoalCardButtonClick: () -> Unit,
    onSetWeeklyGoalButtonClick: () -> Unit,
    onPerseveranceCardButtonClick: () -> Unit,
    onActivityHistoryCardClick: (String, Boolean) -> Unit,
    onDiscoverMoreActivityButtonClick: () -> Unit,
    mainContent: @Composable () -> Unit,
) {
    // Tied to this composition; used both for the show/hide sync below and for hiding the sheet
    // from the dashboard's back action.
    val scope = rememberCoroutineScope()
    // Survives recomposition but starts again at 0 if this composable leaves composition and
    // returns.
    var count by remember { mutableStateOf(0) }
    // Because skipHalfExpanded is true, show() settles at Expanded, not HalfExpanded, whatever
    // showHalfExpanded suggests.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        animationSpec = SwipeableDefaults.AnimationSpec,
        skipHalfExpanded = true,
    )

    // Keyed on sheetState, so one collector runs for as long as the same state object is
    // remembered.
    LaunchedEffect(sheetState) {
        // Emits the current value first, then each new settled value. For example, Hidden →
        // Expanded → Hidden calls isDismissed(true), then sets count to 1 and calls
        // isDismissed(false), then calls isDismissed(true). The first Hidden emission reports a
        // dismissal before the sheet was ever shown.
        snapshotFlow {
            sheetState.currentValue
        }.collect { modalState ->
            if (modalState == ModalBottomSheetValue.Hidden) {
                isDismissed(true)
            } else {
                // Changing count recomposes the sheet content, which passes the new value to the
                // dashboard.
                count++
                isDismissed(false)
            }
        }
    }

    // Brings the sheet in line with showHalfExpanded on every composition
    scope.launch {
        // When true, show() animates to Expanded; when false, hide() animates to Hidden. A
        // swipe-down or back action therefore stays hidden only while the caller keeps this false.
        if (showHalfExpanded) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // The transparent sheet background lets the rounded top corners of
    // MotivationBottomSheetContent show the content behind them. The 50% black scrim dims the main
    // content.
    ModalBottomSheetLayout(
        sheetContent = {
            MotivationBottomSheetContent(
                count,
                onBackPressed = { scope.launch { sheetState.hide() } },
                onSetWeeklyGoalButtonClick = onSetWeeklyGoalButtonClick,
                onPerseveranceCardButtonClick = onPerseveranceCardButtonClick,
                onActivityHistoryCardClick = onActivityHistoryCardClick,
                onWeekGoalCardButtonClick = onWeekGoalCardButtonClick,
                onDiscoverMoreActivityButtonClick = onDiscoverMoreActivityButtonClick,
            )
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        content = {
            Box {
                mainContent()
                // isVisible is true whenever the settled value is not Hidden. This overlay then
                // adds a second 50% black layer on top of the scrim's dimming.
                if (sheetState.isVisible) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f), RectangleShape),
                    )
                }
            }
        },
    )
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MotivationBottomSheetContent(
    goalCount: Int,
    onBackPressed: () -> Unit,
    onSetWeeklyGoalButtonClick: () -> Unit,
    onPerseveranceCardButtonClick: () -> Unit,
    onActivityHistoryCardClick: (String, Boolean) -> Unit,
    onWeekGoalCardButtonClick: () -> Unit,
    onDiscoverMoreActivityButtonClick: () -> Unit,
) {
    // The outer top padding leaves a gap above the panel. Clipping before the background paints
    // only the rounded-top area. The inner top padding sets the handle below that edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = OCTheme.dimens.spacingLarge)
            .clip(
                RoundedCornerShape(
                    topStart = OCTheme.dimens.spacingLarge,
                    topEnd = OCTheme.dimens.spacingLarge,
                ),
            )
            .background(OCTheme.colors.background, RectangleShape)
            .padding(top = OCTheme.dimens.spacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // A gray pill-shaped drag handle, sized by the theme dimensions and centered by the
        // column's horizontal alignment.
        Box(
            modifier = Modifier
                .width(OCTheme.dimens.handleWidth)
                .height(OCTheme.dimens.handleHeight)
                .background(Color.Gray, CircleShape)
                .padding(OCTheme.dimens.spacingLarge),
        )
        // The open count goalCount is passed in as routeStartDistanceInMeters.
        KomootMotivationDashboardScreen(
            routeStartDistanceInMeters = goalCount,
            onBackPressed = onBackPressed,
            onWeekGoalCardButtonClick = onWeekGoalCardButtonClick,
            onSetWeeklyGoalButtonClick = onSetWeeklyGoalButtonClick,
            onPerseveranceCardButtonClick = onPerseveranceCardButtonClick,
            onActivityHistoryCardClick = onActivityHistoryCardClick,
            onDiscoverMoreActivityButtonClick = onDiscoverMoreActivityButtonClick,
        )
    }
}
