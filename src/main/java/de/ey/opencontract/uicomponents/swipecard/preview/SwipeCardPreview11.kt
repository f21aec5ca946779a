/*
 * Draws one fixed-size placeholder drawable, taking its size and tint from OCTheme so it follows
 * the current theme.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

/**
 * Placeholder image tinted with the theme colour
 */
@Composable
fun SwipeCardPreview11() {

        // Both sides use placeholderSize, so the image is square. Crop fills it at the drawable's
        // aspect ratio and clips the overflow. The default SrcIn tint keeps only the drawable's
        // alpha shape. A null contentDescription marks the image as decorative.
        Image(
            painter = painterResource(R.drawable.s_v_placeholder_image),
            contentDescription = null,
            modifier = Modifier.width(OCTheme.dimens.placeholderSize).height(OCTheme.dimens.placeholderSize),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(OCTheme.colors.placeholderTint)
        )
    }
