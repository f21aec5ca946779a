package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.utilities.OCInfoItemConfiguration

/**
 * Composable function [OCHealthGoalCard2]
 *
 * Represents a card with health-related goal information.
 * The visual format (large, small, thin) is taken from the card type of the
 * given [OCHealthGoalCardConfiguration2]. If no configuration is given, an
 * empty large configuration is used.
 *
 * @param modifier [Modifier] for customizing the layout or style.
 * @param healthGoalCardState [OCHealthGoalCardState] used to visually reflect the current goal status.
 * @param healthGoal Optional [OCHealthGoalCardConfiguration2] containing goal details to display.
 * @param content Optional [Composable] content to be rendered in the image area of the card.
 * @param onCardClick Callback triggered when the card is tapped.
 */
@Composable
fun OCHealthGoalCard2(
    modifier: Modifier = Modifier,
    healthGoalCardState: OCHealthGoalCardState,
    healthGoal: OCHealthGoalCardConfiguration2? = null,
    content: (@Composable () -> Unit)? = null,
    onCardClick: () -> Unit
) {
    // Without a configuration the card still renders as a large card. The pill text is empty, so
    // no pill is drawn, and the progress bar gets zero values.
    val configuration = healthGoal ?: OCHealthGoalCardConfiguration2(
        OCHealthGoalCardType2.Large("", "", "", ""),
        emptyList(),
        "",
        OCInfoItemConfiguration(icon = {}, text = ""),
        OCInfoItemConfiguration(icon = {}, text = ""),
        emptyList(),
        OCGoalProgressBarConfiguration2(0f, 0f, ""),
        ""
    )
    // Any card type other than Large, Small or Thin falls to the else branch and renders nothing,
    // not even a clickable area.
    when (configuration.cardType) {
        is OCHealthGoalCardType2.Large -> LargeOcHealthGoalCard(
            modifier,
            onCardClick,
            configuration,
            healthGoalCardState,
            content
        )

        is OCHealthGoalCardType2.Small -> SmallOcHealthGoalCard(
            modifier,
            onCardClick,
            configuration,
            healthGoalCardState,
            content
        )

        is OCHealthGoalCardType2.Thin -> ThinOcHealthGoalCard(
            healthGoalCardState,
            modifier,
            onCardClick,
            configuration,
            content
        )

        else -> {}
    }
}

/**
 * Composable function [LargeOcHealthGoalCard]
 *
 * Displays a large health goal card with an image header and interactive content area.
 *
 * The card consists of an image area that can display a background image or arbitrary content,
 * and an interactive section placed below the image. Depending on the given [OCHealthGoalCardState],
 * additional UI elements such as bonus views and status pills may appear.
 *
 * @param modifier [Modifier] applied to the card.
 * @param onCardClick Callback triggered when the card is tapped.
 * @param healthGoal [OCHealthGoalCardConfiguration2] containing configuration data such as the card type, title and pill.
 * @param state [OCHealthGoalCardState] defining the current state, e.g., whether a bonus is shown.
 * @param content Optional composable content to render inside the image area; falls back to a default image if null.
 */
@Composable
private fun LargeOcHealthGoalCard(
    modifier: Modifier,
    onCardClick: () -> Unit,
    healthGoal: OCHealthGoalCardConfiguration2,
    state: OCHealthGoalCardState,
    content: (@Composable () -> Unit)? = null
) {
    // The caller's modifier comes first, and the click behaviour derived from the card type is
    // appended after it. Card content is laid out as a column, so the header, the text area and
    // the bonus view stack vertically.
    Card(
        modifier = modifier.then(ModifierForCard(onCardClick, healthGoal.cardType)),
        shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
        colors = CardDefaults.cardColors(OCTheme.colors.cardBackground),
        elevation = CardDefaults.cardElevation(OCTheme.dimens.elevation)
    ) {
        // The header has a fixed height from the theme, so custom content is clipped to or
        // stretched into that height rather than sizing the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(OCTheme.dimens.cardHeight)
                .align(Alignment.CenterHorizontally)
        ) {
            if (content != null) {
                content.invoke()
            } else {
                // Crop fills the fixed-height header and clips the overflow. A null content
                // description marks the image as decorative for accessibility.
                Image(
                    modifier = Modifier.fillMaxWidth(),
                    painter = painterResource(id = R.drawable.flomen_preview),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }

            // Only an empty pill text hides the pill here. Whitespace-only text still shows it,
            // unlike the thin card, which checks for blank text.
            if (healthGoal.statusPillConfiguration.text.isNotEmpty()) {
                // The pill is declared after the image in the same Box, so it is drawn on top of
                // the image at the top-start corner.
                Box(modifier = Modifier.align(Alignment.TopStart)) {
                    StateDependentPill(healthGoal, state)
                }
            }
        }

        Column(
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.padding,
                    end = OCTheme.dimens.padding,
                    top = OCTheme.dimens.padding
                )
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The column wraps its content, so the card grows with the number of tags and state
            // components.
            OCHealthGoalCardInteractiveArea(healthGoal, state)
        }

        // The bonus view is the last child of the card's column, so it appears below the
        // interactive area, and only in the two bonus states.
        if (state == BonusTransfer || state == BonusCompleted) {
            BonusView(healthGoal, state)
        }
    }
}

/**
 * Composable function [SmallOcHealthGoalCard]
 *
 * Displays a small health goal card with an image placeholder and interactive content.
 *
 * The layout is divided horizontally: a narrow image area on the left and the
 * interactive card content on the right.
 *
 * @param modifier [Modifier] that is applied to the card for layout or style customization.
 * @param onCardClick Callback invoked when the card is clicked.
 * @param healthGoal [OCHealthGoalCardConfiguration2] containing configuration details such as card type and title.
 * @param state [OCHealthGoalCardState] representing the current goal state, e.g., active, completed.
 * @param content Optional composable slot to display custom content in the image area.
 */
