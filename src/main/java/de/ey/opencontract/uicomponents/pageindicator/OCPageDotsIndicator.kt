/*
 * Draws a row with one round dot per page. The dot at currentPage gets the active color and every
 * other dot gets the inactive color. Clipping, minimum size, padding and spacing all come from
 * OCTheme dimensions, and the outline is visible only when highlighted.
 */
package de.ey.opencontract.uicomponents.pageindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

import de.ey.opencontract.base.theme.OCTheme

/**
 * [OCPageDotsIndicator] is a View, which shows small dots as page indicator.
 */
@Composable
fun OCPageDotsIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    currentPage: Int,
    highlighted: Boolean = false
) {
    val borderShape: Shape = RoundedCornerShape(OCTheme.dimens.cornerRadius)
    // When not highlighted, the border is still drawn at the theme width, but in Transparent, so
    // it cannot be seen.
    val borderColor =
        if (highlighted) OCTheme.colors.borderColor else Color.Transparent

    // Clip and border come before widthIn, heightIn and padding, so the rounded outline wraps the
    // padded dots; the minimum sizes keep a short row, such as one page, at least minIndicatorSize
    // in each direction, and spacedBy centers the dots when that minimum leaves spare width.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(OCTheme.dimens.cornerRadius))
            .border(OCTheme.dimens.borderWidth, borderColor, borderShape)
            .widthIn(min = OCTheme.dimens.minIndicatorSize)
            .heightIn(min = OCTheme.dimens.minIndicatorSize)
            .padding(
                start = OCTheme.dimens.indicatorHorizontalPadding,
                top = OCTheme.dimens.spacingSmall,
                end = OCTheme.dimens.indicatorHorizontalPadding,
                bottom = OCTheme.dimens.indicatorBottomPadding,

            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = OCTheme.dimens.spacingSmall,
            alignment = Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A pageCount of zero or less draws no dots; a currentPage outside 0 until pageCount
        // leaves every dot inactive. Example: pageCount 3 and currentPage 1 give inactive, active,
        // inactive.
        for (page in 0 until pageCount) {
            val color =
                if (currentPage == page) OCTheme.colors.activeDotColor else OCTheme.colors.inactiveDotColor
            // The rectangle background is clipped to a circle of spacingSmall diameter; dotPadding
            // comes after size, so it only insets the Box's content and does not shrink the drawn
            // dot.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(color, RectangleShape)
                    .size(OCTheme.dimens.spacingSmall)
                    .padding(OCTheme.dimens.dotPadding),
            )
        }
    }
}
