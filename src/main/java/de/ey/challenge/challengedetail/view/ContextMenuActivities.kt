package de.ey.challenge.challengedetail.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Kept as a composable lambda so it fits any icon slot. Accessibility services read its
 * description.
 */
val moreOptionsIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.more_options),
        contentDescription = "More options"
    )
}
