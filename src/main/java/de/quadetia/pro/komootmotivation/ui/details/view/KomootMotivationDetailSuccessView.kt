package de.quadetia.pro.komootmotivation.ui.details.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.floatingcounterview.Standard
import de.ey.opencontract.uicomponents.floatingcounterview.floatingCounterView
import de.quadetia.pro.komootmotivation.R
import de.quadetia.pro.komootmotivation.ui.activity.view.GuestLoginPromptDialog
import de.quadetia.pro.komootmotivation.ui.details.model.DetailScreenAnalyticsHandler
import de.quadetia.pro.komootmotivation.ui.details.model.DetailScreenEventHandler
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailUiConfig
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.DetailContentUiState
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.Success
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen for a loaded detail response. It hosts the login, redirect and redirect-error dialogs and
 * starts the snackbar that carries the floating counter.
 */
@Composable
fun KomootMotivationDetailSuccessView(
    uiConfig: KomootMotivationDetailUiConfig,
    responseState: Success,
    contentUiState: DetailContentUiState,
    eventHandler: DetailScreenEventHandler,
    analyticsHandler: DetailScreenAnalyticsHandler,
    showFloatingCounter: Boolean
) {
    GuestLoginPromptDialog(
        showDialog = contentUiState.showLoginDialog,
        onLoginClick = eventHandler.onLoginButtonClick,
        onDismiss = { eventHandler.onLoginDialogDismiss() }
    )

    val context = LocalContext.current

    KomootRedirectDialog(
        config = uiConfig,
        showDialog = contentUiState.komoot.showDialog,
        onPrimaryButtonClick = {
            contentUiState.komoot.deepLink.takeIf { it.isNotBlank() }?.let { deepLink ->
                val dialogEvent = eventHandler.onRedirectDialogPrimaryButtonClick
                // Fired before the launch attempt, so the primary-click event runs even when no
                // app can open the link. A blank deep link skips both the event and the launch.
                dialogEvent()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                try {
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: ActivityNotFoundException) {
                    // No activity resolves the ACTION_VIEW intent, so the error dialog is shown
                    // instead of crashing.
                    eventHandler.showRedirectErrorDialog()
                }
            }
        },
        onDismiss = { eventHandler.onRedirectDialogDismiss() }
    )

    KomootRedirectErrorDialog(
        config = uiConfig,
        showDialog = contentUiState.komoot.showErrorDialog,
        onPrimaryButtonClick = { eventHandler.onRedirectErrorDialogDismiss() }
    )

    // Remembered so recomposition keeps the same host. The floating counter reads from this same
    // instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // Hoisted so the info view's scrolling and the counter's loading flag observe one scroll
    // position.
    val scrollState = rememberScrollState()

    // Keyed on Unit, so this runs only on first composition. A later change of showFloatingCounter
    // does not show the snackbar.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed. With Indefinite duration it stays
        // up for as long as this composable's scope lives.
        coroutineScope.launch {
            if (showFloatingCounter) {
                snackbarHostState.showSnackbar(
                    message = "",
                    actionLabel = "",
                    duration = SnackbarDuration.Indefinite
                )
            }
        }
    }

    DetailSuccessContentView(
        config = uiConfig,
        success = responseState,
        contentUiState = contentUiState,
        eventHandler = eventHandler,
        analyticsHandler = analyticsHandler,
        showFloatingCounter = showFloatingCounter,
        scrollState = scrollState,
        snackbarHostState = snackbarHostState,
    )
}

@Composable
fun DetailSuccessContentView(
    config: KomootMotivationDetailUiConfig,
    success: Success,
    contentUiState: DetailContentUiState,
    eventHandler: DetailScreenEventHandler,
    analyticsHandler: DetailScreenAnalyticsHandler,
    showFloatingCounter: Boolean,
    scrollState: ScrollState,
    snackbarHostState: SnackbarHostState,
) {
    // Driven only by scrolling below. It starts false so the counter is not loading before the
    // first scroll.
    var isLoading by remember { mutableStateOf(false) }

    // The counter stays in loading state while scrolling and for 300 ms after scrolling stops
    LaunchedEffect(Unit) {
        snapshotFlow { scrollState.isScrollInProgress }
            .collect { scrolling ->
                if (scrolling) {
                    isLoading = true
                } else {
                    // Only the stop is delayed. Starting a scroll sets loading at once, so the
                    // counter settles 300 ms after the list does.
                    delay(300)
                    isLoading = false
                }
            }
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this box all height left after the buttons, keeping the buttons pinned
        // to the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            KomootMotivationDetailInfoView(
                config = config,
                activityDetails = success.activityDetails,
                contentUiState = contentUiState,
                onCaloriesCalcUpdate = eventHandler.updateCalculatedCalories,
                analyticsHandler = analyticsHandler,
                scrollState = scrollState
            )
            // Declared after the info view, so it draws on top of the scrolling content, anchored
            // to the bottom edge.
            if (showFloatingCounter) {
                floatingCounterView(
                    snackbarHostState = snackbarHostState,
                    modifier = Modifier
                        .testTag("KomootMotivationDetailsFloatingCounter")
                        .padding(
                            start = OCTheme.dimens.p,
                            end = OCTheme.dimens.p,
                            bottom = OCTheme.dimens.s,
                        )
                        .align(alignment = Alignment.BottomCenter)
                        .wrapContentSize(),
                    isLoading = isLoading,
                    caloriesAdded = contentUiState.caloriesAdded,
                    caloriesUnlocked = contentUiState.totalCaloriesBurned,
                    caloriesUnit = config.calorieUnit,
                    title = config.floatingCounterText,
                    buttonText = config.floatingCounterButtonText,
                    badgeText = "~",
                    badgeView = { Badge(config = config) },
                    floatingCounterType = Standard,
                    onButtonClick = {
                        analyticsHandler.trackDashboardButtonAction(config.floatingCounterButtonText)
                        eventHandler.onDashboardButtonClick()
                    }
                )
            }
        }
        // Laid out outside the weighted box, so the buttons never scroll with the content.
        DetailViewButtons(config = config, eventHandler = eventHandler)
    }
}

@Composable
fun DetailViewButtons(
    config: KomootMotivationDetailUiConfig,
    eventHandler: DetailScreenEventHandler
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = OCTheme.dimens.p,
                vertical = OCTheme.dimens.k
            )
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OCButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("KomootMotivationDetailsRecordButton"),
                onClick = { eventHandler.onRecordButtonClick() },
                text = config.recordButtonText,
            )
            OCButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = OCTheme.dimens.g)
                    .testTag("KomootMotivationDetailsRecordButton"),
                icon = R.drawable.ic_arrow_left_outlined,
                type = Secondary,
                iconAlignment = Leading,
                onClick = { eventHandler.onRedirectToKomootButtonClick() },
                text = config.komootRedirectButtonText
            )
        }
    }
}

@Composable
fun Badge(config: KomootMotivationDetailUiConfig) {
    val context = LocalContext.current

    // The memory-cache key is CacheImage.instance rather than the data URL. Coil returns the
    // cached image for any request that uses the same key.
    AsyncImage(
        modifier = Modifier.testTag("KomootMotivationDetailsFloatingCounterImage"),
        model = ImageRequest.Builder(context)
            .data(config.floatingCounterIcon)
            .memoryCacheKey(CacheImage.instance)
            .build(),
        contentDescription = "",
        contentScale = ContentScale.Crop
    )
}
