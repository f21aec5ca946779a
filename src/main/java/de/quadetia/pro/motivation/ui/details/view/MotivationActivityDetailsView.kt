/*
 * Builds the motivation activity detail screen as a column with a scrollable body above a fixed
 * footer button. The body shows the activity title and the calorie info view. When enabled, a
 * floating calorie counter is overlaid at the bottom and appears only while the user scrolls.
 * Calorie values, login dialog visibility and the counter numbers all come from the passed-in
 * state objects, and user actions go back out through the event handler and the two callbacks.
 */
package de.quadetia.pro.motivation.ui.details.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.floatingcounterview.Standard
import de.ey.opencontract.uicomponents.floatingcounterview.OCFloatingCounterView
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.title.OCTitle
import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType
import de.quadetia.pro.motivation.ui.details.model.DetailScreenEventHandler
import de.quadetia.pro.motivation.ui.details.model.MotivationDetailUiConfig
import de.quadetia.pro.motivation.ui.details.viewmodel.DetailContentUiState
import de.quadetia.pro.motivation.ui.details.viewmodel.FetchDetailResponseSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Stateless entry point: everything it shows comes from its parameters, and its only local state
 * is the snackbar host, the scroll position and the scrolling flag. The opt-in is needed for the
 * testTagsAsResourceId semantics property used on the scrollable column.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MotivationActivityDetailsView(
    eventHandler: DetailScreenEventHandler,
    detailsUiConfig: MotivationDetailUiConfig,
    detailsResponseState: FetchDetailResponseSuccess,
    showFloatingCounter: Boolean,
    detailCalorieState: DetailContentUiState,
    trackCalorieCounterActions: (addCalories: Int, subCalories: Int) -> Unit,
    onFloatingCounterClick: ((String) -> Unit)? = null
) {
    // The dialog is composed on every pass, and its visibility follows showLoginDialog from the
    // calorie state. Closing it is left to the event handler, which is expected to clear that
    // flag.
    GuestLoginPromptDialog(
        isVisible = detailCalorieState.showLoginDialog,
        onLoginButtonClick = eventHandler.onLoginButtonClick,
        onDialogClose = { eventHandler.onDialogClose() }
    )
    // Remembered so the same host survives recompositions, because the floating counter reads it
    // through hostState.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Keyed on Unit, so this runs once each time the view enters composition and not on
    // recomposition. The snackbar is posted into the host that the floating counter uses.
    // showSnackbar suspends until the snackbar is dismissed, and here it runs in the remembered
    // scope.
    LaunchedEffect(Unit) {
            coroutineScope.launch {
                snackbarHostState.showSnackbar(
                    "",
                    ""
                )
            }
    }
    // The flag starts false, so the counter stays hidden until the first scroll.
    val isScrolling = remember { mutableStateOf(false) }
    // Keeps the counter visible while scrolling and hides it shortly after scrolling stops
    LaunchedEffect(scrollState, isScrolling) {
        // collectLatest cancels the pending hide when scrolling restarts. For example, if a scroll
        // ends and another starts 200 ms later, the 300 ms delay is cancelled and the flag stays
        // true. Only a pause longer than 300 ms sets it back to false.
        snapshotFlow { scrollState.isScrollInProgress }.collectLatest { isScrollInProgress ->
            if (isScrollInProgress) isScrolling.value = true else {
                delay(300)
                isScrolling.value = false
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        // weight(1F) gives this box all the height left after the footer, so the footer stays at
        // the bottom while the content scrolls inside the box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
        ) {
            // The shared scrollState is what the scroll effect above watches. Test tags in this
            // subtree are not exposed as resource ids.
            OCScrollableColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {
                        testTagsAsResourceId = false
                    },
                scrollState = scrollState
            ) {

                // A plain local alias of the response state. Its activityDetails supply both the
                // title and the info view.
                val currentPosition = detailsResponseState

                OCTitle(
                    text = currentPosition.activityDetails.title,
                    modifier = Modifier
                        .padding(
                            vertical = OCTheme.dimens.spacingM,
                            horizontal = OCTheme.dimens.spacingM
                        )
                        .padding(bottom = OCTheme.dimens.spacingS)
                        .testTag("MotivationDetailsPageTitle"),
                    style = OCTheme.typography.titleStyle
                )

                // Calorie recalculation goes through the event handler, while counter tracking
                // uses the caller's lambda directly.
                MotivationDetailsInfoView(
                    detailsUiConfig = detailsUiConfig,
                    detailsResponseData = currentPosition.activityDetails,
                    detailCalorieState = detailCalorieState,
                    updateCalculatedCalories = eventHandler.updateCalculatedCalories,
                    trackCalorieCounterActions = trackCalorieCounterActions
                )

            }
            // showFloatingCounter decides whether the counter exists at all. isScrolling then only
            // toggles its visible flag, so the counter is not rebuilt on every scroll.
            if (showFloatingCounter) {
                // Because this is composed after the scrollable column inside the Box, it draws on
                // top of the content, aligned to the bottom centre. On click, the optional
                // callback receives the button text first, and then the handler navigates to the
                // dashboard.
                OCFloatingCounterView(
                    hostState = snackbarHostState,
                    modifier = Modifier
                        .testTag("MotivationDetailsFloatingCounter")
                        .padding(
                            start = OCTheme.dimens.spacingM,
                            end = OCTheme.dimens.spacingM,
                            bottom = OCTheme.dimens.spacingS
                        )
                        .align(Alignment.BottomCenter)
                        .wrapContentWidth()
                        .heightIn(max = OCTheme.dimens.spacingL),
                    visible = isScrolling.value,
                    count = detailCalorieState.caloriesAdded,
                    offsetX = detailCalorieState.totalCaloriesBurned,
                    label = detailsUiConfig.calorieUnit,
                    secondaryLabel = detailsUiConfig.floatingCounterText,
                    tertiaryLabel = detailsUiConfig.floatingCounterButtonText,
                    quaternaryLabel = "~",
                    badgeIcon = {
                        val context = LocalContext.current
                        val request = ImageRequest.Builder(context)
                            .data(detailsUiConfig.floatingCounterIcon)
                            .listener(CacheImage.imageRequestListener)
                            .build()
                        AsyncImage(
                            model = request,
                            contentDescription = "",
                            modifier = Modifier
                                .testTag("MotivationDetailsFloatingCounterImage")
                                .size(OCTheme.dimens.spacingM),
                            contentScale = ContentScale.Fit
                        )
                    },
                    offsetY = detailCalorieState.totalActivities,
                    type = Standard,
                    onClick = {
                        onFloatingCounterClick?.invoke(detailsUiConfig.floatingCounterButtonText)
                        eventHandler.onDashboardButtonClick(
                            MotivationDashboardScreenType.DashBoard
                        )
                    }
                )
            }

        }

        // Placed outside the weighted Box, so the record button is never scrolled away. Its click
        // calls saveMotivation.
        setupFooterView(eventHandler.saveMotivation, detailsUiConfig.recordButtonTitle)
    }
}

/**
 * A full-width button inside a padded row. The lambda wrapper calls onRecordButtonClick on each
 * click, and buttonTxt is shown as given.
 */
@Composable
fun setupFooterView(onRecordButtonClick: () -> Unit, buttonTxt: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = OCTheme.dimens.spacingM,
                vertical = OCTheme.dimens.spacingS
            ),
        horizontalArrangement = Arrangement.Start
    ) {
        OCButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("MotivationDetailsRecordButton"),
            text = buttonTxt,
            onClick = { onRecordButtonClick() }
        )
    }
}