@Composable
private fun SmallOcHealthGoalCard(
    modifier: Modifier,
    onCardClick: () -> Unit,
    healthGoal: OCHealthGoalCardConfiguration2,
    state: OCHealthGoalCardState,
    content: (@Composable () -> Unit)? = null
) {
    Card(
        modifier = modifier.then(ModifierForCard(onCardClick, healthGoal.cardType)),
        shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
        colors = CardDefaults.cardColors(OCTheme.colors.cardBackground),
        elevation = CardDefaults.cardElevation(OCTheme.dimens.elevation)
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // If this reference were named content, it would shadow the slot parameter, and the
            // null check below would test the reference instead.
            val (image, content2) = createRefs()
            Box(
                modifier = Modifier
                    .constrainAs(image) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // Linking both top and bottom with fillToConstraints makes the image area
                        // as tall as the layout, which the text column determines. Without these
                        // links the image would size itself.
                        height = Dimension.fillToConstraints
                    }
                    .width(OCTheme.dimens.cardWidth)
            ) {
                if (content != null) {
                    content.invoke()
                } else {
                    // The placeholder stretches to fill the fixed-width, variable-height image
                    // area.
                    PlaceHolderImageSmallType()
                }
            }

            Column(
                modifier = Modifier
                    .constrainAs(content2) {
                        start.linkTo(image.end)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        // The column takes the width left between the image's end and the parent's
                        // end, and the padding is applied inside that width.
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = OCTheme.dimens.padding,
                        end = OCTheme.dimens.padding,
                        top = OCTheme.dimens.padding
                    )
            ) {
                OCHealthGoalCardInteractiveArea(healthGoal, state)
            }
        }
    }
}

/**
 * Composable function [ThinOcHealthGoalCard]
 *
 * Renders a thin health goal card layout intended for narrow spaces.
 *
 * This card presents goal information with an image header and
 * a formatted content area. The card is only shown if its
 * [OCHealthGoalCardState] matches certain active or pending conditions.
 *
 * @param state [OCHealthGoalCardState] currently associated with the health goal card.
 * Only displays the card if in [Inactive], [Progress], or [CheckPending].
 * @param modifier [Modifier] that is applied to the card for layout and interaction adjustments.
 * @param onCardClick Callback invoked when the card is clicked.
 * @param healthGoal [OCHealthGoalCardConfiguration2] containing goal-related details like card type and title.
 * @param content Optional slot for custom composable content inside the card image area.
 */
@Composable
private fun ThinOcHealthGoalCard(
    state: OCHealthGoalCardState,
    modifier: Modifier,
    onCardClick: () -> Unit,
    healthGoal: OCHealthGoalCardConfiguration2,
    content: (@Composable () -> Unit)? = null
) {
    // In any state other than these three, this composable emits nothing, so the card and its
    // click handler disappear entirely.
    if (
        state == Inactive ||
        state == Progress ||
        state == CheckPending
    ) {

        Card(
            modifier = modifier.then(ModifierForCard(onCardClick, healthGoal.cardType)),
            shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
            colors = CardDefaults.cardColors(OCTheme.colors.cardBackground),
            elevation = CardDefaults.cardElevation(OCTheme.dimens.elevation)
        ) {
            // Unlike the large card, the header width is fixed by the theme instead of filling the
            // card's width.
            Box(
                modifier = Modifier
                    .width(OCTheme.dimens.thinCardWidth)
                    .height(OCTheme.dimens.cardHeight)
                    .align(Alignment.CenterHorizontally)
            ) {
                if (content != null) {
                    content.invoke()
                } else {
                    Image(
                        modifier = Modifier.fillMaxWidth(),
                        painter = painterResource(id = R.drawable.health_goal_card_thin_background),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }

                // Blank text hides the pill here, so whitespace-only text shows the pill on a
                // large card but not on a thin one.
                if (healthGoal.statusPillConfiguration.text.isNotBlank()) {
                    Box(modifier = Modifier.align(Alignment.TopStart)) {
                        StateDependentPill(healthGoal, state)
                    }
                }
            }

            Column(
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.padding,
                        top = OCTheme.dimens.padding,
                        end = OCTheme.dimens.padding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OCHealthGoalCardInteractiveArea(healthGoal, state)
            }
        }
    }
}

/**
 * Composable function [OCHealthGoalCardInteractiveArea]
 *
 * Groups the interactive components of a health goal card, including tags,
 * title, and state-dependent content.
 *
 * This function is used inside card layouts to render the core content area.
 *
 * @param healthGoal [OCHealthGoalCardConfiguration2] that holds data such as tags and title.
 * @param state Current [OCHealthGoalCardState] that determines what additional
 * UI components are shown.
 */
@Composable
private fun OCHealthGoalCardInteractiveArea(
    healthGoal: OCHealthGoalCardConfiguration2,
    state: OCHealthGoalCardState
) {
    // These emit their UI into the caller's layout. Every caller wraps this in a Column, so tags,
    // title and state-specific content stack in this order.
    GoalTags(healthGoal)
    TitleText(healthGoal.title)
    HealthGoalCardStateComponents(healthGoal, state)
}

/**
 * Composable function [PlaceHolderImageSmallType]
 *
 * Displays a placeholder image used in small health goal cards when no content is provided.
 *
 * This function renders a static background image that fills its container,
 * stretching it to the container's bounds.
 */
@Composable
private fun PlaceHolderImageSmallType() {
    // FillBounds scales each axis independently, so the drawable's aspect ratio is not kept.
    Image(
        painter = painterResource(id = R.drawable.health_goal_card_background),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.fillMaxSize()
    )
}
