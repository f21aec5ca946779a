/*
 * Builds the online consultation onboarding screen and routes its user actions to the view model
 * and to navigation callbacks. OnlineConsultationHomeScreen maps the view model's one-off events
 * to navigation, then hands off to OCOnboardingUIView, which collects the view model's UI state
 * and lays out the scaffold, loader, slider content and dialogs from that single state value.
 * OnlineDetailPageSlider shows the title, primary button, card pager, info text and footer, all
 * taken from the state's uiConfig. SetupDialog turns the state's dialog flags into dialogs whose
 * buttons call the view model's setters and tracking. Button clicks flow back into the view model,
 * which changes state or emits events that this file then observes.
 */
package de.ey.onlineconsultation.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.pager.rememberPagerState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.isLoggedIn
import de.ey.commons.utils.observeAsEvents
import de.ey.onlineconsultation.R
import de.ey.onlineconsultation.viewmodel.OCOnboardingEvents
import de.ey.onlineconsultation.viewmodel.OnBoardingUiConfig
import de.ey.onlineconsultation.viewmodel.OnBoardingUiState
import de.ey.onlineconsultation.viewmodel.OnboardingCard
import de.ey.onlineconsultation.viewmodel.OnlineConsultationDialogType
import de.ey.onlineconsultation.viewmodel.OnlineConsultationHomeViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.onboardingcardview.OCOnboardingCardView
import de.ey.opencontract.uicomponents.pageindicator.OCPageIndicator
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun OCOnboardingUIView(
    onBackPressed: () -> Unit,
    viewModel: OnlineConsultationHomeViewModel,
    onConsentCompleted: () -> Unit,
    onShowWebViewError: () -> Unit
){
    // Collected with collectAsState, so every new state emitted by the view model recomposes this
    // function and all children that take values from it.
    val onBoardingUiState by viewModel.uiState.collectAsState()
    // Remembered so the same host instance survives recomposition and the scaffold's SnackbarHost
    // keeps showing whatever it holds.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Runs both callbacks once, shortly after the screen enters the composition
    LaunchedEffect(key1 = Unit) {
        // The callbacks run from a coroutine on the IO dispatcher in the remembered scope. After
        // 280 ms, onConsentCompleted runs first and onShowWebViewError second.
        scope.launch(Dispatchers.IO) {
            delay(280)
            onConsentCompleted()
            onShowWebViewError()
        }
    }
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = onBackPressed,
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it) } }
    ) {
        // While loading, a white column with zIndex 1 is placed ahead of the slider, so it draws
        // above the slider content.
        if (onBoardingUiState.showLoader) {
            Column(
                modifier = Modifier
                    .background(color = Color.White, shape = RectangleShape)
                    .zIndex(1.0f),
                verticalArrangement = Arrangement.spacedBy(-OCTheme.dimens.placeholderOverlap)
            ) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        // The slider is always composed; showLoader only hides its primary button, and the overlay
        // above covers it visually.
        OnlineDetailPageSlider(
            viewModel,
            showLoader = onBoardingUiState.showLoader,
            onBoardingUiState.uiConfig
        )
    }

    // Placed outside the scaffold, so the progress indicator is composed after the whole scaffold
    // rather than inside its content.
    if (onBoardingUiState.showLoader) {
        ShowProgressWithText()
    }
    // Dialogs read the same state snapshot as the rest of the screen, so their visibility follows
    // the view model's flags on every recomposition.
    SetupDialog(viewModel, onBoardingUiState)
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
internal fun OnlineConsultationHomeScreen(
    model: OnlineConsultationHomeViewModel? = hiltViewModel(),
    onBackPressed: () -> Unit,
    navigateToWebView: (url: String) -> Unit,
    onNavigateToConsents: (pluginId:String) -> Unit,
    onNavigateToLoginWebScreen: () -> Unit,
    onConsentCompleted: () -> Unit,
    onShowWebViewError: () -> Unit,
) {
    // Non-null assertion: the default comes from Hilt, but an explicit null argument throws
    // NullPointerException here before anything is shown.
    val viewModel: OnlineConsultationHomeViewModel = model!!
    // Each event from the view model triggers exactly one navigation callback. The doc-direct
    // event passes its URL, the consents event passes its plugin id, and the login event passes
    // nothing.
    viewModel.events.observeAsEvents {
        when (it) {
            is OCOnboardingEvents.NavigateToDocDirectWebView -> {
                navigateToWebView(it.docDirectUrl)
            }

            is OCOnboardingEvents.NavigateToConsents -> {
                onNavigateToConsents(it.pluginId)
            }

            is OCOnboardingEvents.NavigateToLoginWebView -> onNavigateToLoginWebScreen()
        }
    }
    // Navigation is handled here, and everything visual is delegated to OCOnboardingUIView with
    // the same view model instance.
    OCOnboardingUIView(
        onBackPressed,
        viewModel,
        onConsentCompleted,
        onShowWebViewError
    )

}

@Composable
internal fun SetupDialog(
    viewModel: OnlineConsultationHomeViewModel,
    state: OnBoardingUiState
) {
    // The three flags are checked independently, so if more than one is true, each corresponding
    // dialog is composed in this order.
    if (state.isShowErrorDialog) {
        // Only an OK action is given, so ShowWebViewDialog passes a no-op for dismissal. OK clears
        // the error flag, then logs with the configured button title.
        ShowWebViewDialog(
            viewModel.dialogConfig(OnlineConsultationDialogType.ERROR_DIALOG),
            onOkClick = {
                viewModel.setErrorDialog(false)
                viewModel.trackEvent(
                    screenName = "OnlineConsultationHome_RedirectURLApi_Error_Dialog",
                    action = "OnlineConsultationHome_RedirectURLApi_Error_Dialog_Button_Action",
                    contentTypeValue = state.uiConfig.webViewDialogBoxButtonTitle,
                    displayType = "Button/Link",
                    customEvents = null
                )
            }
        )
    }
    if (state.isLoginBarrierDialog) {
        // Skip clears the login-barrier flag and logs with the skip title. OK asks the view model
        // to open the login web view and logs with the confirm title, without changing the flag
        // here.
        ShowWebViewDialog(
            viewModel.dialogConfig(OnlineConsultationDialogType.REQUEST_FAILURE),
            dismissAction = {
                viewModel.setLoginBarrierDialog(false)
                viewModel.trackEvent(
                    screenName = "OnlineConsultation_LoginRedirection_Dialog",
                    action = "OnlineConsultationHome_LoginRedirection_Dialog_Skip_Button_Action",
                    contentTypeValue = state.uiConfig.loginDialogBoxSkipButtonTitle,
                    displayType = "Button/Link",
                    customEvents = null
                )
            },
            onOkClick = {
                viewModel.showLoginWebView()
                viewModel.trackEvent(
                    screenName = "OnlineConsultation_LoginRedirection_Dialog",
                    action = "OnlineConsultationHome_LoginRedirection_Dialog_Ok_Button_Action",
                    contentTypeValue = state.uiConfig.loginDialogBoxConfirmButtonTitle,
                    displayType = "Button/Link",
                    customEvents = null
                )
            }
        )
    }

    if (state.isShowRedirectToWebViewDialog) {
        // Both buttons clear the redirect flag first. OK then calls showWebView, so the dialog's
        // flag is already false when the navigation request is made.
        ShowWebViewDialog(
            viewModel.dialogConfig(OnlineConsultationDialogType.REDIRECTED_TO_WEB_VIEW),
            dismissAction = {
                viewModel.setRedirectDialog(false)
                viewModel.trackEvent(
                    screenName = "OnlineConsultation_HomeToWebView_Redirection_Dialog",
                    action = "OnlineConsultationHome_WebViewRedirection_Dialog_Skip_Button_Action",
                    contentTypeValue = state.uiConfig.dialogBoxSkipButtonTitle,
                    displayType = "Button/Link",
                    customEvents = null
                )
            },
            onOkClick = {
                viewModel.setRedirectDialog(false)
                viewModel.showWebView()
                viewModel.trackEvent(
                    screenName = "OnlineConsultation_HomeToWebView_Redirection_Dialog",
                    action = "OnlineConsultationHome_WebViewRedirection_Dialog_Ok_Button_Action",
                    contentTypeValue = state.uiConfig.dialogBoxConfirmButtonTitle,
                    displayType = "Button/Link",
                    customEvents = null
                )
            }
        )

    }
}

@Composable
fun ShowWebViewDialog(
    config: OnlineConsultationDialogConfig,
    dismissAction: (() -> Unit)? = null,
    onOkClick: (() -> Unit)? = null
) {
    // Each nullable callback is wrapped in a non-null lambda that does nothing when the callback
    // is null, so the dialog always receives two callable actions.
    OnlineConsultationWebViewDialog(
        config,
        { dismissAction?.invoke() },
        { onOkClick?.invoke() }
    )
}

@Composable
fun OnlineConsultationOnboardingFooterView(
    title: String,
    bottomItemList: List<String>
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = OCTheme.colors.footerBackground, shape = RectangleShape)
    ) {

        // Two constraint references: the title is anchored to the top, and the item column hangs
        // below it.
        val (textTitle, menuItem) = createRefs()

        ocTextFromString(
            text = title,
            modifier = Modifier
                .constrainAs(textTitle) {
                    // Linked to both parent edges with fillToConstraints, so the title takes the
                    // full footer width minus its padding and wraps long text.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(
                    start = OCTheme.dimens.spacingMedium,
                    top = OCTheme.dimens.spacingLarge,
                    end = OCTheme.dimens.spacingMedium
                )
                .testTag("OCOnBoardingBottomTitle"),
            color = OCTheme.colors.footerTitleText,
            style = OCTheme.typography.title
        )
        // Linked to the title's bottom and to the parent's bottom, so the footer's wrapped height
        // ends right after the last item.
        Column(
            modifier = Modifier
                .constrainAs(menuItem) {
                    top.linkTo(textTitle.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(horizontal = OCTheme.dimens.spacingMedium)
                .padding(top = OCTheme.dimens.spacingSmall, bottom = OCTheme.dimens.spacingSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // One checked list item per string, in list order. An empty list leaves only the title
            // and the column's vertical padding.
            bottomItemList.forEach { listItem ->
                OCListItem(
                    text = listItem,
                    textColor = OCTheme.colors.listItemText,
                    leadIcon = R.drawable.ic_check_positive,
                    leadPosition = OCListItemPosition.Top,
                    modifier = Modifier
                        .padding(top = OCTheme.dimens.spacingSmall)
                        .padding(bottom = OCTheme.dimens.spacingSmall)
                        .padding(horizontal = 0.dp)
                        .clearAndSetSemantics
                        {
                            testTag = "OCOnBoardingListItem"
                            contentDescription = listItem
                        },
                )
            }
        }

    }
}

/**
 * The suppression allows the PascalCase function name, which Compose convention uses for
 * composables.
 */
@Suppress("FunctionName")
@Composable
fun OnlineConsultationPrimaryButton(title: String, clickAction: (action: String, contentTypeValue: String, displayType: String, pageReferrer: String?) -> Unit) {
    // A click always reports a fixed action name, the button title as content value, "Button/Link"
    // as display type and a null referrer. For the title "Book", clickAction receives
    // ("OnlineConsultationHomePage_PrimaryButton_Action", "Book", "Button/Link", null).
    OCButton(
        text = title,
        onClick = { clickAction("OnlineConsultationHomePage_PrimaryButton_Action", title, "Button/Link", null) },
        type = Primary,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = OCTheme.dimens.spacingMedium,
                top = OCTheme.dimens.spacingMedium,
                end = OCTheme.dimens.spacingMedium
            )
            .testTag("OCOnBoardingBtnBookAppointment")
    )
}

@Composable
internal fun OnlineDetailPageSlider(
    model: OnlineConsultationHomeViewModel,
    showLoader: Boolean,
    uiConfig: OnBoardingUiConfig
) {
    // All sections share one vertically scrolling column, in this order: title, primary button,
    // pager, info text, footer.
    OCScrollableColumn(scrollState = rememberScrollState()) {
        OCTitle(
            text = uiConfig.onBoardingTitle,
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.spacingMedium)
                .padding(top = OCTheme.dimens.spacingMedium)
                .testTag("OCOnboardingTitle"),
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.headline.copy(fontWeight = FontWeight.Bold),
        )
        // The primary button exists only while no loader is shown, so it cannot be clicked during
        // loading.
        if (!showLoader) {
            // The label is chosen from the master-data login check at composition time. A
            // logged-in user sees onBoardingLoggedInPrimaryButton, and anyone else sees
            // onBoardingNotLoggedInPrimaryButton.
            val primaryButtonText =
                if (OCMasterDataManagerImpl.instance.isLoggedIn()) uiConfig.onBoardingLoggedInPrimaryButton
                else uiConfig.onBoardingNotLoggedInPrimaryButton
            OnlineConsultationPrimaryButton(primaryButtonText) { action, contentTypeValue, displayType, pageReferrer ->
                model.trackEvent(
                    action,
                    contentTypeValue,
                    displayType,
                    pageReferrer,
                    null
                )
                // Tracking is sent before checkConsentAndNavigate, so the click is logged even if
                // that call navigates away or emits an event.
                model.checkConsentAndNavigate()
            }
        }
        // The page count is given as a lambda over the card list, so the pager reads the current
        // size. An empty card list yields a pager with zero pages.
        val pagerState = rememberPagerState { uiConfig.onboardingCards.size }
        // Each card becomes one composable page, keeping the card order, so page index n shows
        // onboardingCards[n].
        OCPageIndicator(
            pages = uiConfig.onboardingCards.map<OnboardingCard, @Composable () -> Unit> {
                {
                    Column(
                        modifier = Modifier
                            .padding(start = OCTheme.dimens.spacingMedium, end = OCTheme.dimens.spacingMedium)
                            .padding(top = OCTheme.dimens.spacingSmall, bottom = OCTheme.dimens.spacingExtraSmall),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The card image is loaded asynchronously from the card's URL string
                        // through Coil. It is cropped to fill its slot and has no content
                        // description, so accessibility services skip it.
                        OCOnboardingCardView(
                            title = it.title,
                            description = it.description,
                            modifier = Modifier.testTag("OCOnBoardingCardView"),
                            imageComposable = {
                                AsyncImage(
                                    model = ImageRequest.Builder(
                                        LocalContext.current
                                    )
                                        .data(it.imageURLString)
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop
                                )
                            }
                        )
                    }
                }
            },
            pageState = pagerState
        )

        // isHtml is set, so the info text is treated as HTML markup rather than plain text.
        ocTextFromString(
            text = uiConfig.onBoardingInfoText,
            style = OCTheme.typography.body,
            color = OCTheme.colors.infoText,
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.spacingMedium, vertical = OCTheme.dimens.spacingMedium)
                .testTag("OCOnBoardingInfoText"),
            isHtml = true
        )
        // The footer is the last element of the scroll column, so it appears only after scrolling
        // past the cards and info text.
        OnlineConsultationOnboardingFooterView(
            title = uiConfig.onBoardingBottomTitle,
            bottomItemList = uiConfig.onBoardingBottomTexts
        )
    }
}
