/*
 * Draws a progress card with a gauge, a label over it, a title and a next-challenge line.
 * OCProgressGaugeCard maps a state to one of three color configs, turns current and total progress
 * into a fraction and a rounded percentage, picks the arc color by checking the percentage against
 * the marker percentage, and builds one spoken description. ProgressGaugeCard draws the card with
 * that description in place of the children's own semantics. It lays out the content in a wrapping
 * FlowRow when font scale is above 1, and in a single Row otherwise. Both paths go through
 * GaugeIndicatorCardContent, which puts the gauge from GaugeIndicatorContent next to a column of
 * text.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

import kotlin.math.roundToInt

/**
 * Emits the gauge and the text column as siblings, so the calling Row or FlowRow decides whether
 * the text sits beside the gauge or wraps below it; fontScale is only passed on to size the gauge.
 */
@Composable
fun GaugeIndicatorCardContent(
    cardData: OCProgressGaugeCardData,
    cardConfig: OCProgressGaugeCardConfig,
    arcValue: Float,
    progressText: String,
    arcColor: Color,
    fontScale: Float
) {
    GaugeIndicatorContent(
        cardData = cardData,
        cardConfig = cardConfig,
        arcValue = arcValue,
        progressText = progressText,
        arcColor = arcColor,
        fontScale = fontScale
    )
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(start = OCTheme.dimens.spacingMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The "liga 0" feature setting turns off standard ligatures for the title and, below, for
        // the challenge text.
        ocTextFromString(
            cardData.cardTitleText,
            Modifier.testTag("TrainingStatusText"),
            style = OCTheme.typography.cardTitle.copy(
                color = cardConfig.textColor,
                fontFeatureSettings = "liga 0"
            )
        )
        ocTextFromString(
            cardData.nextChallengeInfo,
            Modifier
                .padding(top = OCTheme.dimens.spacingSmall)
                .testTag("NextChallengeInfoText"),
            style = OCTheme.typography.cardBody.copy(
                color = cardConfig.textColor,
                fontFeatureSettings = "liga 0"
            )
        )
    }
}

