/*
 * Renders the dashboard's activity section as a titled column whose body depends on the
 * activity-history state: an empty-state card with an illustration and an action button, nothing
 * while loading, or one card per past activity followed by a "more" text button. The section title
 * and bottom text are composed in every state. All texts, icon URLs and tracking labels come from
 * MotivationDashboardUiConfig. Each tap is first reported to the optional trackAction callback and
 * then forwarded to navigateToDetails or onMoreClick. Images load through Coil, and each image URL
 * also serves as its disk cache key.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.activitycard.OCActivityCard
import de.ey.opencontract.uicomponents.activitycard.OCActivityCardConfig
import de.ey.opencontract.uicomponents.activitycard.OCActivityCardErrorStateModel
import de.ey.opencontract.uicomponents.activitycard.OCActivityCardType
import de.ey.opencontract.uicomponents.activitycard.OCActivityCardViewModel
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.quadetia.pro.motivation.R
import de.quadetia.pro.motivation.ui.dashboard.model.ActivityHistoryState
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardUiConfig

/**
 * Stateless entry point: the caller owns the history state and all callbacks. When onMoreClick or
 * trackAction is left null, the matching step of a tap is skipped and the rest still runs.
 */
@Composable
fun MotivationActivityCardsView(
    uiConfig: MotivationDashboardUiConfig,
    motivationActivityUiState: ActivityHistoryState,
    navigateToDetails: (String, Boolean) -> Unit,
    onMoreClick: (() -> Unit)? = null,
    trackAction: ((trackingName: String, label: String, type: String) -> Unit)? = null
) {
    // Section padding is applied only above and below; no horizontal padding is added at this
    // level.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = OCTheme.dimens.sectionPadding,
                bottom = OCTheme.dimens.sectionPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Local alias for the activity-card part of the config, read for the title, the
        // empty-state texts and the bottom text.
        val activityCard = uiConfig.activityCard
        ocTextFromString(
            text = activityCard.title,
            style = OCTheme.typography.sectionTitle,
            color = OCTheme.colors.textPrimary,
            modifier = Modifier
                .testTag("MotivationActivityCardTitleText")
                .padding(bottom = OCTheme.dimens.titleSpacing)
        )
        // Empty and Loading are matched by equality and Success by type check; any other state
        // matches no branch, so only the title and bottom text appear.
        if (motivationActivityUiState == ActivityHistoryState.Empty) {
            // The empty state reuses the ErrorState card type, and the trailing lambda below is
            // the handler for its button.
            OCActivityCard(
                config = OCActivityCardConfig(
                    type = OCActivityCardType.ErrorState,
                    model = OCActivityCardErrorStateModel(
                        title = activityCard.emptyViewTitle,
                        description = activityCard.emptyViewDescription,
                        buttonText = activityCard.emptyViewButtonTitle
                    )
                ),
                errorContent = {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(uiConfig.activityCard.emptyViewImage)
                            .diskCacheKey(uiConfig.activityCard.emptyViewImage)
                            .build(),
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.size(OCTheme.dimens.illustrationSize)
                    )
                },
                modifier = Modifier
                    .background(
                        color = Color.White,
                        shape = RectangleShape
                    )
                    .testTag("MotivationActivityCardErrorState"),
            ) {
                // Tracking runs before the click callback, labelled with the same empty-view
                // button title the card displays.
                trackAction?.invoke(
                    "MotivationDashboard_ActivityCard_ViewAllActivities_Action",
                    uiConfig.activityCard.emptyViewButtonTitle,
                    "Button/Link"
                )
                // With onMoreClick null, the button tap is only tracked.
                onMoreClick?.invoke()
            }
            // Leaves the same gap before the bottom text that each card in the success list leaves
            // after itself.
            Spacer(modifier = Modifier.height(OCTheme.dimens.itemSpacing))
        } else if (motivationActivityUiState == ActivityHistoryState.Loading) {
            // Nothing is shown while the history is loading
        } else if (motivationActivityUiState is ActivityHistoryState.Success) {
            // Arguments are positional, so their order must match HistoryActivityCardList's
            // parameters: config, state, trackAction, navigateToDetails, onMoreClick.
            HistoryActivityCardList(
                uiConfig,
                motivationActivityUiState,
                trackAction,
                navigateToDetails,
                onMoreClick
            )
        }
        // Placed after the state branches, so it sits below whichever content was rendered.
        ocTextFromString(
            text = activityCard.bottomText,
            style = OCTheme.typography.bodyDescription,
            modifier = Modifier.testTag("MotivationActivityCardBottomDescription"),
            textAlign = TextAlign.Start,
            color = OCTheme.colors.textPrimary
        )
    }
}

