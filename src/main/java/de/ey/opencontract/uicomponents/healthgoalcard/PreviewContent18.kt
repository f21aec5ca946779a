/*
 * Composes the healthy_icon drawable across the full incoming width, stretched with FillBounds and
 * with no content description.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

private object PreviewContent18 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The intrinsic aspect ratio is not kept; the width is forced to the constraint maximum.
        Image(
            painter = painterResource(id = R.drawable.healthy_icon),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
    }
}
