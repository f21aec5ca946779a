/*
 * Draws a cropped fsm_colleagues image that OCImageCardPreview6 passes as primary content.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.uicomponents.R

@Composable
internal fun OCImageCardPreview5() {
    // Null contentDescription marks the image as decorative for accessibility services.
    Image(
        painter = painterResource(id = R.drawable.fsm_colleagues),
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}