/**
 * Emits one tappable card per grouped history entry, then a button that leads to more activities.
 */
@Composable
fun HistoryActivityCardList(
    config: MotivationDashboardUiConfig,
    success: ActivityHistoryState.Success,
    trackAction: ((trackingName: String, label: String, type: String) -> Unit)?,
    navigateToDetails: (String, Boolean) -> Unit,
    onMoreClick: (() -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null or empty grouped list produces no cards, but the "more" button below is still
        // shown.
        success.motivationHistoryModel.motivationGroupedHisDetails?.forEach { motivationHistoryDetail ->
            val iconUrl = if (motivationHistoryDetail.unitLabel == "Stockwerke") {
                // Chosen only when unitLabel equals "Stockwerke" exactly, since the comparison is
                // case-sensitive; every other label, null included, takes minutesIcon.
                config.activityCard.stepsCountIcon
            } else {
                config.activityCard.minutesIcon
            }
            // A null title becomes an empty string. stepText joins count and label with a space,
            // so a count of 12 with label "Stockwerke" reads "12 Stockwerke". The calorie text
            // borrows its unit from the week-goal card config. Both icons are tinted with theme
            // colors and scaled to fill the fixed icon size by height.
            OCActivityCard(
                OCActivityCardConfig(
                    type = OCActivityCardType.ActivityCard,
                    model = OCActivityCardViewModel(
                        title = motivationHistoryDetail.title ?: "",
                        stepText = "${motivationHistoryDetail.totalUnitCount} ${motivationHistoryDetail.unitLabel}",
                        calorieText = "${motivationHistoryDetail.motivationTotalCalorie} ${config.weekGoalCard.calorieUnit}"
                    )
                ),
                stepContent = {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(iconUrl)
                            .diskCacheKey(iconUrl)
                            .build(),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(OCTheme.colors.activityIconTint),
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.size(OCTheme.dimens.iconSize)
                    )
                },
                calorieContent = {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(config.activityCard.calorieIcon)
                            .diskCacheKey(config.activityCard.calorieIcon)
                            .build(),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(OCTheme.colors.calorieIconTint),
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.size(OCTheme.dimens.iconSize)
                    )
                },
                modifier = Modifier.testTag("MotivationActivityCard")
            ) {
                // Tracking precedes navigation; the label is the entry title, or an empty string
                // when the title is null.
                trackAction?.invoke(
                    "MotivationDashboard_ActivityCard_Tap_Action",
                    motivationHistoryDetail.title ?: "",
                    "Button/Link"
                )
                // The id is passed as a string, and a null isKomoot is treated as false.
                navigateToDetails(
                    motivationHistoryDetail.motivationId.toString(),
                    motivationHistoryDetail.isKomoot ?: false
                )
            }
            // A spacer follows every card, the last one included, so the button's own top padding
            // adds to this gap.
            Spacer(modifier = Modifier.height(OCTheme.dimens.itemSpacing))
        }
        // Shown for every Success state regardless of card count. Like the empty-state button, it
        // tracks first, using buttonTitle as the label, and then calls onMoreClick if one is set.
        OCTextButton(
            onClick = {
                trackAction?.invoke(
                    "MotivationDashboard_MoreActivities_Action",
                    config.activityCard.buttonTitle,
                    "Button/Link"
                )
                onMoreClick?.invoke()
            },
            modifier = Modifier
                .padding(top = OCTheme.dimens.itemSpacing)
                .align(Alignment.CenterHorizontally)
                .testTag("MotivationDiscoverMoreActivityButton"),
            title = config.activityCard.buttonTitle,
            trailingIcon = R.drawable.oc_icon_arrow_right
        )
        // Closing gap sized with the icon-size dimension, separating the button from the parent's
        // bottom text.
        Spacer(modifier = Modifier.height(OCTheme.dimens.iconSize))
    }
}
