/*
 * Renders the foot info items of a health goal card configuration, drawing one
 * OCHealthGoalCardImageWithText per entry of footInfoConfiguration, in list order.
 * LargeCardGoalInfoItems wraps items into rows across the full width, ThinCardGoalInfoItems stacks
 * them into wrapping columns, and SmallCardGoalInfoItems picks rows or columns from the screen
 * orientation. Spacing and padding come from OCTheme dimens, and no state is kept.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.healthgoalcard.imagewithtext.OCHealthGoalCardImageWithText

/**
 * FlowRow and FlowColumn are experimental layout APIs, so each composable here opts in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LargeCardGoalInfoItems(healthGoalCardConfigValues: OCHealthGoalCardConfiguration2) {
    // Items run left to right and wrap onto a new line when the width is used up; SpaceBetween
    // pushes each line's first and last item to the edges.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = OCTheme.dimens.bottomPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.itemSpacing)
    ) {
        // With an empty list the row still reserves its bottom padding but shows no items.
        healthGoalCardConfigValues.footInfoConfiguration.forEach {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OCHealthGoalCardImageWithText(infoItem = it, style = OCTheme.typography.infoText.copy(color = OCTheme.colors.infoTextColor))
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SmallCardGoalInfoItems(healthGoalCardConfigValues: OCHealthGoalCardConfiguration2) {
    // Reading LocalConfiguration makes this recompose when the configuration changes, such as on
    // rotation.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // For example, an 800 dp wide screen gives 80 dp of end padding.
    val endPadding = (screenWidthDp * 0.1f).dp // 10% of the screen width

    // Only landscape gets the row layout; portrait and any other orientation value fall through to
    // the column layout.
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // Padding comes before fillMaxWidth, so items wrap within the full width minus endPadding,
        // leaving that strip on the right empty.
        FlowRow(
            modifier = Modifier
                .padding(end = endPadding, bottom = OCTheme.dimens.bottomPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.itemSpacing)
        ) {
            healthGoalCardConfigValues.footInfoConfiguration.forEach {
                // The per-item end padding keeps a gap after each item even when SpaceBetween has
                // no spare space to share.
                Column(
                    modifier = Modifier
                        .padding(end = OCTheme.dimens.endPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    OCHealthGoalCardImageWithText(infoItem = it, style = OCTheme.typography.infoText.copy(color = OCTheme.colors.infoTextColor))
                }
            }
        }
    } else {
        // Items stack top to bottom and start a new column only when the height runs out, with
        // itemSpacing between columns.
        FlowColumn(
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.bottomPadding)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.itemSpacing),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            healthGoalCardConfigValues.footInfoConfiguration.forEach {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Uses OCHealthGoalCardImageWithText's default text style, unlike the other layouts here,
                    // which pass infoText with infoTextColor.
                    OCHealthGoalCardImageWithText(infoItem = it)
                    // Adds spacerHeight below every item, the last one included.
                    Spacer(modifier = Modifier.height(OCTheme.dimens.spacerHeight))
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ThinCardGoalInfoItems(healthGoalCardConfigValues: OCHealthGoalCardConfiguration2) {
    FlowColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = OCTheme.dimens.bottomPadding),
        horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.itemSpacing),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        healthGoalCardConfigValues.footInfoConfiguration.forEach {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OCHealthGoalCardImageWithText(infoItem = it, style = OCTheme.typography.infoText.copy(color = OCTheme.colors.infoTextColor))
                // Unlike the small card, the gap below each item here is itemSpacing.
                Spacer(modifier = Modifier.height(OCTheme.dimens.itemSpacing))
            }
        }
    }
}
