/*
 * Renders the motivation bookmarks section of the recent page from a bookmark state plus a page
 * config that supplies every label and the bookmark icon URL. MotivationBookMarkSection switches
 * on the state, and only the success case reaches HandleSuccessUIBookmark. That function draws a
 * title, up to three motivation cards, an optional show-more link and a weekly-goal button. Every
 * user action leaves through the passed-in lambdas, so navigation routes are plain strings handed
 * to navigateToPlugin. ShowPill formats the calorie pill shown on each card.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.recents.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.imagecard.OCMotivationCardModel
import de.ey.opencontract.uicomponents.imagecard.motivationcard.OCMotivationCard
import de.ey.opencontract.uicomponents.pill.LightGreenBackground
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.model.DomainMotivationModel
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.MotivationBookmarkListEmpty
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.MotivationBookmarkListLoading
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.MotivationBookmarkListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainMotivationBookmarkState
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.viewmodel.YourDomainRecentPageUiState

/**
 * Public entry point: state decides whether anything is drawn at all, config carries the texts and
 * icon, and the four callbacks are forwarded unchanged to the success UI.
 */
@Composable
fun MotivationBookMarkSection(
    state: YourDomainMotivationBookmarkState,
    config: YourDomainRecentPageUiState,
    trackDeleteBookMark: () -> Unit,
    deleteBookMark: (DomainMotivationModel) -> Unit,
    onCardClick: () -> Unit,
    navigateToPlugin: (String) -> Unit,
) {
    // The three listed cases are handled without an else branch; only
    // MotivationBookmarkListSuccess carries data.
    when (state) {
        // Empty and loading both emit no composables, so this section shows no placeholder or
        // spinner and takes up no space until a success state arrives.
        MotivationBookmarkListEmpty,
        MotivationBookmarkListLoading,
        -> Unit
        is MotivationBookmarkListSuccess -> {
            // The page config is passed under the parameter name state, while the bookmark state
            // itself goes in as success, so inside the callee state means the config.
            HandleSuccessUIBookmark(
                success = state,
                state = config,
                trackDeleteBookMark = trackDeleteBookMark,
                deleteBookMark = deleteBookMark,
                onCardClick = onCardClick,
                navigateToPlugin = navigateToPlugin,
            )
        }
    }
}

/**
 * Builds the visible section from a success result; config texts come from state, list data and
 * the goal count from success.motivationModel.
 */
@Composable
private fun HandleSuccessUIBookmark(
    success: MotivationBookmarkListSuccess,
    state: YourDomainRecentPageUiState,
    trackDeleteBookMark: () -> Unit,
    deleteBookMark: (DomainMotivationModel) -> Unit,
    onCardClick: () -> Unit,
    navigateToPlugin: (String) -> Unit,
) {
    // A success with an empty list draws nothing, including the weekly-goal button, because that
    // button sits inside this branch too.
    if (success.motivationModel.bookmarkList.isNotEmpty()) {
        // Children are laid out top to bottom in this order: title, cards, show-more link, sticky
        // goal button, all sharing the extra-large horizontal padding.
        OCColumn(
            modifier = Modifier
                .padding(
                    horizontal = OCTheme.dimens.spacingXLarge,
                ),
        ) {
            // Title text comes from the config rather than a string resource, and the top padding
            // separates it from whatever sits above the section.
            OCTitle(
                text = state.recentPageMotivationTitle,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.spacingLarge),
                style = OCTheme.typography.titleStyle,
            )
            // Only the first three bookmarks are shown here
            success.motivationModel.bookmarkList.take(3).forEach { motivation ->
                OCMotivationCard(
                    modifier = Modifier
                        .padding(vertical = OCTheme.dimens.spacingMedium)
                        .padding(horizontal = OCTheme.dimens.spacingSmall),
                    oCMotivationCardModel = OCMotivationCardModel(
                        title = motivation.title,
                        description = motivation.description,
                    ),
                    bookmarkIconComposable = {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(state.recentPageMotivationBookMarkIcon)
                                .listener(CacheImage.imageRequestListener)
                                .build(),
                            modifier = Modifier.size(OCTheme.dimens.spacingXLarge),
                            contentDescription = "",
                            contentScale = ContentScale.Fit,
                        )
                    },
                    unBookmarkIconComposable = {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(state.recentPageMotivationBookMarkIcon)
                                .listener(CacheImage.imageRequestListener)
                                .build(),
                            modifier = Modifier.size(OCTheme.dimens.spacingXLarge),
                            contentDescription = "",
                            contentScale = ContentScale.Fit,
                        )
                    },
                    isExpanded = true,
                    onClick = {
                        onCardClick()
                        navigateToPlugin("motivation/details?motivation_id=${motivation.motivationId}")
                    },
                    onBookmarkClicked = {
                        trackDeleteBookMark()
                        deleteBookMark(motivation)
                    },
                    pillComposable = {
                        ShowPill(
                            viewModel = motivation,
                            config = state,
                        )
                    },
                    imageComposable = {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(motivation.image)
                                .listener(CacheImage.imageRequestListener)
                                .memoryCacheKey(CacheImage.buildKey(motivation.motivationId, motivation.title))
                                .build(),
                            contentDescription = "",
                            contentScale = ContentScale.Crop,
                        )
                    },
                )
            }
            // The link only appears when some bookmarks are hidden by the take(3) above: with 5
            // bookmarks, 3 cards plus the link show; with exactly 3, only the cards show.
            if (success.motivationModel.bookmarkList.size > 3) {
                // Tapping opens the full bookmark list through the motivation/bookmarks route; the
                // chevron is a local drawable while the label comes from config.
                OCTextButton(
                    onClick = { navigateToPlugin("motivation/bookmarks") },
                    modifier = Modifier.padding(top = OCTheme.dimens.spacingLarge),
                    title = state.recentPageMotivationShowMoreButton,
                    trailingIcon = R.drawable.outline_chevron_right_24,
                )
            }
            // The button style and label depend on motivationModel.targetCalorieCount, not on the list size. A
            // count of 1 or more gives Secondary with the edit title. A count of 0 or below gives
            // Primary with the set title.
            StickyButton(
                buttonOne = {
                    val weeklyEdit = state.recentPageSetweeklygoalEditButtonTitle
                    val weeklySet = state.recentPageSetweeklygoalSetButtonTitle
                    OCButton(
                        onClick = { navigateToPlugin("motivation/weekly_goal") },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = true,
                        type = when (success.motivationModel.targetCalorieCount) {
                            in 1..Int.MAX_VALUE -> Secondary
                            else -> Primary
                        },
                        text = when (success.motivationModel.targetCalorieCount) {
                            in 1..Int.MAX_VALUE -> weeklyEdit
                            else -> weeklySet
                        },
                    )
                },
            )
        }
    }
}

/**
 * Draws the small pill on a motivation card; it reads only stepCalorie from the model and the
 * calorie unit from the config.
 */
@Composable
fun ShowPill(
    viewModel: DomainMotivationModel,
    config: YourDomainRecentPageUiState,
) {
    // The title is a tilde, the raw stepCalorie value, a space and the unit, for example
    // stepCalorie 120 with unit kcal gives ~120 kcal; the number is not rounded or formatted here.
    OCPill(
        modifier = Modifier,
        title = "~${viewModel.stepCalorie} ${config.recentPageMotivationCalorieUnit}",
        style = OCTheme.typography.labelStyle.copy(
            letterSpacing = OCTheme.dimens.letterSpacing,
        ),
        color = LightGreenBackground,
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewBookMarkSection() {
    OCTheme {
    }
}
