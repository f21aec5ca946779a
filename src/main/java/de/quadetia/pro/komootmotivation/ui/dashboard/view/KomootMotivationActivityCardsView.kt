/*
 * Renders the activity-history section of the motivation dashboard in Compose from a config
 * object, a history state and an event handler. MotivationActivityCardsView always draws a title
 * and a bottom text, and between them picks content by state: nothing while loading, the empty
 * card from ActivityHistoryListEmptyView, or one activity card per history entry followed by a
 * discover-more button. Clicks go back through the handler's callbacks. Images load through Coil,
 * and every request carries the same CacheImage listener.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.view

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
import de.quadetia.pro.komootmotivation.ui.dashboard.model.ActivityHistoryState
import de.quadetia.pro.komootmotivation.ui.dashboard.model.DashboardScreenEventHandler
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationDashboardUIConfig

/**
 * The layout switches on uiState at each recomposition, so a new state swaps the middle content
 * while the title and bottom text stay in place. Texts and icon sources come from
 * uiConfig.activityCard, except the calorie unit.
 */
@Composable
fun MotivationActivityCardsView(
    uiConfig: KomootMotivationDashboardUIConfig,
    uiState: ActivityHistoryState,
    eventHandler: DashboardScreenEventHandler,
) {
    // The column spans the full width and centres its children. Equal top and bottom padding of
    // spacingExtraLarge sets the section apart from its neighbours.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = OCTheme.dimens.spacingExtraLarge, bottom = OCTheme.dimens.spacingExtraLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title sits outside the state switch, so it shows in the Loading, Empty and Success
        // states alike.
        ocTextFromString(
            text = uiConfig.activityCard.title,
            modifier = Modifier
                .testTag("KomootMotivationActivityCardTitleText")
                .padding(bottom = OCTheme.dimens.spacingSmall),
            style = OCTheme.typography.titleMedium,
            color = OCTheme.colors.textPrimary,
        )

        // Loading adds nothing, so during loading only the title and the bottom text are visible,
        // with no placeholder or spinner.
        when(uiState) {
            ActivityHistoryState.Loading -> {}
            // The empty card's click goes to onActivityHistoryEmptyViewCardClick, a different
            // callback from the one used by cards in the Success branch.
            ActivityHistoryState.Empty -> {
                ActivityHistoryListEmptyView(
                    config = uiConfig,
                    onClick = eventHandler.onActivityHistoryEmptyViewCardClick,
                )
            }
            is ActivityHistoryState.Success -> {
                // Cards appear in the order of motivationActivityHistory. An empty list in the
                // Success state draws no cards, but the discover-more button below still shows.
                uiState.motivationHistoryModel.motivationActivityHistory.forEach {
                    // The icon is chosen by an exact, case-sensitive match of unitLabel against
                    // "Stockwerke". Any other label gets minutesIcon, so unitLabel "km" gives
                    // minutesIcon and only "Stockwerke" gives stepsCountIcon.
                    val activityIconNavIdentifier = if (it.unitLabel == "Stockwerke") {
                        uiConfig.activityCard.stepsCountIcon
                    } else {
                        uiConfig.activityCard.minutesIcon
                    }
                    // Step text is count then unit (12 and "km" give "12 km"). Calorie text takes
                    // its unit from weekGoalCard, not activityCard. The activity icon is tinted
                    // iconPrimary and the calorie icon iconSecondary. On click, motivationId is
                    // passed as a String together with isKomoot.
                    OCActivityCard(
                        config = OCActivityCardConfig(
                            type = OCActivityCardType.ActivityCard,
                            model = OCActivityCardViewModel(
                                title = it.title,
                                stepText = "${it.totalUnitCount} ${it.unitLabel}",
                                calorieText = "${it.motivationTotalCalorie} ${uiConfig.weekGoalCard.calorieUnit}",
                            )
                        ),
                        stepContent = {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(activityIconNavIdentifier)
                                    .listener(CacheImage.imageRequestListener)
                                    .build(),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(OCTheme.dimens.spacingLarge, OCTheme.dimens.spacingLarge),
                                contentScale = ContentScale.FillHeight,
                                colorFilter = ColorFilter.tint(
                                    color = OCTheme.colors.iconPrimary
                                ),
                            )
                        },
                        calorieContent = {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(uiConfig.activityCard.calorieIcon)
                                    .listener(CacheImage.imageRequestListener)
                                    .build(),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(OCTheme.dimens.spacingLarge, OCTheme.dimens.spacingLarge),
                                contentScale = ContentScale.FillHeight,
                                colorFilter = ColorFilter.tint(
                                    color = OCTheme.colors.iconSecondary
                                ),
                            )
                        },
                        onCardClick = {
                            eventHandler.onActivityHistoryCardClick(
                                it.motivationId.toString(),
                                it.isKomoot,
                            )
                        },
                        modifier = Modifier.testTag("KomootMotivationActivityCard"),
                    )

                    // A spacingMedium spacer follows each card, including the last one. The
                    // button's own top padding adds to it, so the gap before the button is two
                    // spacingMedium steps.
                    Spacer(
                        modifier = Modifier
                            .height(OCTheme.dimens.spacingMedium)
                    )
                }

                // The button exists only in the Success branch, so it never shows while loading or
                // in the empty state. Its click calls onDiscoverMoreActivityButtonClick and passes
                // no arguments.
                OCTextButton(
                    onClick = {
                        eventHandler.onDiscoverMoreActivityButtonClick()
                    },
                    title = uiConfig.activityCard.buttonTitle,
                    modifier = Modifier
                        .padding(top = OCTheme.dimens.spacingMedium)
                        .align(Alignment.CenterHorizontally)
                        .testTag("KomootMotivationDiscoverMoreActivityButton"),
                    // drawable resource id of the button icon
                    trailingIcon = 2131230816,
                )

                // The spacingLarge spacer separates the button from the bottom text that follows
                // the when block.
                Spacer(
                    modifier = Modifier
                        .height(OCTheme.dimens.spacingLarge)
                )
            }
        }

        // The bottom text is the last child of the column and is drawn in every state. It is
        // start-aligned, while the title and cards are centred by the column.
        ocTextFromString(
            text = uiConfig.activityCard.bottomText,
            modifier = Modifier.testTag("KomootMotivationActivityCardBottomDescription"),
            style = OCTheme.typography.bodySmall,
            color = OCTheme.colors.textPrimary,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Shows the empty-history card and takes only the config and a click lambda, not the full event
 * handler. The caller decides which handler callback it runs.
 */
@Composable
fun ActivityHistoryListEmptyView(
    config: KomootMotivationDashboardUIConfig,
    onClick: () -> Unit,
) {
    // The card is built with the ErrorState type and an OCActivityCardErrorStateModel. All three
    // texts come from the emptyView fields of activityCard, and onCardClick just forwards to
    // onClick.
    OCActivityCard(
        config = OCActivityCardConfig(
            type = OCActivityCardType.ErrorState,
            model = OCActivityCardErrorStateModel(
                title = config.activityCard.emptyViewTitle,
                description = config.activityCard.emptyViewDescription,
                buttonText = config.activityCard.emptyViewButtonTitle,
            )
        ),
        errorContent = {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(config.activityCard.emptyViewImage)
                    .listener(CacheImage.imageRequestListener)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .size(OCTheme.dimens.iconSizeExtraLarge, OCTheme.dimens.iconSizeExtraLarge),
                contentScale = ContentScale.Fit,
            )
        },
        onCardClick = {
            onClick()
        },
        modifier = Modifier
            .background(
                color = Color.White,
                shape = RectangleShape,
            )
            .testTag("KomootMotivationActivityCardErrorState")
    )

    // The trailing spacer keeps the same spacingMedium gap below the empty card as each activity
    // card has in the Success branch, before the bottom text.
    Spacer(
        modifier = Modifier
            .height(OCTheme.dimens.spacingMedium)
    )
}
