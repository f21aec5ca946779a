/*
 * Supplies a sample image for the card layout: one fixed drawable, cropped to fill an 80 by 142 dp
 * area and clipped with CircleShape.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.R

@Composable
fun WeekGoalCardPreviewWithImage() {
        // CircleShape rounds corners by half the shorter side, so on 80 by 142 dp the clip is a
        // pill with 40 dp radius ends, not a circle.
        Image(
            painter = painterResource(id = R.drawable.image1),
            modifier = Modifier
                .clip(
                    CircleShape,
                )
                .size(80.dp, 142.dp),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
}
