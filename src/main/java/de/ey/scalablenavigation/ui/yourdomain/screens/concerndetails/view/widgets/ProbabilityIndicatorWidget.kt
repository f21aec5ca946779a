/*
 * Draws a row of equally spaced dot icons that shows a count out of a total. The first dots are
 * filled and the remaining ones are drawn as borders, all in one tint.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.view.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import de.ey.opencontract.base.theme.OCDimens
import de.ey.opencontract.base.theme.OCTheme
import de.ey.scalablenavigation.R

/**
 * Shows [total] dots, of which the first [filledCount] are drawn filled and the rest as borders.
 */
@Composable
fun ProbabilityIndicator(
    filledCount: Int = 0,
    total: Int = 10,
    tint: Color = OCTheme.colors.indicatorColor
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The index is zero-based, so index + 1 <= filledCount fills exactly the first
            // filledCount dots. For example, filledCount 3 and total 10 fill indices 0 to 2 and
            // draw borders for 3 to 9. A filledCount of zero or less gives only borders, a
            // filledCount above total fills every dot, and a total of zero or less draws nothing.
            repeat(total) { index ->
                if (index + 1 <= filledCount) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.dot_filled_large),
                        contentDescription = null,
                        modifier = Modifier.size(OCTheme.dimens.iconSize),
                        tint = tint
                    )
                } else {
                    // The border drawable is used both as the icon vector and as a painter behind
                    // it, fitted to the icon size.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_dot_border),
                        contentDescription = null,
                        modifier = Modifier
                                .size(OCTheme.dimens.iconSize)
                                .paint(
                                    painter = painterResource(id = R.drawable.ic_dot_border),
                                    contentScale = ContentScale.Fit
                                ),
                        tint = tint
                    )
                }
                // A gap follows every dot, including the last one, so the row ends with trailing
                // space.
                Spacer(modifier = Modifier.padding(end = OCDimens().spacing))
            }
        }
    }
}
