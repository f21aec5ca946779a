/*
 * Shows a motivation dashboard inside a modal bottom sheet laid over the caller's main content.
 * MotivationBottomSheetLayout owns the sheet state and a counter of openings. It shows or hides
 * the sheet from the showHalfExpanded flag and passes the counter and navigation callbacks to
 * MotivationBottomSheetContent. That function draws the rounded sheet body with a drag handle and
 * the dashboard view. The dashboard's back action reaches the caller as isDismissed(true).
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.SwipeableDefaults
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
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType
import kotlinx.coroutines.launch

/**
 * Sheet body: a full-size column with rounded top corners, a drag handle above the dashboard, and
 * page passed unchanged to the dashboard as its onboarding state.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MotivationBottomSheetContent(onBackPressed: () -> Unit,
                                 navigateToDashboard: ((MotivationDashboardScreenType) -> Unit)?,
                                 onNavigateToHistory: () -> Unit,
                                 onNavigateToDetails: (String, Boolean) -> Unit,
                                 onNavigateToActivity: () -> Unit,
                                 page: Int) {
    val dimens = OCTheme.dimens

    // The first top padding leaves a strip outside the clip and background, which stays
    // see-through because the sheet background is transparent; the second padding spaces the drag
    // handle from the rounded edge.
    Column (
        modifier = Modifier
            .fillMaxSize()
            .padding(top = dimens.spacing)
            .clip(RoundedCornerShape(topStart = dimens.spacing, topEnd = dimens.spacing, bottomStart = 0.dp, bottomEnd = 0.dp))
            .background(color = OCTheme.colors.surface)
            .padding(top = dimens.spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drag handle
        Box(
            Modifier
                .width(dimens.sheetWidth)
                .height(dimens.sheetHeight)
                .background(Color.Gray, CircleShape)
                .padding(dimens.spacing)
        )
        // navigateToDashboard is nullable here, so the dashboard receives it as an optional
        // callback.
        MotivationDashboardView(onBackPressed = onBackPressed,
            navigateToActivityHistory = onNavigateToHistory,
            NavigateToNextScreen = navigateToDashboard,
            navigateToFindActivityFlow = onNavigateToActivity,
            navigateToDetails = onNavigateToDetails,
            onboardingState = page)
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MotivationBottomSheetLayout(
    showHalfExpanded: Boolean,
    navigateToDashboard: (MotivationDashboardScreenType) -> Unit,
    isDismissed: (Boolean) -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToDetails: (String, Boolean) -> Unit,
    onNavigateToActivity: () -> Unit,
    mainContent: @Composable () -> Unit
) {
    // The sheet starts hidden; with skipHalfExpanded set, show() goes straight to the expanded
    // state, so the sheet rests only in Hidden or Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = SwipeableDefaults.AnimationSpec,
        skipHalfExpanded = true)

    val scope = rememberCoroutineScope()

    // Counts openings and is kept across recompositions by remember; it starts at 0, so the first
    // opening makes it 1, the second 2, and so on.
    var page by remember {
        mutableStateOf(0)
    }

    // Count every time the sheet becomes visible
    LaunchedEffect(sheetState) {
        // snapshotFlow emits only when currentValue changes, so the initial Hidden value adds
        // nothing and each change from Hidden to Expanded adds one.
        snapshotFlow { sheetState.currentValue }.collect { currentValue ->
            if (currentValue != ModalBottomSheetValue.Hidden) {
                page++
            }
        }
    }

    // The sheet's own background is transparent, so the rounded, surface-coloured column gives the
    // sheet its visible shape.
    ModalBottomSheetLayout(
        sheetContent = {
            MotivationBottomSheetContent(onBackPressed = { isDismissed(true) },
                navigateToDashboard = navigateToDashboard,
                onNavigateToHistory = onNavigateToHistory,
                onNavigateToDetails = onNavigateToDetails,
                onNavigateToActivity = onNavigateToActivity,
                page = page)
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = Color.Black.copy(alpha = .5f),
        content = {
            Box {
                mainContent()
                // While the sheet is visible, a half-transparent black layer covers the main
                // content in addition to the scrim.
                if (sheetState.isVisible) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = .5f)))
                }
            }
        })

    // This launch runs on every recomposition, not once, and each time drives the sheet toward the
    // state that showHalfExpanded requests: expanded when true, hidden when false.
    scope.launch {
        if (showHalfExpanded) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}
