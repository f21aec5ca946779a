/*
 * Composables that lay out the body of a health goal card from its configuration, choosing
 * elements by the card's state and by its card type (Large, Thin or Small).
 * HealthGoalCardStateComponents maps the state to one of four layout functions. Each layout stacks
 * some of these in order: teaser text, optional partner info, a status pill for Small cards, a
 * progress bar or completion date, and goal info items. FailedCompletedAndCompletedWithoutBonusUI
 * reuses the bonus layout and adds goal info items after it. Nothing is kept between calls; every
 * value is read from the configuration or from OCTheme.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.healthgoalcard.imagewithtext.OCHealthGoalCardImageWithText
import de.ey.opencontract.uicomponents.progressbar.OCProgressBar
import de.ey.opencontract.uicomponents.progressbar.OCProgressBarConfiguration
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * This Composable generates the goal info items for the Health Goal Card
 * depending on its card type
 */
@Composable
fun GoalInfoItems(healthGoalCardConfigValues: OCHealthGoalCardConfiguration2) {
    // Dispatches to the goal info composable for the card type; any other card type falls into the
    // else branch and emits nothing.
    when (healthGoalCardConfigValues.cardType) {
        is OCHealthGoalCardType2.Large -> LargeCardGoalInfoItems(healthGoalCardConfigValues)
        is OCHealthGoalCardType2.Thin -> ThinCardGoalInfoItems(healthGoalCardConfigValues)
        is OCHealthGoalCardType2.Small -> SmallCardGoalInfoItems(healthGoalCardConfigValues)
        else -> {
            /**
             * No Operation
             */
        }
    }
}

/**
 * This method represents the component configuration and the visibility of elements
 * for the [CheckPending] and [Progress] states of the card.
 */
@Composable
fun ProgressCheckPendingUI(
    configuration: OCHealthGoalCardConfiguration2,
    state: OCHealthGoalCardState
) {
    // Partner info is optional: when it is null, neither the image-with-text row nor its bottom
    // padding is emitted.
    configuration.partnerInfoConfiguration?.let { partnerInfoConfiguration ->
        /**
         * Partner Info Configuration
         */
        OCHealthGoalCardImageWithText(
            infoItem = partnerInfoConfiguration,
            modifier = Modifier
                .padding(
                    bottom = OCTheme.dimens.horizontalPadding
                )
        )
    }

    /**
     * Pill view for the small card is dependent on the state of the Card
     */
    if (configuration.cardType is OCHealthGoalCardType2.Small) {
        // The pill is shown only for Small cards, and only when its text is non-empty; an empty
        // pill text skips StateDependentPill entirely.
        if (configuration.statusPillConfiguration.text.isNotEmpty()) {
            StateDependentPill(configuration, state)
        }
    }
    // In the Progress and CheckPending states the progress bar is shown for every card type, after
    // the partner info and any pill.
    ProgressView(configuration)
    /**
     * Goal Info Items configuration for Large Card
     */
    if (configuration.cardType is OCHealthGoalCardType2.Large) {
        // Goal info items follow the bar only for Large cards here; Thin and Small cards end with
        // the progress bar in these states.
        GoalInfoItems(healthGoalCardConfigValues = configuration)
    }
}

/**
 *This method represents the component configuration and the visibility of elements
 * for the [BonusTransfer] and [BonusCompleted]  states of the card.
 */
@Composable
fun BonusTransferBonusCompletedUI(
    configuration: OCHealthGoalCardConfiguration2,
    state: OCHealthGoalCardState
) {
    // In the bonus states the teaser comes first and no progress bar is drawn; the completion date
    // closes the layout.
    TeaserTextView(healthGoalCardConfigValues = configuration)
    configuration.partnerInfoConfiguration?.let { partnerInfoConfiguration ->
        /**
         * Partner Info Configuration
         */
        OCHealthGoalCardImageWithText(
            infoItem = partnerInfoConfiguration,
            modifier = Modifier.padding(
                bottom = OCTheme.dimens.horizontalPadding
            )
        )
    }

    /**
     * Pill view for the small card is dependent on the state of the Card
     */
    if (configuration.cardType is OCHealthGoalCardType2.Small) {
        // Same pill rule as the progress layout: Small card type and non-empty pill text are both
        // required.
        if (configuration.statusPillConfiguration.text.isNotEmpty()) {
            StateDependentPill(configuration, state)
        }
    }

    /**
     * Completion date visibility configuration
     */
    CompletionDateView(healthGoalCardConfigValues = configuration)
}

