/*
 * Renders the symptom-check start screen from the view model's UI state and turns the view model's
 * events into navigation or a confirmation dialog. SymptomCheckHomePage collects uiState and
 * builds a scrollable column with a title, a description with links, a main button, a carousel of
 * action cards (ActionCards) and a list of how-it-works items (HowItWorksComponents). The main
 * button sends a tracking call and asks the view model to navigate. The view model's events then
 * either call the webview or consent callbacks, or set a saveable flag that composes ShowDialog.
 * The dialog's buttons clear that flag, and only the positive one requests a symptom-check token.
 */
package de.ey.symptomcheck.ui.homepage.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.onboardingcardview.OCOnboardingCardView
import de.ey.opencontract.uicomponents.pageindicator.OCPageIndicator
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.symptomcheck.ui.homepage.viewmodel.SymptomCheckEvents
import de.ey.symptomcheck.ui.homepage.viewmodel.SymptomCheckUiState
import de.ey.symptomcheck.ui.homepage.viewmodel.SymptomCheckViewModel
import timber.log.Timber

/**
 * The scaffold's content lambda takes no padding parameter, so the lint warning about the unused
 * scaffold padding is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
internal fun SymptomCheckHomePage(
    viewModel: SymptomCheckViewModel,
    onBackPressed: () -> Unit,
    onNavigateToWebview: (String) -> Unit,
    onNavigateToConsents: (String) -> Unit,
) {
    // This is remembered outside the column, so the scroll position survives recomposition when
    // uiState changes.
    val scrollState = rememberScrollState()
    // The navigator is read from the theme's integrations and is used only to open links tapped in
    // the description text.
    val externalLinkNavigator: ExternalLinkNavigator = OCTheme.integrations.getExternalLinkNavigator()
    // Every section below reads this snapshot, so each new uiState emission recomposes the whole
    // page.
    val state by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the flag across configuration changes, so a dialog that is open stays
    // open after, for example, a rotation.
    val isDialogShown = rememberSaveable { mutableStateOf(false) }

    // Only the two navigation events leave the page, and each passes its payload straight to the
    // caller's callback. ShowDialog only raises the flag; the dialog itself is composed inside the
    // scaffold further down.
    observeAsEvents(viewModel.events) { event ->
        when (event) {
            is SymptomCheckEvents.NavigateToDocyetWebView -> {
                onNavigateToWebview(event.docyetUrl)
            }
            is SymptomCheckEvents.NavigateToConsent -> {
                onNavigateToConsents(event.pluginId)
            }
            SymptomCheckEvents.ShowDialog -> {
                // This logs the flag before it is set, so it prints false on a first show and true
                // when the event arrives while the dialog is already open.
                Timber.d("******* Is dialog show ${isDialogShown.value}")
                isDialogShown.value = true
            }
        }
    }

    // The back action is wrapped in a new lambda that forwards to onBackPressed.
    OCScaffoldWithTitle(
        title = "",
        true,
        null,
        onBackPressed = { onBackPressed() }
    ) {
        OCScrollableColumn(
            scrollState = scrollState,
        ) {
            OCTitle(
                text = state.title,
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.horizontalMargin,
                        top = OCTheme.dimens.verticalSpacing,
                        end = OCTheme.dimens.horizontalMargin,
                        bottom = OCTheme.dimens.sectionSpacing
                    )
                    .testTag("SCTitle"),
                fontWeight = FontWeight.Bold,
                style = OCTheme.typography.title.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            OCText(
                text = state.description,
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.horizontalMargin,
                        top = OCTheme.dimens.verticalSpacing,
                        end = OCTheme.dimens.horizontalMargin,
                        bottom = OCTheme.dimens.sectionSpacing
                    )
                    .testTag("SCDescription"),
                style = OCTheme.typography.body.copy(
                    lineHeight = 21.6.sp
                ),
                color = OCTheme.colors.textSecondary,
                onLinkClick = { url ->
                    if (url.isNotEmpty()) {
                        // Empty link targets are ignored. A non-empty one is not opened as given;
                        // the formatted link is passed to the external link navigator.
                        val id: String = viewModel.userCommonRepository.formatLink(url)
                        externalLinkNavigator.openUrl(
                            id
                        )
                    }
                }
            )

            // The click sends its tracking call before navigateBasedOnConsent, and it never
            // navigates directly. Any navigation or dialog happens only through the event handler
            // above.
            OCButton(
                text = state.buttonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = OCTheme.dimens.horizontalMargin,
                        top = OCTheme.dimens.horizontalMargin,
                        end = OCTheme.dimens.horizontalMargin,
                        bottom = OCTheme.dimens.sectionSpacing
                    )
                    .testTag("SCButton"),
                type = Primary,
                enabled = true,
                onClick = {
                    viewModel.trackButtonClick(
                        "SymptomCheckHomePage_ShowDOCYETAlert_Action",
                        state.buttonText,
                        null
                    )
                    viewModel.navigateBasedOnConsent()
                }
            )

            // The carousel and the how-it-works section come after the button inside the same
            // scrolling column.
            ActionCards(state)
            HowItWorksComponents(state)
        }
        // The dialog exists only while the flag is true. ShowDialog always passes isVisible =
        // true, so hiding it depends on the dismiss callback resetting this flag, which removes it
        // from composition.
        if (isDialogShown.value) {
            ShowDialog(state, { isDialogShown.value = false }, viewModel)
        }
    }

    // The progress indicator depends only on state.isLoading. It is composed outside the scaffold,
    // and the page content stays composed while it shows.
    if(state.isLoading)
        ShowProgressWithText()
}

@Composable
fun ActionCards(state: SymptomCheckUiState) {
    // The list is rebuilt on every recomposition and always gets exactly one lambda per action.
    // With three actions it holds three pages, matching the pager's pageCount of 3.
    val pageList = mutableListOf<@Composable () -> Unit>()
    // Page count is read lazily from state.listOfActions, so the pager follows the list size. An empty
    // list gives zero pages and an indicator with nothing to show.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = {
            state.listOfActions.size
        }
    )

    state.listOfActions.forEach {
        // Each page lambda captures its own action through it, so page n renders state.listOfActions[n].
        pageList.add {
            // Each card is wrapped in a padded column that is centred horizontally, so every page
            // has the same margins around its card.
            Column(
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.horizontalMargin,
                        top = OCTheme.dimens.verticalSpacing,
                        end = OCTheme.dimens.horizontalMargin,
                        bottom = OCTheme.dimens.sectionSpacing
                    )
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Coil loads the image asynchronously from the action's imageUrl, and Crop scales
                // it to fill the card and trims the overflow. Every image gets the same fixed
                // contentDescription.
                OCOnboardingCardView(
                    title = it.title,
                    description = it.description,
                    imageComposable = {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(it.imageUrl)
                                .build(),
                            contentDescription = "Translated description of what the image contains",
                            modifier = Modifier
                                .fillMaxSize()
                                .testTag("SCOnboardingCardImage"),
                            contentScale = ContentScale.Crop,
                        )
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("SCOnboardingCard")
                )

            }
        }
    }
    // The pages and pagerState are both derived from listOfActions, so the indicator's page
    // lambdas and the pager's count stay equal in size.
    OCPageIndicator(
        modifier = Modifier
            .padding(top = OCTheme.dimens.sectionSpacing),
        pages = pageList,
        pageState = pagerState
    )
}

/**
 * This draws the secondary-background footer: a heading followed by one list item per entry in
 * state.listOfFunctionalities.
 */
