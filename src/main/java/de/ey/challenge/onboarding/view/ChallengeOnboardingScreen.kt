/*
 * Renders the sport challenge onboarding screen from one ChallengeOnboarding config: a title, an
 * intro text, a primary button, a pager of cards, and a "how it works" footer with check-marked
 * list items and a second button. ChallengeOnboardingScreenRoute connects the screen to
 * ChallengeOnboardingViewModel. Both buttons end in saveOnBoardingStatus, but only the top one
 * reports a tracking action first. The route watches the view model's navigationEvents and hands
 * GoalListingTypes.Sports to onOnBoardingFinish when OnOnBoardingFinish arrives. The screen itself
 * holds only remembered scroll and pager state, so the preview can drive it with sample data and
 * no-op lambdas.
 */
package de.ey.challenge.onboarding.view

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.challenge.R
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.onboarding.model.ChallengeOnboarding
import de.ey.challenge.onboarding.model.OnboardingCardModel
import de.ey.challenge.onboarding.viewmodel.ChallengeOnboardingViewModel
import de.ey.challenge.onboarding.viewmodel.OnOnBoardingFinish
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
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * Stateless screen whose only outward effects are the three callbacks, so it can be previewed or
 * tested without a view model.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ChallengeOnboardingScreen(
    challengeOnboardingUiConfig: ChallengeOnboarding,
    onBackPressed: () -> Unit,
    saveOnBoardingStatus: () -> Unit,
    trackAction: (String, String, String) -> Unit,
) {

    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    // The scaffold's back action uses the same callback that the route also registers with
    // BackHandler, so the toolbar and system back behave alike.
    OCScaffoldWithTitle(
        "",
        true,
        null,
        onBackPressed = onBackPressed,
    ) {

        OCScrollableColumn(
            modifier = Modifier,
            scrollState = scrollState,
        ) {
            // Bold is set both through fontWeight and through the copied title style, so the
            // heading stays bold whichever of the two OCTitle applies.
            OCTitle(
                challengeOnboardingUiConfig.onboardingTitle,
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.horizontalPadding,
                        vertical = OCTheme.dimens.verticalPadding,
                    )
                    .testTag("ChallengeOnboardingTitle"),
                fontWeight = FontWeight.Bold,
                style = OCTheme.typography.title.copy(
                    fontWeight = FontWeight.Bold,
                ),
            )

            // Fixed 21.6sp line height overrides the theme body style for this paragraph only.
            OCText(
                challengeOnboardingUiConfig.introductionText,
                style = OCTheme.typography.body.copy(
                    lineHeight = 21.6.sp,
                ),
                color = OCTheme.colors.textSecondary,
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.horizontalPadding,
                        vertical = OCTheme.dimens.verticalPadding,
                    )
                    .testTag("ChallengeOnboardingDescription"),
            )

            // Tracking runs before saving, so the action is reported even if the save leads to
            // leaving the screen; the arguments are the action name, the element type and the
            // visible button label.
            OCButton(
                text = challengeOnboardingUiConfig.sportButtonTitle,
                onClick = {
                    trackAction(
                        "ChallengeSport_Onboarding_DiscoverButton_Action",
                        "Button/Link",
                        challengeOnboardingUiConfig.sportButtonTitle,
                    )

                    saveOnBoardingStatus()
                },
                type = Primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        horizontal = OCTheme.dimens.horizontalPadding,
                        vertical = OCTheme.dimens.verticalPadding,
                    )
                    .testTag("ChallengeOnboardingButton"),
                enabled = true,
            )

            ActionCards(challengeOnboardingUiConfig)

            // The footer's onBackPressed parameter receives saveOnBoardingStatus, so the footer
            // button saves the onboarding status rather than going back.
            HowItWorksComponents(
                onboarding = challengeOnboardingUiConfig,
                onBackPressed = saveOnBoardingStatus,
            )
        }
    }
}


/**
 * Entry point that supplies the Hilt view model by default; tests can pass their own model.
 */
@Composable
internal fun ChallengeOnboardingScreenRoute(
    model: ChallengeOnboardingViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    onOnBoardingFinish: (GoalListingTypes) -> Unit,
) {

    val events = model.navigationEvents
    // Events are consumed once each; anything other than OnOnBoardingFinish falls into the else
    // branch and is ignored.
    events.observeAsEvents {
        when (it) {
            OnOnBoardingFinish -> {
                // The goal type is fixed to Sports here; the config does not choose it.
                onOnBoardingFinish(GoalListingTypes.Sports)
            }

            else -> {
                // Unsupported events.
            }
        }
    }

    // Intercepts system back while this composable is shown and forwards it to the same callback
    // as the scaffold.
    BackHandler(onBack = onBackPressed)

    // Method references hand the view model's functions straight to the screen, so the click
    // handlers call them directly.
    ChallengeOnboardingScreen(
        challengeOnboardingUiConfig = model.challengeOnboardingPluginConfig,
        onBackPressed = onBackPressed,
        saveOnBoardingStatus = model::saveOnBoardingStatus,
        trackAction = model::trackOnboardingPageActions,
    )
}

