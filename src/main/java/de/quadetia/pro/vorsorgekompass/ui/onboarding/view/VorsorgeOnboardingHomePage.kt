/*
 * Renders the screening-compass onboarding flow. A route composable collects the view model's UI
 * and data states, handles its one-off events, and passes plain values down to a stateless screen.
 * The data state chooses what appears: onboarding content inside a titled scaffold, the overview
 * route, or a progress indicator while loading. The onboarding content stacks a title, a
 * description, a primary button, a pager of action cards, and a how-it-works list that repeats the
 * same button. Both buttons call the view model's onboarding click handler, and events from the
 * view model either open a deep link or call the start-screen callback.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.theme.OCTheme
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
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.OnboardingDataState
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.UiState
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.VorsorgeOnboardingEvent
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.VorsorgeOnboardingUIState
import de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel.VorsorgeOnboardingViewModel
import de.quadetia.pro.vorsorgekompass.ui.overview.view.OverviewScreenRoute

/**
 * Connects the view model to the stateless screen. Because model defaults to a Hilt-provided view
 * model but is not the last parameter, callers that leave it out must name the navigation
 * callbacks that follow it.
 */
@Composable
fun VorsorgeOnboardingRoute(
    onBackPressed: (Boolean) -> Unit,
    model: VorsorgeOnboardingViewModel = hiltViewModel(),
    onNavigateToStartScreen: () -> Unit,
    onExaminationCardClicked: (ExaminationItem) -> Unit,
    onNavigateToEditExaminations: () -> Unit
) {
    // collectAsState makes this composable recompose whenever uiState or dataState emits, so the
    // screen below always receives the latest values.
    val viewState by model.uiState.collectAsState()
    val overViewDataState by model.dataState.collectAsState()
    val uriHandler = OCTheme.integrations.getExternalLinkNavigator()
    // Events are handled in this callback rather than held as state, and each one is matched to
    // one of two kinds: NavigateToDeepLink, which carries a link, and NavigateToStartScreen.
    model.events.observeAsEvents { event ->
        when (event) {
            is VorsorgeOnboardingEvent.NavigateToDeepLink -> {
                // The deep link goes to the external link navigator from the theme integrations,
                // obtained once above, rather than to a URI handler from the Compose locals.
                uriHandler.openUrl(event.deepLink)
            }
            VorsorgeOnboardingEvent.NavigateToStartScreen -> {
                onNavigateToStartScreen()
            }
        }
    }

    // Screen text and lists come from lazyScreenConfig, which is read directly through value
    // rather than collected like the two flows above.
    val vorsorgeOnboardingUIState = model.lazyScreenConfig.value

    // onExaminationCardClicked and onNavigateToEditExaminations are passed by position after the
    // named arguments. They therefore rely on matching the screen's sixth and seventh parameters
    // in that order.
    VorsorgekompassOnboardingScreen(
        onBackPressed = onBackPressed,
        vorsorgeOnboardingUIState = vorsorgeOnboardingUIState,
        uiState = viewState,
        overViewDataState = overViewDataState,
        onBoardingButtonClick = {
            model.onOnboardingButtonClick()
        },
        onExaminationCardClicked,
        onNavigateToEditExaminations
    )
}

/**
 * Stateless screen that receives all its state and callbacks as parameters, which lets the preview
 * render it with fixed data. overViewDataState alone decides which branch is drawn.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun VorsorgekompassOnboardingScreen(
    onBackPressed: (Boolean) -> Unit,
    vorsorgeOnboardingUIState: VorsorgeOnboardingUIState,
    uiState: UiState,
    overViewDataState: OnboardingDataState,
    onBoardingButtonClick: () -> Unit,
    onExaminationCardClicked: (ExaminationItem) -> Unit,
    onNavigateToEditExaminations: () -> Unit
) {
    when (overViewDataState) {
        // A back press from this scaffold always reports false to onBackPressed. The overview
        // branch instead passes onBackPressed through unchanged and leaves the argument to that
        // route.
        OnboardingDataState.ShowOnboarding -> {
            // Show the onboarding screen
            OCScaffoldWithTitle(
                title = "",
                showBackButton = true,
                onBackPressed = { onBackPressed(false) },
                navigationIcon = null
            ) { paddingValues ->
                OnboardingScreen(
                    vorsorgeOnboardingUIState = vorsorgeOnboardingUIState,
                    uiState = uiState,
                    onBoardingButtonClick = onBoardingButtonClick
                )
            }
        }

        // ShowOverview hands off entirely to OverviewScreenRoute with the examination callbacks.
        // The onboarding UI state and the button handler are not passed along.
        OnboardingDataState.ShowOverview -> {
            OverviewScreenRoute(
                onBackPressed = onBackPressed,
                onExaminationCardClicked = onExaminationCardClicked,
                onNavigateToEditExaminations = onNavigateToEditExaminations
            )
        }

        else -> {
        }
    }

    // Loading falls into the empty else branch above, so the when draws nothing for it, and this
    // separate check adds the progress indicator. Any data state other than the three named here
    // renders nothing at all.
    if (overViewDataState is OnboardingDataState.Loading) {
        ShowProgressWithText()
    }
}
/**
 * Builds a pager with one card per action. The page count lambda reads the size of listOfActions,
 * so an empty list yields zero pages.
 */