@Composable
fun HowItWorksComponents(state: SymptomCheckUiState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                shape = RectangleShape,
                color = OCTheme.colors.backgroundSecondary
            )
            .padding(
                start = OCTheme.dimens.sectionSpacing,
                top = OCTheme.dimens.sectionSpacing,
                end = OCTheme.dimens.sectionSpacing,
                bottom = OCTheme.dimens.verticalSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isHeading marks this text as a heading.
        OCText(
            text = state.howItWorksTitle,
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.horizontalMargin,
                    top = OCTheme.dimens.titleTopSpacing,
                    end = OCTheme.dimens.horizontalMargin,
                    bottom = OCTheme.dimens.sectionSpacing
                )
                .testTag("SCFooterTitle"),
            color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.headline,
            isHeading = true
        )
        // The modifier is built once and reused for every item, so all items share the same
        // padding and the test tag "SCFooterListItem", and tests must tell them apart by position.
        val listItemModifier = Modifier
            .padding(
                start = OCTheme.dimens.horizontalMargin,
                top = OCTheme.dimens.verticalSpacing,
                end = OCTheme.dimens.horizontalMargin,
                bottom = OCTheme.dimens.verticalSpacing
            )
            .testTag("SCFooterListItem")
        // Items appear in list order with their icon at the top. An empty list leaves only the
        // heading.
        state.listOfFunctionalities.forEach { model ->
            OCListItem(
                modifier = listItemModifier,
                text = model.title,
                textColor = OCTheme.colors.textPrimary,
                leadIcon = model.leadIcon,
                leadPosition = OCListItemPosition.Top
            )
        }
    }
}

/**
 * This builds a basic two-button dialog from the navigation texts in the state, and both buttons
 * send a tracking call before closing.
 */
@Composable
internal fun ShowDialog(
    state: SymptomCheckUiState,
    onDismiss: () -> Unit,
    model: SymptomCheckViewModel
) {
    // The dialog is wrapped in OCTheme so that its content uses the app theme.
    OCTheme {
        showDialog(
            isVisible = true,
            dialogType = OCDialogType.Basic,
            contentStyle = OCDialogContentStyle.Content(
                state.navigationDialogTitle,
                state.navigationDialogDescription,
                false
            ),
            list = listOf(
                {
                    // The order is tracking call, the callback that showDialog hands to the
                    // button, onDismiss to clear the page flag, and then the token request. This
                    // is the only button that sends the extra "sycAct | pageEvent" tracking value.
                    OCButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("SCDialogButtonPositive"),
                        text = state.navigationDialogPositiveAction,
                        type = Primary,
                        onClick = {
                            model.trackButtonClick(
                                "SymptomCheckHomePage_DOCYETAlertContinue_Action",
                                state.navigationDialogPositiveAction,
                                "sycAct | pageEvent"
                            )
                            it()
                            onDismiss()
                            model.getSymptomCheckToken()
                        }
                    )
                },
                {

                    // Cancel runs the same tracking, callback and dismiss sequence as the positive
                    // button but never calls getSymptomCheckToken, so no navigation follows.
                    OCButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("SCDialogButtonNegative"),
                        text = state.navigationDialogNegativeAction,
                        type = Secondary,
                        onClick = {
                            model.trackButtonClick(
                                "SymptomCheckHomePage_DOCYETAlertCancel_Action",
                                state.navigationDialogNegativeAction,
                                null
                            )
                            it()
                            onDismiss()
                        }
                    )
                },
            ),
            onDismiss = { onDismiss() }
        )
    }
}
