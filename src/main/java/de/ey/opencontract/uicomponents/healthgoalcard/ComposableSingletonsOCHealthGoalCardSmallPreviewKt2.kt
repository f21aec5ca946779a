/*
 * Exposes a clock icon lambda with the same drawable, 12 dp size and untinted Color.Unspecified as
 * ComposableSingletonsOCHealthGoalCardSmallPreviewKt10.clockIcon. The drawable keeps its own
 * colors instead of taking Material3's default tint.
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

object ComposableSingletonsOCHealthGoalCardSmallPreviewKt2 {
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