@Composable
fun ActionCards(vorsorgeOnboardingUIState: VorsorgeOnboardingUIState){
    val pagerState = rememberPagerState{
        vorsorgeOnboardingUIState.listOfActions.size
    }

    // Each action becomes its own composable lambda, in list order, so page i shows
    // listOfActions[i]. Test tags are built from the action title, which means two actions with
    // the same title get the same tags.
    val pageList = vorsorgeOnboardingUIState.listOfActions.map { action ->
        @Composable {
            Column(
                modifier = Modifier
                    .padding(
                        top = OCTheme.dimens.paddingVertical,
                        bottom = OCTheme.dimens.paddingBottom,
                        start = OCTheme.dimens.paddingHorizontal,
                        end = OCTheme.dimens.paddingHorizontal
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image request's memory cache key is built from the title and the image URL
                // together. The default avatar is set both on the request and as AsyncImage
                // painters, so it shows while the image loads and whenever loading fails.
                OCOnboardingCardView(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("VorsorgekompassOnboardingCard${action.title}"),
                    title = action.title,
                    description = action.description,
                    imageComposable = {
                        AsyncImage(
                            modifier = Modifier
                                .fillMaxSize()
                                .testTag("VorsorgekompassOnboardingCardImage${action.title}"),
                            model = ImageRequest
                                .Builder(LocalContext.current)
                                .data(action.imageUrl)
                                .memoryCacheKey(CacheImage.buildKey(action.title, action.imageUrl))
                                .placeholder(R.drawable.default_avatar)
                                .error(R.drawable.default_avatar)
                                .build(),
                            contentDescription = null,
                            placeholder =
                                painterResource(
                                    R.drawable.default_avatar
                                ),
                            error = painterResource(R.drawable.default_avatar),
                            contentScale = ContentScale.FillHeight
                        )
                    }
                )
                }
            }
        }

    // The pager state and the page list both come from listOfActions, so the indicator's page
    // count and the number of page lambdas always match.
    OCPageIndicator(pageState = pagerState, pages = pageList)
}

/**
 * Section on a surface-coloured background. It holds a heading, one list item per functionality,
 * and a full-width button that runs the same handler as the top button.
 */
@Composable
fun HowItWorksComponents(
    vorsorgeOnboardingUIState: VorsorgeOnboardingUIState,
    uiState: UiState,
    onBoardingButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = OCTheme.colors.surface, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ocTextFromString(
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.paddingHorizontal,
                    end = OCTheme.dimens.paddingHorizontal,
                    top = OCTheme.dimens.paddingTop,
                    bottom = OCTheme.dimens.paddingBottom
                )
                .testTag("VorsorgekompassFooterTitle"),
            text = vorsorgeOnboardingUIState.howItWorksTitle,
            color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.subtitle,
            isHeading = true
        )

        // The default options, each padded on its own
        val itemModifier = Modifier
            .padding(
                start = OCTheme.dimens.paddingHorizontal,
                end = OCTheme.dimens.paddingHorizontal,
                top = OCTheme.dimens.paddingVertical,
                bottom = OCTheme.dimens.paddingVertical
            )
        // clearAndSetSemantics replaces each item's merged semantics with only a shared test tag
        // and the title as content description. Tests can then find every item by one tag, and
        // accessibility services read the title.
        vorsorgeOnboardingUIState.listOfFunctionalities.forEach { functionality ->
            OCListItem(
                modifier = itemModifier
                    .clearAndSetSemantics {
                        testTag = "VorsorgekompassFooterListItem"
                        contentDescription = functionality.title
                    },
                text = functionality.title,
                textColor = OCTheme.colors.textPrimary,
                leadIcon = functionality.leadIcon,
                leadPosition = OCListItemPosition.Top
            )
        }
        // The label depends on uiState.isLoggedIn, using the same rule as the top button in
        // OnboardingScreen, so both buttons show the same text. Unlike the top button, this one
        // has no test tag.
        val buttonText = if (uiState.isLoggedIn) {
            vorsorgeOnboardingUIState.screeningcompassButtonlLoggedinlabel
        } else {
            vorsorgeOnboardingUIState.screeningcompassButtonNotloggedinlabel
        }
        OCButton(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = OCTheme.dimens.paddingHorizontal,
                    vertical = OCTheme.dimens.paddingVertical
                ),
            type = Primary,
            text = buttonText,
            enabled = true,
            onClick = { onBoardingButtonClick() }
        )
    }
}

