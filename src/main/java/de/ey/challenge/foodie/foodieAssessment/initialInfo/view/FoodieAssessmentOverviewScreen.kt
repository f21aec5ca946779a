/*
 * Shows the introduction screen of the foodie assessment: a title, an info text and an information
 * card in a scrollable column, with a sticky button below that logs an analytics action and then
 * starts the assessment. The screen composable holds no state of its own beyond scroll position;
 * all text comes from the ui config and all effects go through its three callbacks. The route
 * composable takes a Hilt view model, passes its lazyFoodInfo as the config and turns each tracked
 * action into an analytics event. A preview renders the screen with placeholder strings and no-op
 * callbacks.
 */
package de.ey.challenge.foodie.foodieAssessment.initialInfo.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.challenge.foodie.foodieAssessment.initialInfo.model.FoodieAssessmentInitialInfoUiConfig
import de.ey.challenge.foodie.foodieAssessment.initialInfo.viewmodel.FoodieAssessmentOverviewViewModel
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundSand
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * The opt-in is needed for testTagsAsResourceId, which is marked experimental in Compose UI.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FoodieAssessmentOverviewScreen(
    uiConfig: FoodieAssessmentInitialInfoUiConfig,
    onBackPressed: () -> Unit,
    onAssessmentClick: () -> Unit,
    trackAction: (type: String, name: String, value: String) -> Unit,
) {
    // The scaffold gets an empty title, so the screen heading comes only from uiConfig.title
    // inside the column.
    OCScaffold(
        title = "",
        showBackButton = true,
        onBackPressed = { onBackPressed() },
    ) {
        Box {
            // The scroll state is remembered, so the scroll position survives recomposition of
            // this screen.
            val scrollState = rememberScrollState()
            OCScrollableColumn(
                modifier = Modifier
                    .padding(horizontal = OCTheme.dimens.contentSpacing)
                    .padding(bottom = 100.dp)
                    // Expose test tags as resource ids for UI tests
                    .semantics { testTagsAsResourceId = true },
                scrollState = scrollState,
            ) {
                // The test tags here and below are the names UI tests find nodes by, so renaming
                // them breaks those tests.
                OCTitle(
                    text = uiConfig.title,
                    style = OCTheme.typography.headline.copy(
                        color = OCTheme.colors.titleTextColor,
                        fontWeight = FontWeight.Bold,
                    ),
                    modifier = Modifier
                        .padding(bottom = OCTheme.dimens.contentSpacing)
                        .testTag("ChallengeFoodInfoTitle"),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                )
                OCText(
                    text = uiConfig.infoText,
                    style = OCTheme.typography.body.copy(
                        color = OCTheme.colors.bodyTextColor,
                        letterSpacing = OCTheme.dimens.bodyLetterSpacing,
                    ),
                    modifier = Modifier
                        .padding(bottom = OCTheme.dimens.contentSpacing)
                        .testTag("ChallengeFoodInfoDescription"),
                    textAlign = TextAlign.Start,
                )
                OCInformationCardView(
                    modifier = Modifier
                        .padding(bottom = 10.dp)
                        .testTag("ChallengeFoodInfoInfoCardTitle"),
                    title = uiConfig.infocardTitle,
                    description = uiConfig.infocardDescription,
                    backgroundColor = CardInfoCardBackgroundSand,
                )
            }
        }
        // The sticky button sits outside the Box, so it is not part of the scrolling column.
        StickyButton(
            buttonOne = {
                val onClick = remember(trackAction, uiConfig, onAssessmentClick) {
                    {
                        // The click lambda is remembered with trackAction, uiConfig and
                        // onAssessmentClick as keys, so it is rebuilt only when one of them
                        // changes. Tracking runs before onAssessmentClick, so the event is sent
                        // before control passes to the caller. The button label is sent as the
                        // value, so in the preview that value is "Choose preferences".
                        trackAction(
                            "Challenge_FoodieRecipe_Choose_Diet_Action",
                            "Button",
                            uiConfig.choosePrefButton,
                        )
                        onAssessmentClick()
                    }
                }
                OCButton(
                    onClick = onClick,
                    text = uiConfig.choosePrefButton,
                    modifier = Modifier
                        .padding(bottom = OCTheme.dimens.buttonBottomSpacing)
                        .fillMaxWidth()
                        .testTag("ChallengeFoodInfoButtonText"),
                )
            },
        )
    }
}

// region Route
@Composable
fun FoodieAssessmentOverviewScreenRoute(
    viewModel: FoodieAssessmentOverviewViewModel = hiltViewModel(),
    onAssessmentClick: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The trailing lambda is the trackAction argument. It maps each call into AnalyticsEventData
    // with a fixed event name, the given type, a fixed package string, the given value, and the
    // given name as displayType. For example, a button press yields type
    // "Challenge_FoodieRecipe_Choose_Diet_Action", displayType "Button", and the button label as
    // value.
    FoodieAssessmentOverviewScreen(
        viewModel.lazyFoodInfo,
        onAssessmentClick = onAssessmentClick,
        onBackPressed = onBackPressed,
    ) { type, name, value ->
        viewModel.analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    "Challenge_FoodieQuestionnaireInfo",
                    type,
                    "de.example.pro.challenge",
                    value,
                    displayType = name,
                ),
            ),
        )
    }
}

@Preview
@Composable
private fun PreviewFoodInfoScreen() {
    OCTheme {
        // The callbacks are no-ops, so clicks in the preview neither track nor navigate.
        FoodieAssessmentOverviewScreen(
            uiConfig = FoodieAssessmentInitialInfoUiConfig(
                choosePrefButton = "Choose preferences",
                infoText = "Info text",
                infocardDescription = "Info card description",
                infocardTitle = "Info card title",
                title = "Title",
            ),
            onBackPressed = {},
            onAssessmentClick = {},
            trackAction = { _, _, _ -> },
        )
    }
}
