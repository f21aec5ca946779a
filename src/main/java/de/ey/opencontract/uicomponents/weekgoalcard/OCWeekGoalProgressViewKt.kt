/*
 * Draws a weekly goal gauge: an arc progress bar with optional overlaid content, a row of three
 * labels beneath it for total calories, portion and target calories, and an optional completion
 * description. One accent color is picked once and shared by the arc and the total-calorie label,
 * so both always match. The completion-state card type changes only that accent color; the
 * description appears whenever a string is passed, whatever the type.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Stateless composable: every value comes from its parameters and OCTheme. The default progress of
 * 250 equals the sweep angle handed to ArcProgressbar below.
 */
@Composable
fun WeekGoalProgressView(
    type: OCWeekGoalCardType,
    content: @Composable (() -> Unit)? = null,
    totalCalorie: String,
    targetCalorie: String,
    portionValue: String = "",
    portionUnit: String = "",
    completionStateDescription: String? = null,
    progress: Float = 250F,
    progressColor: Color? = null,
    trackColor: Color? = null,
) {
    // The explicit progress color wins over the type-dependent theme color.
    val mColor: Color = progressColor
        ?: if (type == OCWeekGoalCardType.CompletionState) OCTheme.colors.completed else OCTheme.colors.primary

    // Stacks the gauge, the label row and the optional description from top to bottom, aligned to
    // the start edge.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // Gauge area whose children are centered on top of each other, so the arc and the content
        // box overlap.
        Box(
            Modifier
                .fillMaxSize(1f)
                .testTag("WeakGoalCardCircleProgressView"),
            contentAlignment = Alignment.Center
        ) {
            // A null trackColor falls back to the theme track color.
            ArcProgressbar(
                modifier = Modifier,
                progress = progress,
                sweepAngle = 250F,
                progressColor = mColor,
                backgroundColor = if (trackColor == null) OCTheme.colors.track else trackColor
            )

            // Shifted vertically by the theme's progressOffset, so the content sits away from the
            // arc's exact center.
            Box(
                modifier = Modifier.offset(y = OCTheme.dimens.progressOffset),
                contentAlignment = Alignment.Center
            ) {
                // With a null content lambda the box stays empty but keeps its offset.
                content?.invoke()
            }
        }
        // Weights of 1, 2 and 1 split the row width into a quarter, a half and a quarter; for
        // example, 400 dp gives 100, 200 and 100 dp before inner padding.
        Row(
            modifier = Modifier
                .fillMaxSize(1F)
                .padding(
                    start = OCTheme.dimens.horizontalPadding,
                    end = OCTheme.dimens.horizontalPadding,
                    bottom = OCTheme.dimens.bottomPadding
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This is the only label that uses the accent color. Because maxLines is unbounded,
            // long text wraps onto more lines instead of being cut off.
            ocTextFromString(
                text = totalCalorie,
                style = OCTheme.typography.totalCalorie,
                color = mColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Visible,
                maxLines = Int.MAX_VALUE,
                modifier = Modifier
                    .weight(1F, true)
                    .padding(OCTheme.dimens.innerPadding)
                    .testTag("WeakGoalCardTotalCalorieInfoLabel")
            )
            // The two parts are joined with one space, so "2" and "kg" give "2 kg"; with both
            // defaults the text is a single space.
            ocTextFromString(
                text = "$portionValue $portionUnit",
                modifier = Modifier
                    .weight(2F, true)
                    .padding(OCTheme.dimens.innerPadding)
                    .testTag("WeakGoalCardCircleProgressViewPortion"),
                style = OCTheme.typography.portion,
                color = OCTheme.colors.text,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible,
                maxLines = Int.MAX_VALUE
            )
            // End-aligned, so the target sits at the opposite edge from the start-aligned total.
            ocTextFromString(
                text = targetCalorie,
                modifier = Modifier
                    .weight(1F, true)
                    .padding(OCTheme.dimens.innerPadding)
                    .testTag("WeakGoalCardTargetCalorieInfoLabel"),
                style = OCTheme.typography.targetCalorie,
                color = OCTheme.colors.text,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Visible,
                maxLines = Int.MAX_VALUE
            )

        }
        // A null value hides the label entirely, while an empty string still renders it.
        if (completionStateDescription != null) {
            // Unlike the other labels, this one is passed isHtml = true, so the description text
            // goes to ocTextFromString flagged as HTML.
            ocTextFromString(
                text = completionStateDescription,
                style = OCTheme.typography.description,
                color = OCTheme.colors.text,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = OCTheme.dimens.descriptionStart)
                    .testTag("WeakGoalCardCompletionStateDescriptionLabel"),
                isHtml = true
            )
        }
    }
}
