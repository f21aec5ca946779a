/*
 * Renders a scrollable support-call screen from the view model's `uiState` flow. The sections are
 * a title, an HTML description, an info card, a call button, an accordion, a pager of cards, and a
 * "how it works" block ending in a second call button. `ClariMedisScreen` collects the flow and
 * hands the current state snapshot to the three section composables below it, so any new emission
 * re-renders them. Tracking goes through `model::trackEvent`, passed on as a four-argument
 * callback. Both call buttons first record an event and then dial `supportPhoneNumber` through the
 * theme's external link navigator.
 */
package de.ey.clarimedis.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.pager.rememberPagerState
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.clarimedis.viewmodel.ClarimedisUIState
import de.ey.clarimedis.viewmodel.ClarimedisViewModel
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition
import de.ey.opencontract.uicomponents.onboardingcardview.OCOnboardingCardView
import de.ey.opencontract.uicomponents.pageindicator.OCPageIndicator
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle

/* 
    * ClarimedisHomePage
    * This file contains all the components required for displaying the Clarimedis Home Page.

*/

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
internal fun ClariMedisScreen(
    model: ClarimedisViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
) {
    // Remembered so the scroll position survives recompositions caused by new state emissions; it
    // is handed to `OCScrollableColumn`, which owns the actual scrolling.
    val scrollState = rememberScrollState()
    val dimens = OCTheme.dimens
    // `collectAsState` turns the flow into a Compose `State`; every `uiState.value` read inside
    // the scaffold content subscribes that scope, so a new emission from the view model recomposes
    // the whole page.
    val uiState = model.uiState.collectAsState()

    // Shared padding chain, used here only by the info card; appending `testTag` returns a new
    // `Modifier`, so this base value stays unchanged for any later reuse.
    val modifier: Modifier = Modifier.padding(horizontal = dimens.screenPadding, vertical = dimens.itemPadding)
    // tracking Event Method from Viewmodel
    val reportButtonClicked = model::trackEvent

    // Navigator instance
    val navigator = OCTheme.integrations.getExternalLinkNavigator()

    // The content lambda ignores the padding value the scaffold supplies, which is the case the
    // `SuppressLint` annotation on this function silences; the title is an empty string, and the
    // visible heading comes from `OCTitle` below.
    OCScaffoldWithTitle(
        title = "",
        true,
        null,
        onBackPressed = onBackPressed,
    ) { _ ->
        OCScrollableColumn(modifier = Modifier, scrollState = scrollState) {
            // Bold is applied twice, through the `fontWeight` parameter and through the copied
            // style, so both routes agree on the weight.
            OCTitle(
                text = uiState.value.title,
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.screenPadding,
                        top = OCTheme.dimens.screenPadding,
                        end = OCTheme.dimens.screenPadding,
                        bottom = OCTheme.dimens.itemPadding
                    )
                    .testTag("ClarimedisTitle"),
                fontWeight = FontWeight.Bold,
                style = OCTheme.typography.title.copy(fontWeight = FontWeight.Bold)
            )
            // The description is parsed as HTML, so markup inside the state string becomes
            // formatting; only the line height is overridden, to 21.6sp, on top of the theme text
            // style.
            ocTextFromString(
                text = uiState.value.description,
                isHtml = true,
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.screenPadding,
                        end = OCTheme.dimens.screenPadding
                    )
                    .testTag("ClarimedisDescription"),
                color = OCTheme.colors.text,
                style = OCTheme.typography.text.copy(lineHeight = 21.6.sp)
            )
            // `takeIf` turns an empty `kvnr` into null, so the card gets no subtitle at all
            // instead of a blank one; for example "" gives null, and "A123" is passed through
            // unchanged.
            OCInformationCardView(
                modifier = modifier.testTag("ClarimedisInfoText"),
                description = uiState.value.infoCardText,
                subtitle = uiState.value.kvnr.takeIf { it.isNotEmpty() }
            )
            // The event is recorded before dialing, under the same event name the footer button
            // uses; this button passes a page-event label as the fourth argument, while the footer
            // passes null.
            OCButton(
                onClick = {
                    // tracking
                    model.trackEvent(
                        "ClarimedisHomePage_CallCounselling_Action",
                        uiState.value.buttonText,
                        "Button/Link",
                        "clarimedisCall | pageEvent"
                    )
                    // calling Support
                    navigator.dialNumber(uiState.value.supportPhoneNumber)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = OCTheme.dimens.screenPadding,
                        top = OCTheme.dimens.buttonPadding,
                        end = OCTheme.dimens.screenPadding,
                        bottom = OCTheme.dimens.screenPadding
                    )
                    .testTag("ClarimedisButton"),
                type = Primary,
                text = uiState.value.buttonText,
                enabled = true
            )
            // Each section receives the state snapshot read here rather than the view model, so
            // this scope is the one that recomposes when the state changes.
            Accordion(uiState.value, reportButtonClicked)
            ActionCards(uiState.value)

            HowItWorksComponents(uiState.value,navigator, reportButtonClicked)


        }
    }
}

/*
    * Accordion Component showing the accordion items of the UI state

*/