/**
 * This method represents the component configuration and the visibility of elements
 * for the [Failed], [Completed] and [CompletedWithoutBonus] states of the card.
 */

@Composable
fun FailedCompletedAndCompletedWithoutBonusUI(
    configuration: OCHealthGoalCardConfiguration2,
    state: OCHealthGoalCardState
) {
    // Renders the full bonus layout first, so these three states share its teaser, partner info,
    // pill and completion date, then adds goal info items below it.
    BonusTransferBonusCompletedUI(configuration, state)
    // Small cards are excluded, so only Large and Thin cards get goal info items in the Failed,
    // Completed and CompletedWithoutBonus states.
    if (configuration.cardType !is OCHealthGoalCardType2.Small) {
        GoalInfoItems(healthGoalCardConfigValues = configuration)
    }
}

/**
 * This method represents the component configuration and the visibility of elements
 * for the [Inactive] state of the card.
 */
@Composable
fun InactiveUI(
    configuration: OCHealthGoalCardConfiguration2,
    state: OCHealthGoalCardState
) {
    /**
     * Teaser text configuration
     */
    TeaserTextView(healthGoalCardConfigValues = configuration)
    configuration.partnerInfoConfiguration?.let { partnerInfoConfiguration ->
        /**
         * Partner Info Configuration
         */
        OCHealthGoalCardImageWithText(
            infoItem = partnerInfoConfiguration,
            modifier = Modifier.padding(
                bottom = OCTheme.dimens.horizontalPadding
            )
        )
    }
    /**
     * Pill view for the small card is dependent on the state of the Card
     */
    if (configuration.cardType is OCHealthGoalCardType2.Small) {
        // Same pill rule as the other layouts: Small card type and non-empty pill text.
        if (configuration.statusPillConfiguration.text.isNotEmpty()) {
            StateDependentPill(configuration, state)
        }
    }
    // Unlike the other layouts, this call has no card type check, so InactiveUI is the only layout
    // here that passes Small cards to GoalInfoItems.
    GoalInfoItems(healthGoalCardConfigValues = configuration)
}

/**
 * This method returns the config components dependent on the current [OCHealthGoalCardState].
 */
@Composable
fun HealthGoalCardStateComponents(
    healthGoalCardConfigValues: OCHealthGoalCardConfiguration2,
    healthGoalCardState: OCHealthGoalCardState
) {
    // The when has no subject and compares the state by equality; a state not listed in any branch
    // renders no body. For example, Completed goes to the failed/completed layout, and
    // BonusTransfer to the bonus layout.
    when {
        healthGoalCardState == Progress
                || healthGoalCardState == CheckPending -> {
            ProgressCheckPendingUI(healthGoalCardConfigValues, healthGoalCardState)
        }

        healthGoalCardState == BonusTransfer
                || healthGoalCardState == BonusCompleted -> {
            BonusTransferBonusCompletedUI(healthGoalCardConfigValues, healthGoalCardState)
        }

        healthGoalCardState == Failed
                || healthGoalCardState == CompletedWithoutBonus
                || healthGoalCardState == Completed -> {

            FailedCompletedAndCompletedWithoutBonusUI(healthGoalCardConfigValues, healthGoalCardState)
        }

        healthGoalCardState == Inactive -> {
            InactiveUI(healthGoalCardConfigValues, healthGoalCardState)
        }
    }
}

/**
 * This Composable hosts the progress bar for the HealthGoalCard
 */
