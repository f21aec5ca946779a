/*
 * Exposes one composable lambda that draws the small clock drawable as a 12 dp Material3 icon.
 * Color.Unspecified keeps the drawable's own colors, so the icon's default content-color tint is
 * not applied.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.R

object ComposableSingletonsOCHealthGoalCardSmallPreviewKt10 {
    @JvmField
    val clockIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_small_clock),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.Unspecified
        )
    }
}