/**
 * Scrollable onboarding body. It shows the header, the description, the primary button, the
 * action-card pager and the how-it-works section, in that order, all in one scroll state.
 */
@Composable
private fun OnboardingScreen(
    vorsorgeOnboardingUIState: VorsorgeOnboardingUIState,
    uiState: UiState,
    onBoardingButtonClick: () -> Unit
) {
    val scrollState = rememberScrollState()

    OCScrollableColumn(
        modifier = Modifier,
        scrollState = scrollState
    ) {

        // Header
        OCTitle(
            modifier = Modifier.padding(
                horizontal = OCTheme.dimens.paddingHorizontal,
                vertical = OCTheme.dimens.paddingVertical
            ).testTag("VorsorgekompassTitle"),
            text = vorsorgeOnboardingUIState.title,
            fontWeight = FontWeight.Bold,
            style = OCTheme.typography.headline.copy(
                fontWeight = FontWeight.Bold
            )
        )

        // Description
        ocTextFromString(
            modifier = Modifier
                .padding(
                    horizontal = OCTheme.dimens.paddingHorizontal,
                    vertical = OCTheme.dimens.paddingVertical
                )
                .testTag("VorsorgekompassDescription"),
            text = vorsorgeOnboardingUIState.description,
            color = OCTheme.colors.textSecondary,
            style = OCTheme.typography.body
        )

        // The label switches between the logged-in and not-logged-in labels on uiState.isLoggedIn.
        // Only the text changes; the click handler is the same either way.
        val buttonText = if (uiState.isLoggedIn) {
            vorsorgeOnboardingUIState.screeningcompassButtonlLoggedinlabel
        } else {
            vorsorgeOnboardingUIState.screeningcompassButtonNotloggedinlabel
        }

        OCButton(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = OCTheme.dimens.paddingHorizontal,
                    vertical = OCTheme.dimens.paddingVertical
                )
                .testTag("VorsorgekompassButton"),
            type = Primary,
            text = buttonText,
            enabled = true,
            onClick = { onBoardingButtonClick() }
        )

        // The pager sits inside the scrollable column. It takes only the UI state, because the
        // cards have no click handling.
        ActionCards(vorsorgeOnboardingUIState)

        // The button handler is passed down again, so a tap on either button reaches the same
        // onBoardingButtonClick.
        HowItWorksComponents(
            vorsorgeOnboardingUIState =
                vorsorgeOnboardingUIState,
            uiState = uiState,
            onBoardingButtonClick =
                onBoardingButtonClick
        )
    }
}

@Composable
private fun Loading() {
    // Shows the shared progress indicator with text.
    ShowProgressWithText()
}

/**
 * Preview pinned to ShowOnboarding with the default UiState and the preview data, so only the
 * onboarding branch renders, with the not-logged-in button label if isLoggedIn defaults to false.
 * All callbacks are no-ops.
 */
@Preview
@Composable
private fun PreviewVorsorgekompassOnboarding() {
    VorsorgekompassOnboardingScreen(
        onBackPressed = {},
        vorsorgeOnboardingUIState = VorsorgeOnboardingParameterData.previewState,
        uiState = UiState(),
        overViewDataState = OnboardingDataState.ShowOnboarding,
        onBoardingButtonClick = {},
        onExaminationCardClicked = {},
        onNavigateToEditExaminations = {}
    )
}