@Composable
fun ProgressView(
    healthGoalCardConfigValues: OCHealthGoalCardConfiguration2
) {
    // The bar colors always come from the theme; only the title and the progress values are taken
    // from the card configuration.
    val progressBarConfiguration = OCProgressBarConfiguration(
        progressBarColor = OCTheme.colors.progressBarColor,
        backgroundColor = OCTheme.colors.progressBarBackgroundColor
    )
    // The title text is drawn above the bar, using the small text style with the theme text color
    // and letter spacing.
    ocTextFromString(
        text = healthGoalCardConfigValues.progressBarConfiguration.progressBarTitle,
        modifier = Modifier.testTag("HealthGoalCardProgressTitle"),
        style = OCTheme.typography.smallTextStyle.copy(
            color = OCTheme.colors.textColor,
            letterSpacing = OCTheme.dimens.letterSpacing
        )
    )
    // A Spacer with only top padding gives a vertical gap of verticalSpacing between the title and
    // the bar.
    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.verticalSpacing))
    // Small cards use the smaller end padding on the bar; Large, Thin and any other type use the
    // default end padding.
    val padding: Dp =
        if (healthGoalCardConfigValues.cardType is OCHealthGoalCardType2.Small) {
            OCTheme.dimens.smallEndPadding
        } else {
            OCTheme.dimens.defaultEndPadding
        }
    // clearAndSetSemantics replaces the bar's semantics with an empty content description, so
    // accessibility services do not announce the bar, while the title text above it stays
    // readable.
    OCProgressBar(
        modifier = Modifier
            .padding(
                end = padding,
                bottom = OCTheme.dimens.progressBarBottomPadding
            )
            .clearAndSetSemantics { contentDescription = "" }
            .testTag("HealthGoalCardProgressBar"),
        currentProgress = healthGoalCardConfigValues.progressBarConfiguration.currentProgress,
        totalProgress = healthGoalCardConfigValues.progressBarConfiguration.totalProgress,
        configuration = progressBarConfiguration
    )
}

/**
 * Composable that hosts the bonus view
 */

@Composable
fun BonusView(
    healthGoalCardConfig: OCHealthGoalCardConfiguration2,
    healthGoalCardState: OCHealthGoalCardState
) {
    // The spacer separates the bonus row from the content above it by verticalSpacing.
    Spacer(modifier = Modifier.padding(top = OCTheme.dimens.verticalSpacing))
    // Only BonusCompleted gets the completed background; every other state, BonusTransfer
    // included, gets the default background.
    val backgroundColor = if (healthGoalCardState == BonusCompleted) {
        OCTheme.colors.completedBackground
    } else {
        OCTheme.colors.defaultBackground
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RectangleShape
            )
            .padding(OCTheme.dimens.horizontalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon follows the same state check as the background: the completed gift drawable for
        // BonusCompleted, the plain gift drawable otherwise. It is marked decorative through a
        // null description and cleared semantics.
        Icon(
            painter = painterResource(
                if (healthGoalCardState == BonusCompleted) {
                    R.drawable.ic_bonus_completed_gift_2
                } else {
                    R.drawable.ic_bonus_gift
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .clearAndSetSemantics { contentDescription = "" },
            tint = OCTheme.colors.iconTint
        )
        // The spacer's start padding acts as a horizontal gap between the icon and the bonus text.
        Spacer(
            modifier = Modifier.padding(
                start = OCTheme.dimens.horizontalPadding
            )
        )
        // Only Large cards carry bonusPointText, so for any other card type the row holds just the
        // icon on its background.
        when (healthGoalCardConfig.cardType) {
            is OCHealthGoalCardType2.Large -> {
                ocTextFromString(
                    text = healthGoalCardConfig.cardType.bonusPointText,
                    modifier = Modifier.testTag("HealthGoalCardBonusCardText"),
                    style = OCTheme.typography.largeTextStyle.copy(
                        color = OCTheme.colors.textColor
                    )
                )
            }
            else -> {
                /**
                 * No Operation
                 */
            }
        }
    }
}

/**
 * Composable that hosts the Completion date view
 */
@Composable
fun CompletionDateView(
    healthGoalCardConfigValues: OCHealthGoalCardConfiguration2
) {
    // Large and Small card types both supply completionDateText and share one text composable;
    // Thin and any other type show no completion date.
    when (healthGoalCardConfigValues.cardType) {
        is OCHealthGoalCardType2.Large -> {
            HealthGoalCardCompletionDateText(
                completionDateText = healthGoalCardConfigValues.cardType.completionDateText
            )
        }

        is OCHealthGoalCardType2.Small -> {
            HealthGoalCardCompletionDateText(
                completionDateText = healthGoalCardConfigValues.cardType.completionDateText
            )
        }

        is OCHealthGoalCardType2.Thin -> {}

        else -> {}
    }
}

/**
 * OCText for the completion date of the reward
 */
@Composable
fun HealthGoalCardCompletionDateText(completionDateText: String) {
    // The date uses horizontalPadding as bottom spacing, the same value used below the partner
    // info, so later elements keep the same gap.
    ocTextFromString(
        text = completionDateText,
        modifier = Modifier
            .padding(
                bottom = OCTheme.dimens.horizontalPadding
            )
            .testTag("HealthGoalCardCompletionDate"),
        style = OCTheme.typography.smallTextStyle.copy(
            color = OCTheme.colors.textColor
        )
    )
}
