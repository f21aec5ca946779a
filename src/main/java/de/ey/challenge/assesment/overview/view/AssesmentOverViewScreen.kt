/*
 * Renders the sports assessment overview screen and connects it to its view model.
 * AssessmentOverviewScreenRoot takes the UI texts and assessment data from the Hilt-provided view
 * model. It passes them, with a tracking lambda, to the stateless AssessmentOverViewScreen. That
 * screen stacks a title, a description, an info card, a goal heading, a goal card and a next
 * button in one scrollable column. Pressing the button first reports an analytics action and then
 * hands the assessment data to the caller's onAssessmentClick.
 */
package de.ey.challenge.assesment.overview.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.challenge.R
import de.ey.challenge.assesment.assessment.model.SportsAssessmentData
import de.ey.challenge.assesment.overview.model.AssessmentOverViewUiConfig
import de.ey.challenge.assesment.overview.viewmodel.AssessmentOverViewModel
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.healthgoalcard.Inactive
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardConfiguration
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCard
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundRed
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * Stateless so that it can be driven from previews or tests; the opt-in is required for the
 * experimental testTagsAsResourceId semantics used below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AssessmentOverViewScreen(
    uiConfig: AssessmentOverViewUiConfig,
    assessmentData: SportsAssessmentData,
    onAssessmentClick: (SportsAssessmentData) -> Unit,
    onBackPressed: () -> Unit,
    trackAction: (
        displayType: String,
        contentType: String,
        contentTypeValue: String
    ) -> Unit
) {
    // The title is empty and the actions slot is an empty lambda; the back arrow calls
    // onBackPressed.
    OCScaffoldWithTitle(
        "",
        true,
        onBackPressed = { onBackPressed() },
        actions = {}
    ) {
        // Remembered so the scroll position survives recomposition of the scaffold content.
        val scrollState = rememberScrollState()
        // testTagsAsResourceId makes the testTag values below visible to UI automation as resource
        // ids for every child of this column.
        OCScrollableColumn(
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.contentSpacing)
                .semantics { testTagsAsResourceId = true },
            scrollState = scrollState
        ) {
            // Long titles are cut to two lines with an ellipsis instead of pushing the rest of the
            // column down.
            OCTitle(
                text = uiConfig.title,
                modifier = Modifier.padding(bottom = OCTheme.dimens.titleSpacing)
                    .testTag("AssessmentOverviewTitle"),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = OCTheme.typography.headline
                    .copy(color = OCTheme.colors.textPrimary)
            )
            ocTextFromString(
                text = uiConfig.description,
                modifier = Modifier.padding(bottom = OCTheme.dimens.contentSpacing)
                    .testTag("AssessmentOverviewDescription"),
                textAlign = TextAlign.Start,
                style = OCTheme.typography.body
                    .copy(color = OCTheme.colors.textSecondary)
            )
            // The info card always uses the red info background, whatever text the config
            // supplies.
            OCInformationCardView(
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.contentSpacing)
                    .testTag("AssessmentOverviewInfoCard"),
                title = uiConfig.infoCardTitle,
                description = uiConfig.infoCardDescription,
                backgroundColor = CardInfoCardBackgroundRed
            )
            OCTitle(
                text = uiConfig.selectedGoalHeading,
                modifier = Modifier.padding(bottom = OCTheme.dimens.contentSpacing)
                    .testTag("AssessmentOverviewGoalTitle"),
                textAlign = TextAlign.Start,
                style = OCTheme.typography.title
                    .copy(color = OCTheme.colors.textPrimary)
            )
            // The card is always shown in the Inactive state, and its click handler does nothing,
            // so only the button below moves the flow forward.
            OCHealthGoalCard(
                title = assessmentData.goalTitle,
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.contentSpacing)
                    .testTag("AssessmentOverviewGoalCard"),
                headerImage = {
                    val imageModifier = Modifier
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(topStart = OCTheme.dimens.cornerRadius, topEnd = OCTheme.dimens.cornerRadius)
                        )
                        .graphicsLayer {clip = true}
                        .testTag("ImageGoalStateHeaderImage")
                    val headerImageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(assessmentData.imageUrl)
                        .memoryCacheKey(CacheImage.buildKey(assessmentData.id, assessmentData.goalTitle))
                        .diskCacheKey(
                            CacheImage.buildKey(
                                assessmentData.id,
                                assessmentData.goalTitle
                            )
                        )
                        .placeholder(R.drawable.placeholder)
                        .build()
                    AsyncImage(
                        model = headerImageRequest,
                        modifier = imageModifier,
                        contentScale = ContentScale.Crop,
                        contentDescription = null
                    )
                },
                healthGoalCardState = Inactive,
                configuration = OCHealthGoalCardConfiguration(
                    assessmentData.shortDescription,
                    assessmentData.pill1?.title ?: "",
                    assessmentData.pill2?.title ?: "",
                    {
                        // If pill1 is null, the left pill has an empty title and falls back to the
                        // backpack drawable. The pill2 icon slot is left empty.
                        Image(
                            painter = painterResource(
                                id = assessmentData.pill1?.icon ?: R.drawable.backpack
                            ),
                            contentDescription = "Left Pill Icon"
                        )
                    },
                    {},
                    "",
                    1.0f,
                    0.0f,
                    10,
                    ""
                ),
                onCardClick = {}
            )
            // trackAction runs before onAssessmentClick, so the action is recorded before the
            // caller reacts, for example by navigating away.
            OCButton(
                onClick = {
                    trackAction("Challenge_SportInitialAssessment_Next_Button_Action",
                        "Button/Link",
                        uiConfig.nextStepButtonTitle)
                    onAssessmentClick(assessmentData)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("AssessmentOverviewButton")
                    .padding(bottom = OCTheme.dimens.contentSpacing),
                text = uiConfig.nextStepButtonTitle,
            )
        }
    }
}

/**
 * Entry point for navigation: binds the Hilt view model and forwards back and assessment-click
 * callbacks unchanged. Only the tracking lambda adds behaviour here.
 */
@Composable
fun AssessmentOverviewScreenRoot(
    onBackPressed: () -> Unit,
    onAssessmentClick: (SportsAssessmentData) -> Unit,
    viewModel: AssessmentOverViewModel = hiltViewModel()
) {
    // Read once for this composition and used both as the goal card source and as the value handed
    // back through onAssessmentClick.
    val assessmentData = viewModel.assessmentData
    // Each tracked action becomes an AnalyticsEventData under the fixed event name
    // "Challenge_InitialAssessment" and is sent as a track event through the view model's
    // analytics manager.
    AssessmentOverViewScreen(
        uiConfig = viewModel.initialInfoUiConfig,
        assessmentData = assessmentData,
        onAssessmentClick = onAssessmentClick,
        onBackPressed = onBackPressed,
        trackAction = { displayType, contentType, contentTypeValue ->
            viewModel.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    AnalyticsEventData(
                        "Challenge_InitialAssessment",
                        displayType,
                        "de.example.pro.challenge",
                        contentTypeValue,
                        displayType = contentType
                    )
                )
            )
        })
}