@Composable
fun Accordion(
    state: ClarimedisUIState,
    reportButtonClicked: (String, String, String, String?) -> Unit
) {
    // Builds one enabled accordion panel per item model, keeping list order; that order is what
    // lets the toggle callback below map a panel index back to its model.
    val accordionDetails = state.listOfAccordionItemModels.map {
        OCAccordionDetails(
            accordionState = OCAccordionState.Enabled,
            title = it.title,
            content = OCContentType.ContainerView(
                isDividerEnabled = true,
                containerView = {
                    ocTextFromString(
                        text = it.content,
                        isHtml = true,
                        modifier = Modifier
                            .padding(
                                start = OCTheme.dimens.sectionPadding,
                                top = OCTheme.dimens.itemPadding,
                                end = OCTheme.dimens.sectionPadding,
                                bottom =  OCTheme.dimens.itemPadding
                            )
                            .testTag("ClarimedisAccordionText"),
                        color = OCTheme.colors.text,
                        style = OCTheme.typography.text
                    )
                }
            )
        )
    }

    // Minimal anonymous style whose only override returns the details list built above; every
    // access yields that same list instance.
    val accordionStyle = object : OCAccordionStyle {
        override val details: List<OCAccordionDetails>
            get() = accordionDetails
    }

    // The toggle index is looked up directly in `listOfAccordionItemModels`, which is valid
    // because the details were produced by `map` in the same order; toggling the third panel
    // reports the title of item 2. The text-button callback does nothing.
    OCAccordion(
        style = accordionStyle,
        onAccordionToggle = { _, index ->    reportButtonClicked(
            "ClarimedisHomePage_Accordion_Action",
            state.listOfAccordionItemModels[index].title,
            "Akkordeon",
            null
        )},
        onClickTextButton = {},
        modifier = Modifier
            .padding(
                start = OCTheme.dimens.screenPadding,
                top = OCTheme.dimens.sectionPadding,
                end = OCTheme.dimens.screenPadding,
                bottom = OCTheme.dimens.sectionPadding
            )
            .testTag("ClarimedisAccordion")
    )
}


/*
    * ActionCards Component used for displaying the action cards of the UI state in a page indicator

*/

@Composable
fun ActionCards(
    state: ClarimedisUIState
){
    // The page count is supplied as a lambda, so the pager reads the current list size lazily; an
    // empty `listOfActions` gives zero pages.
    val pagerState = rememberPagerState(pageCount = { state.listOfActions.size })

    // Wraps each action in its own composable lambda without invoking it, and hands the lambdas to
    // `OCPageIndicator`; their count always equals the pager's page count because both come from
    // `listOfActions`.
    val views = state.listOfActions.map { item ->
        @Composable {
            // Centres each card horizontally inside screen-side padding, with extra space above
            // and below the card.
            Column(
                modifier = Modifier.padding(start = OCTheme.dimens.screenPadding,end = OCTheme.dimens.screenPadding,top = OCTheme.dimens.cardPadding, bottom = OCTheme.dimens.sectionPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Coil loads the image with its memory cache key set to the URL, so cards or
                // recompositions that use the same URL share one cached bitmap; `Crop` fills the
                // full width and trims any overflow.
                OCOnboardingCardView(
                    imageComposable = { AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(item.imageUrl)
                            .memoryCacheKey(item.imageUrl)
                            .build(),
                        contentDescription = "Translated description of what the image contains",
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("ClarimedisOnboardingCardImage"),
                        contentScale = ContentScale.Crop
                    ) },
                    title = item.title,
                    description = item.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("ClarimedisOnboardingCard"),
                )
            }
        }
    }

    // The pager state and the page lambdas are built from the same list, which keeps the indicator
    // dots in step with the pages.
    OCPageIndicator(
        pages = views,
        pageState = pagerState,
        modifier = Modifier.padding(top = OCTheme.dimens.sectionPadding)
    )

}

/*
    * HowItWorksComponents Component contains only the HowItWorks part of the main screen

*/

@Composable
fun HowItWorksComponents(
    state: ClarimedisUIState,
    navigator: ExternalLinkNavigator,
    reportButtonClicked: (String, String, String, String?) -> Unit
){

    // Top padding comes before `background` in the chain, so the surface colour starts below the
    // gap and the gap itself stays uncoloured.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = OCTheme.dimens.screenPadding)
            .background(
                OCTheme.colors.surface,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The section title is parsed as HTML like the other texts and is flagged as a heading, in
        // the highlight colour.
        ocTextFromString(
            text =  state.howItWorksTitle,
            isHtml = true,
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.screenPadding,
                    end = OCTheme.dimens.screenPadding,
                    top = OCTheme.dimens.blockPadding,
                    bottom = OCTheme.dimens.itemPadding
                )
                .testTag("ClarimedisFooterTitle"),
            color = OCTheme.colors.highlight,
            style = OCTheme.typography.heading,
            isHeading = true
        )
        // One padding chain is shared by every list item; each item appends the same test tag, so
        // tests see several nodes carrying that tag.
        val modifier = Modifier.padding(
            start = OCTheme.dimens.screenPadding,
            top = OCTheme.dimens.itemPadding,
            end = OCTheme.dimens.screenPadding,
            bottom = OCTheme.dimens.itemPadding
        )
        // Emits one top-aligned list item per functionality, in list order; an empty list leaves
        // only the heading and the button.
        state.listOfFunctionalities.forEach {
            OCListItem(
                text = it.title,
                leadPosition = OCListItemPosition.Top,
                modifier = modifier.testTag("ClarimedisFooterListItem"),
                leadIcon = it.leadIcon
            )
        }

        // Repeats the top button's behaviour from the passed-in snapshot: it tracks the same event
        // name with a null fourth argument, then dials the same support number.
        OCButton(
            onClick = {    reportButtonClicked(
                "ClarimedisHomePage_CallCounselling_Action",
                state.buttonText,
                "Button/Link",
                null
            )
            navigator.dialNumber(state.supportPhoneNumber)},
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = OCTheme.dimens.screenPadding,
                    vertical = OCTheme.dimens.blockPadding
                )
                .testTag("ClarimedisFooterButton"),
            type = Primary,
            text =  state.buttonText,
            enabled = true
        )

    }
}
