/*
 * Renders the detail screen for a loaded result: the guest login dialog, the redirect and
 * redirect-error dialogs, the scrollable info content, an optional floating calorie counter and
 * two action buttons. KomootMotivationDetailSuccessView creates the snackbar host state and scroll
 * state and hands both to DetailSuccessContentView. That view uses the scroll state to decide when
 * the counter is visible. Whether each dialog is shown is read from contentUiState, and dialog and
 * button callbacks are passed on to the event handler. Badge loads the image shown in the counter.
 */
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
import de.ey.opencontract.uicomponents.floatingcounterview.OCFloatingCounterView
import de.quadetia.pro.komootmotivation.R
import de.quadetia.pro.komootmotivation.ui.activity.view.GuestLoginPromptDialog
import de.quadetia.pro.komootmotivation.ui.details.model.DetailScreenAnalyticsHandler
import de.quadetia.pro.komootmotivation.ui.details.model.DetailScreenEventHandler
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailUiConfig
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.DetailContentUiState
import de.quadetia.pro.komootmotivation.ui.details.viewmodel.Success
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun KomootMotivationDetailSuccessView(
    uiConfig: KomootMotivationDetailUiConfig,
    responseState: Success,
    contentUiState: DetailContentUiState,
    eventHandler: DetailScreenEventHandler,
    analyticsHandler: DetailScreenAnalyticsHandler,
    showFloatingCounter: Boolean
) {
    // Visibility is taken from contentUiState on each recomposition, so the dialog stays up until
    // the handler changes that state.
    GuestLoginPromptDialog(
        isVisible = contentUiState.showLoginDialog,
        onLoginButtonClick = eventHandler.onLoginButtonClick,
        onDialogClose = { eventHandler.onLoginDialogDismiss() }
    )

    val context = LocalContext.current

    // When the deep link is blank the whole click block is skipped, so neither the primary-button
    // event nor the intent runs.
    KomootRedirectDialog(
        uiConfig = uiConfig,
        show = contentUiState.komoot.showDialog,
        onClickRedirectToKomoot = {
            contentUiState.komoot.deepLink.takeIf { it.isNotBlank() }?.let { deepLink ->
                val dialogEvent = eventHandler.onRedirectDialogPrimaryButtonClick
                // The primary-button event runs before the activity is started, so it fires even
                // when no app can open the link.
                dialogEvent()
                // An ACTION_VIEW intent with the parsed deep link lets any installed app
                // registered for that URI handle it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                // Only ActivityNotFoundException is caught, which is what happens when no activity
                // resolves the link; it is turned into the error dialog, and any other exception
                // propagates.
                try {
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: ActivityNotFoundException) {
                    eventHandler.showRedirectErrorDialog()
                }
            }
        },
        onDismissDialog = { eventHandler.onRedirectDialogDismiss() }
    )

    // Shown while contentUiState.komoot.showErrorDialog is true, independent of the redirect
    // dialog above.
    KomootRedirectErrorDialog(
        uiConfig = uiConfig,
        show = contentUiState.komoot.showErrorDialog,
        onDismissDialog = { eventHandler.onRedirectErrorDialogDismiss() }
    )

    // These are remembered so they survive recomposition. Both are passed down, so the counter and
    // the scroll-based loading flag share the same instances.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Keyed on Unit, this runs once when the view enters composition. showFloatingCounter is read
    // only then, so if it becomes true later no snackbar is shown.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed. Launching it in the remembered
        // scope ties it to this composition's lifetime.
        coroutineScope.launch {
            if (showFloatingCounter) {
                // The message and action label are empty and the duration is indefinite. The same
                // host state is handed to OCFloatingCounterView below.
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
    // Drives the counter's visible flag. It is true while scrolling and for a short time
    // afterwards.
    var isLoading by remember { mutableStateOf(false) }

    // The counter stays in loading state while scrolling and for 300 ms after scrolling stops
    LaunchedEffect(Unit) {
        // collectLatest cancels a pending delay when a newer value arrives. For example, if
        // scrolling stops and then resumes 200 ms later, the delay is cancelled and isLoading
        // never turns false in between.
        snapshotFlow { scrollState.isScrollInProgress }
            .collectLatest { scrolling ->
                if (scrolling) {
                    isLoading = true
                } else {
                    delay(300)
                    isLoading = false
                }
            }
    }

    // SpaceBetween together with the weighted Box keeps the buttons at the bottom of the screen.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this Box all the height the buttons leave free. The info view scrolls
        // inside it, and the counter overlays its bottom edge.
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
            // The counter is composed only when the flag is set. Its visibility then follows
            // isLoading, so it appears only while the user scrolls or within 300 ms after
            // scrolling stops.
            if (showFloatingCounter) {
                // The click handler tracks the button text in analytics first and then calls the
                // dashboard event.
                OCFloatingCounterView(
                    hostState = snackbarHostState,
                    modifier = Modifier
                        .testTag("KomootMotivationDetailsFloatingCounter")
                        .padding(
                            start = OCTheme.dimens.screenPadding,
                            end = OCTheme.dimens.screenPadding,
                            bottom = OCTheme.dimens.spacingS,
                        )
                        .align(alignment = Alignment.BottomCenter)
                        .wrapContentSize(),
                    visible = isLoading,
                    count = contentUiState.caloriesAdded,
                    offsetX = contentUiState.totalCaloriesBurned,
                    label = config.calorieUnit,
                    secondaryLabel = config.floatingCounterText,
                    tertiaryLabel = config.floatingCounterButtonText,
                    quaternaryLabel = "~",
                    badgeIcon = { Badge(config = config) },
                    type = Standard,
                    onClick = {
                        analyticsHandler.trackDashboardButtonAction(config.floatingCounterButtonText)
                        eventHandler.onDashboardButtonClick()
                    }
                )
            }
        }
        // Placed outside the weighted Box, so the buttons stay fixed below the scrolling content.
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
                horizontal = OCTheme.dimens.screenPadding,
                vertical = OCTheme.dimens.itemSpacing
            )
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The full-width primary button forwards to the record event.
            OCButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("KomootMotivationDetailsRecordButton"),
                onClick = { eventHandler.onRecordButtonClick() },
                text = config.recordButtonText,
            )
            // The secondary button has a leading arrow icon and sits one inner spacing below the
            // record button. It only signals onRedirectToKomootButtonClick; the dialogs above
            // appear when the handler changes the state.
            OCButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = OCTheme.dimens.innerSpacing)
                    .testTag("KomootMotivationDetailsRedirectButton"),
                iconRes = R.drawable.ic_arrow_left_outlined,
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

    // Loads config.floatingCounterIcon through Coil with the shared CacheImage listener attached,
    // and crops it to fill the badge slot.
    AsyncImage(
        modifier = Modifier.testTag("KomootMotivationDetailsFloatingCounterImage"),
        model = ImageRequest.Builder(context)
            .data(config.floatingCounterIcon)
            .listener(CacheImage.imageRequestListener)
            .build(),
        contentDescription = "",
        contentScale = ContentScale.Crop
    )
}
