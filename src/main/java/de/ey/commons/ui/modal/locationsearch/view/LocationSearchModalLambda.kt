/*
 * Draws the location drawable as an icon, sized by the theme's icon dimension and tinted with the
 * theme's black colour.
 */
package de.ey.commons.ui.modal.locationsearch.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import de.ey.commons.R
import de.ey.opencontract.base.theme.OCTheme

object LocationSearchModalLambda {
    @Composable
    operator fun invoke() {
        // A null content description makes accessibility services skip the image, and the invoke
        // operator lets callers write LocationSearchModalLambda() like a composable function.
        Image(
            painter = painterResource(R.drawable.ic_location),
            contentDescription = null,
            modifier = Modifier.size(OCTheme.dimens.iconSize),
            colorFilter = ColorFilter.tint(OCTheme.colors.black)
        )
    }
}
