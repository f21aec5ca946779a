/*
 * Draws a cropped fsm_colleagues image that OCImageCardPreview4 passes as interaction content.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.uicomponents.R

@Composable
internal fun OCImageCardPreview3() {
    // Crop fills the bounds and cuts off overflow instead of letterboxing the image.
    Image(
        painter = painterResource(id = R.drawable.fsm_colleagues),
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}
