/*
 * Draws a horizontally scrolling bar chart of weekly calorie data. The public chart scales every
 * entry against one shared maximum taken over all targets and totals, so bar heights can be
 * compared across entries. Each entry renders a bar through the progress indicator, then a week
 * label and a total/target caption. The indicator fills the bar from the bottom up to the total,
 * over a background sized to the target. It picks the fill colour by whether the total reaches the
 * target. All Size values and heights are read as dp.
 */
package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * items must not be empty, because max() on an empty list throws. size is the dp box of one bar,
 * and spacing, when given, replaces the theme's gap after each entry.
 */
@Composable
fun OCPerseveranceCardBarChart(
    modifier: Modifier,
    items: ArrayList<OCPerseveranceChartData>,
    size: Size,
    model: PerseveranceCardStyleModel? = null,
    spacing: Float? = null
) {
    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {
        BoxWithConstraints {
            // Largest target or total value, used to scale every bar to the chart height
            val totalMax = items.map { it.targetCalorie }.max()
            val valueMax = items.map { it.totalCalorie }.max()
            val maxRange = maxOf(totalMax, valueMax)
            LazyRow(modifier = Modifier.wrapContentSize()) {
                itemsIndexed(items) { _, data ->

                    val value = if (data.targetCalorie <= 0) {
                        data.totalCalorie
                    } else data.targetCalorie

                    // Example: with size.height 100, maxRange 2000, target 1500 and total 1000,
                    // height is 75 and totalHeight is 50.
                    val height = size.height * (value / maxRange)
                    val totalHeight = size.height * (data.totalCalorie / maxRange)

                    Item(data, size, model, totalHeight, height)

                    Spacer(
                        modifier = Modifier.width(
                            spacing?.dp ?: OCTheme.dimens.itemSpacing
                        )
                    )
                }
            }
        }
    }
}

@Composable
private fun Item(
    data: OCPerseveranceChartData,
    size: Size,
    model: PerseveranceCardStyleModel?,
    totalHeight: Float,
    height: Float
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        if (totalHeight <= size.height) {
            data.targetCalorie.compareTo(0f)
        }

        // The total's height goes in as minHeight and the target's height as height.
        OCPerseveranceProgressIndicator(
            modifier = Modifier.align(Alignment.CenterHorizontally), size = size, minHeight = totalHeight, height = height
        )

        ocTextFromString(
            data.weekCode,
            Modifier
                .padding(
                    top = OCTheme.dimens.labelPadding, bottom = OCTheme.dimens.labelPadding
                )
                .testTag("PerseveranceCardBarChartWeekLabel"),
            color = OCTheme.colors.weekLabel
        )

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            // toInt truncates, so a total of 999.9 shows as 999.
            ocTextFromString(
                text = data.totalCalorie.toInt().toString(),
                modifier = Modifier.testTag("PerseveranceCardBarChartTotalCalorieLabel"),
                color = OCTheme.colors.calorieLabel,
                textAlign = TextAlign.Center,
                style = OCTheme.typography.calorieValue
            )

            // Only a positive target adds the slash-prefixed target line under the total.
            if (data.targetCalorie > 0f) {

                ocTextFromString(
                    text = "/${data.targetCalorie.toInt()}",
                    modifier = Modifier.testTag("PerseveranceCardBarChartTargetCalorieLabel"),
                    color = OCTheme.colors.calorieLabel,
                    textAlign = TextAlign.Center,
                    style = OCTheme.typography.calorieTarget
                )
            }
        }
    }
}

@Composable
fun OCPerseveranceProgressIndicator(
    modifier: Modifier = Modifier,
    size: Size,
    color: Color? = null,
    materialColor: Color? = null,
    minHeight: Float,
    height: Float
) {
    // The canvas is as tall as the larger of the target and total heights, so neither drawing is
    // cut off.
    val minRange = if (height < minHeight) {
        minHeight
    } else {
        height
    }
    // A total below the target gets the below-target colour, and an equal or higher total gets the
    // on-target colour. An explicit color overrides both.
    val barColor = color ?: if (minHeight < height) {
        OCTheme.colors.barBelowTarget
    } else {
        OCTheme.colors.barOnTarget
    }
    val targetBarColor = materialColor ?: OCTheme.colors.barBackground

    // Bars grow from the bottom of the full chart height
    Box(
        modifier = modifier.size(width = size.width.dp, height = size.height.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Canvas(
            modifier = modifier
                .size(width = size.width.dp, height = minRange.dp)
                .clip(RoundedCornerShape(OCTheme.dimens.cornerRadius))
        ) {

            // The background spans the target height from the canvas top. With height 75 and
            // minHeight 50, it covers 0 to 75 and the fill covers 25 to 75. When the total exceeds
            // the target, the fill covers the whole canvas and hides the background.
            drawRect(
                color = targetBarColor,
                size = Size(size.width.dp.toPx(), height.dp.toPx())
            )

            // The top offset minRange minus minHeight pins the fill to the canvas bottom. The clip
            // then rounds the outer corners on top of the fixed 24 px radius.
            drawRoundRect(
                color = barColor,
                topLeft = Offset(0.dp.toPx(), (minRange - minHeight).dp.toPx()),
                size = Size(size.width.dp.toPx(), minHeight.dp.toPx()),
                cornerRadius = CornerRadius(24f, 24f)
            )
        }
    }
}
