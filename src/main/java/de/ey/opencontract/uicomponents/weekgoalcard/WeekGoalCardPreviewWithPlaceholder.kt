/*
 * Supplies a placeholder image for the card layout, measured at the drawable's own size through
 * wrapContentSize, with no content description.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.uicomponents.R

@Composable
fun WeekGoalCardPreviewWithPlaceholder() {
    // Crop only changes the drawing when the incoming constraints force a size different from the
    // drawable's intrinsic size.
    Image(
        painter = painterResource(id = R.drawable.image_placeholder),
        contentDescription = null,
        modifier = Modifier
            .wrapContentSize(),
        contentScale = ContentScale.Crop
    )
}
