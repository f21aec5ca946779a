/*
 * Lays out a week-goal card as one horizontally centered column: the optional description sits
 * first in a centered Box, a theme-sized spacer follows, and the image content passed in by the
 * caller comes last, with bottom padding applied to the whole column.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme

@Composable
fun WeekGoalCardLayout(
    imageViewPortion: @Composable () -> Unit,
    description: @Composable (() -> Unit)?
) {
    Column(
        modifier = Modifier
            .padding(bottom = OCTheme.dimens.imageBottomPadding)
            .testTag("WeakGoalCardCardImageViewWithDescription"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier.fillMaxSize(1f),
            contentAlignment = Alignment.Center
        ) {
            // With a null description the Box stays empty, but the spacer and image are still
            // placed below it.
            description?.invoke()
        }

        Spacer(Modifier.height(OCTheme.dimens.spacerHeight))

        imageViewPortion()
    }
}
