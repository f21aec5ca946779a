/*
 * Draws the doctor drawable cropped to its bounds, passed by OCImageCardPreview14 as information
 * slot content.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.uicomponents.R

/**
 * Internal, not private, so preview functions in other files of this module can call it.
 */
@Composable
internal fun OCImageCardPreview13(){
    Image(
        painter = painterResource(id = R.drawable.doctor),
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}
