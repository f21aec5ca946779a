package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme

/**
 * The bullet in front of each part of a split info card caption.
 */
@Composable
fun DotIndicator() {
    Box(
        modifier = Modifier
            .size(6.dp)
            .background(color = OCTheme.colors.textPrimary, shape = CircleShape)
    )
}
