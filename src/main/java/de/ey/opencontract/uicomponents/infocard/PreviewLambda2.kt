/*
 * Draws the large location image with the theme's primary colour applied as a tint filter.
 */
package de.ey.opencontract.uicomponents.infocard

import de.ey.opencontract.uicomponents.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import de.ey.opencontract.base.theme.OCTheme

object PreviewLambda2 {

    val instance = @Composable {
        // ColorFilter.tint recolours every drawn pixel of the drawable with the primary colour,
        // and ContentScale.None draws it at its intrinsic size instead of scaling it to the layout
        // bounds.
        Image(
            modifier = Modifier.semantics { contentDescription = "Large icon description" },
            painter = painterResource(R.drawable.oc_location_imagelarge),
            contentDescription = "Large icon description",
            colorFilter = ColorFilter.tint(OCTheme.colors.primary),
            contentScale = ContentScale.None
        )
    }
}