@Composable
fun GaugeIndicatorContent(
    cardData: OCProgressGaugeCardData,
    cardConfig: OCProgressGaugeCardConfig,
    arcValue: Float,
    progressText: String,
    arcColor: Color,
    fontScale: Float
) {
    // Only a scale strictly above 1 picks the large gauge and label padding; a scale of exactly
    // 1f, or smaller, keeps the normal size.
    val (wrapperModifier, verticalSpace) = if (fontScale > 1f) {
        Pair(
            Modifier
                .size(OCTheme.dimens.gaugeSizeLarge),
            OCTheme.dimens.gaugeLabelTopPaddingLarge
        )
    } else {
        Pair(Modifier.size(OCTheme.dimens.gaugeSize), OCTheme.dimens.gaugeLabelTopPadding)
    }

    Column(
        modifier = wrapperModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The gauge and the label column both fill the size fixed by wrapperModifier, so the Box
        // stacks the label centered over the gauge.
        Box(modifier = Modifier.fillMaxSize(1.0f), contentAlignment = Alignment.Center) {
            OCGaugeIndicator(
                modifier = Modifier,
                gaugeIndicatorData = GaugeIndicatorData(
                    arcValue = arcValue,
                    arcColor = arcColor,
                    progressTextColor = cardConfig.textColor,
                    progressText = progressText,
                    markerColor = OCTheme.colors.gaugeMarker,
                    shouldDisplayMarker = cardData.shouldDisplayMarker,
                    markerPercentage = cardData.markerPercentage
                )
            )
            // The label is laid over the gauge, below its top padding.
            Column(
                modifier = Modifier
                    .fillMaxSize(1.0f)
                    .padding(top = verticalSpace),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ocTextFromString(cardData.gaugeLabelText,
                    Modifier.testTag("GaugeLabelText"),
                    style =
                    OCTheme.typography.gaugeLabel
                        .copy(color = cardConfig.textColor),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}


@Suppress("ReturnCount")
@Composable
fun OCProgressGaugeCard(
    modifier: Modifier = Modifier,
    cardState: OCProgressGaugeCardState,
    cardData: OCProgressGaugeCardData,
) {
    // Used as an expression without an else, this when must cover every state, so a new state
    // needs a branch here; Active, Completed and InActive share one color.
    val cardColor: OCProgressGaugeCardColor = when (cardState) {
        Active -> LightGreen
        CheckPending -> Grey
        Completed -> LightGreen
        Failed -> Red
        InActive -> LightGreen
    }

    // The three configs use the same text color and differ only in background.
    val config: OCProgressGaugeCardConfig = when (cardColor) {
        LightGreen -> OCProgressGaugeCardConfig(
            backgroundColor = OCTheme.colors.progressCardGreen, textColor = OCTheme.colors.progressCardText
        )

        Grey -> OCProgressGaugeCardConfig(
            backgroundColor = OCTheme.colors.progressCardGrey, textColor = OCTheme.colors.progressCardText
        )

        Red -> OCProgressGaugeCardConfig(
            backgroundColor = OCTheme.colors.progressCardRed, textColor = OCTheme.colors.progressCardText
        )
    }

    // Int-by-Double division keeps the fraction, e.g. 3 of 8 gives 0.375. With totalProgress zero
    // the fraction is taken as 0.
    val decimalPercentage = if (cardData.totalProgress.toDouble() == 0.0) {
        0.0
    } else {
        cardData.currentProgress.toDouble() / cardData.totalProgress
    }
    // Rounds the fraction to a whole percent, e.g. 0.375 * 100 = 37.5 gives 38. Nothing here caps
    // the value, so 12 of 8 gives 150.
    val percentage = (decimalPercentage * 100).roundToInt()

    // With markerPercentage 80, a percentage of 38 takes the pending color, while exactly 80
    // already counts as reached because of the >= test.
    val arcColor = if (percentage >= cardData.markerPercentage) {
        OCTheme.colors.progressArcReached
    } else {
        OCTheme.colors.progressArcPending
    }

    // Every "%@" in the label is replaced by the percentage, e.g. "%@ percent" becomes "38
    // percent". The result is then joined by commas with the gauge label, title and next-challenge
    // text. A label without "%@" is used unchanged.
    val accessibilityText =
        "${
            cardData.accessibilityPercentageLabel.replace("%@", percentage.toString())
        }, ${cardData.gaugeLabelText}, ${cardData.cardTitleText}, ${cardData.nextChallengeInfo}"

    // The arc gets the unrounded fraction as a Float, while the text gets the rounded integer
    // percentage.
    ProgressGaugeCard(
        modifier,
        cardData,
        config,
        decimalPercentage.toFloat(),
        accessibilityText,
        arcColor, percentage
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProgressGaugeCard(
    modifier: Modifier = Modifier,
    cardData: OCProgressGaugeCardData,
    cardConfig: OCProgressGaugeCardConfig,
    progress: Float,
    accessibilityText: String,
    arcColor: Color,
    percentage: Int,
) {
    // Font scale is read from the current density, so a change in the system text size leads to a
    // new layout choice on recomposition.
    val fontScale = LocalDensity.current.fontScale

    val marginAwareComposableModifier = Modifier
        .landscapeMargin(OCTheme.dimens.screenMargin, OCTheme.dimens.screenMargin)
        .fillMaxSize(1.0f)

    // clearAndSetSemantics replaces the semantics of everything inside the card, so screen readers
    // announce the card as one node that reads accessibilityText.
    Card(
        modifier = modifier
            .then(marginAwareComposableModifier)
            .clearAndSetSemantics {
                contentDescription = accessibilityText
                testTag = "ProgressGaugeCard"
            }
            .testTag("ProgressGaugeCard"),
        shape = RoundedCornerShape(OCTheme.dimens.spacingSmall),
        colors = CardDefaults.cardColors(
            containerColor = cardConfig.backgroundColor
        ),
        elevation = CardDefaults.cardElevation(),
    ) {
        // Uses the same font-scale threshold as GaugeIndicatorContent. With larger text, FlowRow
        // spreads the gauge and text evenly and lets the text move to a new line when it no longer
        // fits. Otherwise a Row keeps them side by side from the start, centered vertically.
        if (fontScale > 1f) {
            FlowRow(
                modifier = Modifier
                    .fillMaxSize(1.0f)
                    .padding(OCTheme.dimens.spacingMedium),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalArrangement = Arrangement.Top,
            ) {
                // progressText puts a space before the sign, e.g. "38 %"; the Row branch below
                // builds it the same way.
                GaugeIndicatorCardContent(
                    cardData = cardData,
                    cardConfig = cardConfig,
                    arcValue = progress,
                    progressText = "$percentage %",
                    arcColor = arcColor, fontScale = fontScale
                )
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxSize(1.0f)
                    .padding(OCTheme.dimens.spacingMedium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                GaugeIndicatorCardContent(
                    cardData = cardData,
                    cardConfig = cardConfig,
                    arcValue = progress,
                    progressText = "$percentage %",
                    arcColor = arcColor, fontScale = fontScale
                )
            }
        }
    }
}
