/*
 * Draws a week-goal card inside a Material 3 card: a title, then one of four bodies chosen by
 * config.type, each of which casts config.model to the matching model class. Two local composable
 * lambdas build the shared image-plus-portion block. imageViewWithPortion places the caller's
 * content above a portion slot, and imageViewPortionText fills that slot with optional texts. The
 * progress and completion bodies pass their numbers to WeekGoalProgressView instead. Styles come
 * from the optional styleConfig first and fall back to OCTheme typography, and onClick is read
 * only by the empty-view button.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * config.type and the runtime class of config.model must agree. Each branch casts with as, which
 * throws ClassCastException on a mismatch. content is the image slot and may be null.
 */
@Composable
fun OCWeekGoalCard(
    config: OCWeakGoalCardDataConfig,
    modifier: Modifier,
    content: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // The caller's modifier comes first, and wrapContentHeight plus the test tag are chained after
    // it, so the card's height follows its contents.
    Card(
        modifier = modifier.then(
            Modifier
                .wrapContentHeight()
                .testTag("WeakGoalCardCard")
        ),
        elevation = CardDefaults.cardElevation(),
        shape = RoundedCornerShape(OCTheme.dimens.cardCornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = OCTheme.colors.cardBackground
        )
    ) {
        val model = config.model
        val styleConfig = config.styleConfig
        // This padding and the top/start placement apply to every branch. Only the empty-view
        // button overrides the horizontal alignment, for itself.
        Column(
            modifier = Modifier.padding(OCTheme.dimens.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When styleConfig is null, or has no title style, the theme's cardTitle style is
            // used.
            ocTextFromString(
                text = model.title,
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.cardPadding)
                    .testTag("WeakGoalCardCardTitle"),
                color = OCTheme.colors.cardTitle,
                style = styleConfig?.titleTextStyle ?: OCTheme.typography.cardTitle
            )

            // The spacer is drawn even when both texts are null, so the gap under the image stays.
            // Each text is emitted only when it is non-null, and each style falls back to the
            // theme's portionText style.
            val imageViewPortionText = @Composable { portionText: String?, portionDescription : String?, portionTextStyle : TextStyle?, portionDescriptionTextStyle : TextStyle? ->
                Spacer(modifier = Modifier.size(OCTheme.dimens.portionSpacing))
                if (portionText != null)
                ocTextFromString(
                    text = portionText,
                    modifier = Modifier
                        .testTag("WeakGoalCardCardPortionText"),
                    color = OCTheme.colors.portionText,
                    style = portionTextStyle ?: OCTheme.typography.portionText
                )
                if (portionDescription != null)
                    ocTextFromString(
                        text = portionDescription,
                        modifier = Modifier
                            .testTag("WeakGoalCardCardPortionDescription"),
                        color = OCTheme.colors.portionText,
                        style = portionDescriptionTextStyle ?: OCTheme.typography.portionText
                    )
            }

            // Shows the caller's image content above the portion texts.
            val imageViewWithPortion = @Composable { portion: @Composable () -> Unit, image: @Composable () -> Unit ->
                Column {
                    image()
                    portion()
                }
            }

            when (config.type) {
                OCWeekGoalCardType.WithoutProgress -> {
                    val model = (model as OCWeakGoalCardWithoutProgressModel)
                    // With no content, the whole portion block is skipped, so portionText and
                    // portionDescription are not shown at all. The calorie details below are still
                    // drawn.
                    if (content != null) {
                        imageViewWithPortion(
                            {
                                imageViewPortionText(
                                    model.portionText,
                                    model.portionDescription,
                                    styleConfig?.portionTextStyle,
                                    styleConfig?.portionDescriptionTextStyle
                                )
                            },
                            content
                        )
                    }
                    // isHtml = true lets calorieDetails carry markup, which ocTextFromString
                    // interprets. Its colour and style always come from the theme, not from
                    // styleConfig.
                    ocTextFromString(
                        text = model.calorieDetails,
                        modifier = Modifier
                            .testTag("WeakGoalCardCalorieDetails"),
                        color = OCTheme.colors.calorieDetails,
                        style = OCTheme.typography.calorieDetails,
                        isHtml = true
                    )
                }
                OCWeekGoalCardType.WithProgress -> {
                    // The progress fields, the portion text with its description after it and the
                    // two optional bar colours are passed on; a null colour leaves the choice to
                    // WeekGoalProgressView. The calorie details (the dashboards' days-left line)
                    // follow, as in the card without progress.
                    val model = (model as OCWeakGoalCardWithProgressModel)
                    WeekGoalProgressView(
                        type = config.type,
                        content = content,
                        totalCalorie = model.totalCalorie,
                        targetCalorie = model.targetCalorie,
                        portionValue = model.portionText,
                        portionUnit = model.portionDescription,
                        progress = model.progressScore,
                        progressColor = styleConfig?.progressBarFillColor,
                        trackColor = styleConfig?.progressBarBackgroundFillColor
                    )
                    ocTextFromString(
                        text = model.calorieDetails,
                        modifier = Modifier.testTag("WeakGoalCardCalorieDetails"),
                        color = OCTheme.colors.calorieDetails,
                        style = OCTheme.typography.calorieDetails,
                        isHtml = true
                    )
                }
                OCWeekGoalCardType.EmptyView -> {
                    val model = (model as OCWeakGoalCardEmptyViewModel)
                    if (content != null) {
                        imageViewWithPortion(
                            {
                                // The empty view has no portion text, so null is passed first. The
                                // description gets the centred emptyViewDescription style, and
                                // styleConfig is not consulted in this branch.
                                imageViewPortionText(
                                    null,
                                    model.descriptionText,
                                    null,
                                    OCTheme.typography.emptyViewDescription.copy(textAlign = TextAlign.Center)
                                )
                            },
                            content
                        )
                    }
                    // A null onClick still leaves the button with a handler that does nothing.
                    // align centres the button in the Column, whose other children stay at Start.
                    OCTextButton(
                        onClick = {onClick?.invoke()},
                        title = model.activeButtonText,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .testTag("WeakGoalCardEmptyViewTextButton"),
                        // drawable resource shown in the button
                        leadingIcon = 2131230816
                    )
                }
                OCWeekGoalCardType.CompletionState -> {
                    val model = (model as OCWeakGoalCardCompletionViewModel)
                    // Only the totals, the target and the completion description are passed, so
                    // the portion values, progress and bar colours take WeekGoalProgressView's
                    // default parameter values. Unlike the two progress-free and with-progress
                    // bodies, no calorie details line follows in this state.
                    WeekGoalProgressView(
                        type = config.type,
                        content = content,
                        totalCalorie = model.totalCalorie,
                        targetCalorie = model.targetCalorie,
                        completionStateDescription = model.completionDescription
                    )
                }
            }
        }
    }
}
