/*
 * Renders OCImageURLLoader inside OCTheme with a bundled drawable as its image content, so the
 * loader can be previewed without a network image.
 */
package de.ey.opencontract.uicomponents.imageURLLoader

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Both Showkase entries call this function as their content.
 */
@DevicePreviews
@Composable
fun OCImageURLLoaderPreview() {
    OCTheme {
        // The drawable is stretched with FillBounds to fill the loader's whole area, ignoring its
        // aspect ratio; the trailing lambda is left empty.
        OCImageURLLoader(
            imageComposable = {
                Image(
                    painter = painterResource(id = 2131231101),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
        ) { }
    }
}
