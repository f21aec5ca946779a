/*
 * Draws a calorie counter card with a minus button, a bold count with its activity unit and a plus
 * button on an inner card, and a details caption with the calorie figure below it. The composable
 * keeps no state of its own. When a click passes its guard, the handler moves count by limit,
 * computes newCount / limit * stepCalorie and hands both numbers to returnNetCalorie. The count,
 * the calorie figure and the button enablement change only when the caller passes new count and
 * calories values back in.
 */
package de.ey.opencontract.uicomponents.caloriecounter

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.utilities.landscapeMargin

/**
 * limit serves both as the amount each click moves count and as the divisor for the reported
 * calories. threshold only controls whether the plus button is enabled. calories is displayed as
 * given. primaryContent is the minus button's icon and secondaryContent the plus button's. The
 * caller's modifier is placed ahead of the card's own margin, width, shadow and test tag.
 */
@SuppressLint("AutoboxingStateValueProperty")
@Composable
fun OCCalorieCounter(
    modifier: Modifier = Modifier,
    count: Int = 1,
    limit: Int = 1,
    stepCalorie: Int = 5,
    step: Int = 1,
    threshold: Int = 500,
    calories: Int = 0,
    secondaryContent: (@Composable (Modifier) -> Unit)? = null,
    primaryContent: (@Composable (Modifier) -> Unit)? = null,
    counterActivityUnit: String,
    counterDetailsText: String,
    unitText: String? = "",
    unitContent: (@Composable () -> Unit)? = null,
    returnNetCalorie: (Int, Int) -> Unit
) {
    // Built once and used as the start of both cards' modifier chains, so the outer and inner
    // cards get the same start and end theme margin.
    val landscapedPadding = Modifier.landscapeMargin(
        start = OCTheme.dimens.margin,
        end = OCTheme.dimens.margin
    )

    // Both cards use this value as their Card elevation, while their shadow modifiers take the
    // separate theme shadow dimension.
    val elevation = OCTheme.dimens.elevation
    // Because of then, the caller's modifier wraps the margin, full width, shadow and
    // "CalorieCardOne" tag that the card adds.
    Card(
        modifier = modifier.then(
            landscapedPadding
                .fillMaxWidth()
                .shadow(
                    elevation = OCTheme.dimens.shadow,
                    shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
                    ambientColor = OCTheme.colors.shadow,
                    spotColor = OCTheme.colors.shadow
                )
                .testTag("CalorieCardOne")
        ),
        shape = RoundedCornerShape(
            OCTheme.dimens.cornerRadius
        ),
        colors = CardDefaults.cardColors(containerColor = OCTheme.colors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation)
    ) {
        // Stacks the counter row above the details row, centred horizontally inside the card
        // padding.
        Column(
            modifier = Modifier
                .padding(OCTheme.dimens.padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Contains only the inner counter card, inset by the theme margin on every side.
            Row(
                Modifier.fillMaxWidth().wrapContentHeight().padding(OCTheme.dimens.margin),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This card uses the same padding and shadow as the outer card, with its own
                // background colour and test tag.
                Card(
                    modifier = Modifier.then(
                        landscapedPadding
                            .fillMaxWidth()
                            .shadow(
                                elevation = OCTheme.dimens.shadow,
                                shape = RoundedCornerShape(OCTheme.dimens.cornerRadius),
                                ambientColor = OCTheme.colors.shadow,
                                spotColor = OCTheme.colors.shadow
                            )
                            .testTag("CalorieCardTwo")
                    ),
                    shape = RoundedCornerShape(
                        OCTheme.dimens.cornerRadius
                    ),
                    colors = CardDefaults.cardColors(containerColor = OCTheme.colors.counterCardBackground),
                    elevation = CardDefaults.cardElevation(defaultElevation = elevation)
                ) {
                    // Places the minus button at the start and the plus button at the end, with
                    // the count text stretched between them. The inner padding uses the corner
                    // radius dimension.
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(OCTheme.dimens.cornerRadius)
                            .fillMaxWidth()
                    ) {
                        // detailsRef belongs to the plus button, buttonRef to the minus button and
                        // textRef to the count text.
                        val (detailsRef, buttonRef, textRef) = createRefs()
                        // For example, count 3 with unit "min" gives "<b>3</b> min". The count
                        // text below is drawn with isHtml = true, so the number shows in bold.
                        val countText = "<b>$count</b> $counterActivityUnit"
                        val style = OCTheme.typography.body.copy(color = OCTheme.colors.text)
                        // The minus button stays disabled while count is at or below limit, so the
                        // default count 1 and limit 1 cannot be lowered. Its onClick also ignores
                        // counts of 1 or less.
                        val canRemove = count > limit

                        // Minus button, tagged "CalorieButtonText".
                        OCButton(
                            // Goes one step down and reports the new count with its calories
                            onClick = {
                                if (count > 1) {
                                    // Example with count 3, limit 1 and stepCalorie 5: newCount is 2 and
                                    // 10 calories are reported. A limit of 0 makes the division
                                    // throw ArithmeticException, so limit must be nonzero.
                                    val newCount = count - limit
                                    // With count 3, limit 2 and stepCalorie 5 the button is
                                    // enabled, newCount is 1, and 1 / 2 truncates to 0, so 0
                                    // calories are reported.
                                    returnNetCalorie(
                                        newCount,
                                        newCount / limit * stepCalorie
                                    )
                                }
                            },
                            modifier = Modifier
                                .testTag("CalorieButtonText")
                                .constrainAs(buttonRef) {
                                    // Linking both top and bottom to the parent centres the button
                                    // vertically. The plus button uses the same links.
                                    start.linkTo(parent.start)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            type = Primary,
                            icon = primaryContent,
                            enabled = canRemove
                        )

                        // The count text sits between the two buttons.
                        ocTextFromString(
                            text = countText,
                            modifier = Modifier
                                .padding(horizontal = OCTheme.dimens.cornerRadius)
                                .constrainAs(textRef) {
                                    end.linkTo(detailsRef.start)
                                    start.linkTo(buttonRef.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    // The width is bounded by the two buttons, so a long count
                                    // text is cut to one line with an ellipsis and does not push
                                    // the buttons out of place.
                                    width = Dimension.fillToConstraints
                                }
                                .testTag("CalorieCounterText"),
                            style = style,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            isHtml = true
                        )

                        // Plus button. It stays enabled while count is below threshold, so with
                        // the default 500 it turns off at a count of 500. Its onClick reports
                        // nothing when count is 0 or less. A single step can go past threshold:
                        // count 499 with limit 2 reports 501.
                        OCButton(
                            // Goes one step up and reports the new count with its calories
                            onClick = {
                                if (count >= 1) {
                                    // Example with count 3, limit 2 and stepCalorie 5: newCount is 5 and
                                    // 5 / 2 truncates to 2, so 10 calories are reported, not 12.5.
                                    // Both values go to returnNetCalorie together; calories is not
                                    // updated here and only changes when the caller passes it back
                                    // in.
                                    val newCount = count + limit
                                    returnNetCalorie(
                                        newCount,
                                        newCount / limit * stepCalorie
                                    )
                                }
                            },
                            modifier = Modifier
                                .constrainAs(detailsRef) {
                                    // Pinned to the trailing edge, which the count text's end
                                    // constraint links to.
                                    end.linkTo(parent.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                }
                                .testTag("CalorieButtonDetails"),
                            type = Primary,
                            icon = secondaryContent,
                            enabled = count < threshold
                        )
                    }
                }
            }
            // The details row. Its top gap uses the theme shadow dimension, and it bottom-aligns
            // the caption with the calorie figure.
            Row(
                Modifier.fillMaxWidth().wrapContentHeight().padding(top = OCTheme.dimens.shadow),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The caption takes 40 percent of the row width and is drawn with isHtml = true,
                // so markup in counterDetailsText is rendered.
                ocTextFromString(
                    text = counterDetailsText,
                    modifier = Modifier
                        .weight(0.4f)
                        .testTag("CalorieCounterDetailsText"),
                    fontSize = OCTheme.dimens.detailsTextSize,
                    style = OCTheme.typography.caption.copy(
                        color = OCTheme.colors.text,
                        letterSpacing = OCTheme.dimens.letterSpacing
                    ),
                    isHtml = true
                )
                // Takes the remaining 60 percent and pushes its children to the trailing edge,
                // bottom-aligned.
                Row(
                    Modifier.weight(0.6f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Optional content drawn just before the calorie figure. Nothing is drawn when
                    // unitContent is null.
                    unitContent?.invoke()
                    // With the default empty unitText the string ends in a trailing space, and a
                    // null unitText is treated as empty.
                    ocTextFromString(
                        text = "$calories ${unitText.orEmpty()}",
                        modifier = Modifier
                            .wrapContentWidth()
                            .testTag("CalorieMeasureText"),
                        fontSize = OCTheme.dimens.measureTextSize,
                        style = OCTheme.typography.headline.copy(
                            color = OCTheme.colors.calorieText,
                            letterSpacing = OCTheme.dimens.letterSpacing
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