/**
 * Pager of onboarding cards; an empty onboardingCards list gives zero pages.
 */
@Composable
private fun ActionCards(
    onboarding: ChallengeOnboarding,
) {

    // pageCount is a lambda over the same list that builds the cards, so the pager's page count
    // and the number of card composables stay equal.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { onboarding.onboardingCards.size },
    )

    // Each card model is mapped to a composable lambda, and the list is rebuilt on each
    // recomposition of ActionCards.
    val cards: List<@Composable () -> Unit> =
        onboarding.onboardingCards.map { model: OnboardingCardModel ->

            {
                Column(
                    modifier = Modifier.padding(
                        horizontal = OCTheme.dimens.horizontalPadding,
                        vertical = OCTheme.dimens.verticalPadding,
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // The memory cache key combines the image URL and the card title, so two cards
                    // sharing a URL but with different titles get separate cache entries; the
                    // generic illustration shows until the image loads, and a null
                    // contentDescription makes the image decorative for accessibility.
                    OCOnboardingCardView(
                        title = model.title,
                        description = model.description,
                        imageComposable = {

                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(model.imageURLString)
                                    .memoryCacheKey(CacheImage.buildKey(model.imageURLString, model.title))
                                    .placeholder(R.drawable.generic_illustration_card)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .testTag("ChallengeOnboardingOnboardingCardImage"),
                                contentScale = ContentScale.FillHeight,
                            )
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .testTag("ChallengeOnboardingOnboardingCard"),
                    )
                }
            }
        }

    // The indicator receives both the page composables and the pager state, which share the card
    // list as their source.
    OCPageIndicator(pages = cards, pageState = pagerState)
}


/**
 * Opt-in is needed because testTagsAsResourceId is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun HowItWorksComponents(
    onboarding: ChallengeOnboarding,
    onBackPressed: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                OCTheme.colors.background,
                shape = RectangleShape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // clearAndSetSemantics replaces the semantics from inside OCText with only the values
        // below, so screen readers get exactly one description and heading.
        OCText(
            text = onboarding.bottomViewTitle,
            modifier = Modifier
                .clearAndSetSemantics {
                    // testTagsAsResourceId exposes the test tag as a resource id, so tools that
                    // work from resource ids can find the title.
                    contentDescription = onboarding.bottomViewTitle
                    testTagsAsResourceId = true
                    testTag = "ChallengeOnboardingFooterTitle"
                    heading()
                }
                .padding(
                    start = OCTheme.dimens.horizontalPadding,
                    top = OCTheme.dimens.sectionTopPadding,
                    end = OCTheme.dimens.horizontalPadding,
                    bottom = OCTheme.dimens.sectionBottomPadding,
                ),
            color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.heading,
            isHeading = true,
        )

        // Shared padding of every footer list item
        val itemModifier = Modifier
            .padding(
                start = OCTheme.dimens.horizontalPadding,
                top = OCTheme.dimens.verticalPadding,
                end = OCTheme.dimens.horizontalPadding,
                bottom = OCTheme.dimens.verticalPadding,
            )

        // One list item per string, in list order; duplicate strings each get their own item, and
        // an empty list shows only the title and the button.
        onboarding.bottomViewTexts.forEach { item: String ->
            OCListItem(
                text = item,
                modifier = itemModifier
                    .clearAndSetSemantics {
                        // Tags and description are set inside the semantics block because
                        // clearAndSetSemantics replaces the child semantics with what is declared
                        // here.
                        testTagsAsResourceId = true
                        testTag = "ChallengeOnboardingFooterListItem"
                        contentDescription = item
                    },
                textColor = OCTheme.colors.textPrimary,
                leadPosition = OCListItemPosition.Top,
                leadIcon = R.drawable.ic_baseline_done_24,
            )
        }

        // Its click handler is the saveOnBoardingStatus callback passed in by the screen, with no
        // tracking call.
        OCButton(
            text = onboarding.sportBottomButtonTitle,
            onClick = { onBackPressed() },
            type = Primary,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = OCTheme.dimens.horizontalPadding,
                    vertical = OCTheme.dimens.verticalPadding,
                )
                .clearAndSetSemantics {
                    // The description repeats the visible label, so screen readers announce the
                    // same text that is shown.
                    contentDescription = onboarding.sportBottomButtonTitle
                    testTagsAsResourceId = true
                    testTag = "ChallengeOnboardingFooterButton"
                },
            enabled = true,
        )
    }
}


/**
 * Renders the screen once with the light theme and once with the dark theme from shared sample
 * data.
 */
@PreviewLightDark
@Composable
fun PreviewSportsOnBoarding() {
    // The no-op lambdas mean clicks and back presses have no effect in the preview.
    ChallengeOnboardingScreen(
        ChallengeOnboardingPreviewParameterData.sampleOnboarding,
        { },
        { },
        { _, _, _ -> },
    )
}
